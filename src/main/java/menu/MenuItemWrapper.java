/*
 * Adapts a SupportMenuItem to the platform MenuItem interface. Each getter returns the wrapped
 * item's value. Each setter calls the wrapped item and returns this wrapper rather than whatever
 * the wrapped call returned, so chained calls stay on the wrapper. No value is cached, so the
 * wrapped item alone holds the state.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Hands a compat menu item to a platform ActionMode.Callback as an android.view.MenuItem: every
 * call goes to the wrapped item, and setters return this wrapper.
 */
public final class MenuItemWrapper implements MenuItem {

    public final Context context;
    /**
     * Every call reads or writes this item, so changes made to it directly are visible through the
     * wrapper at once.
     */
    public final SupportMenuItem item;

    public MenuItemWrapper(Context context, SupportMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public int getItemId() {
        // Id, group and order are read from the wrapped item on each call and never copied into
        // the wrapper.
        return item.getItemId();
    }

    @Override
    public int getGroupId() {
        return item.getGroupId();
    }

    @Override
    public int getOrder() {
        return item.getOrder();
    }

    @Override
    public android.view.MenuItem setTitle(java.lang.CharSequence a0) {
        item.setTitle(a0);
        // Returning this rather than the item's own return value keeps a chain such as
        // setTitle(..).setIcon(..) going through the wrapper. Every setter below except
        // setShowAsAction follows this pattern.
        return this;
    }

    @Override
    public android.view.MenuItem setTitle(int a0) {
        item.setTitle(a0);
        return this;
    }

    @Override
    public java.lang.CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public android.view.MenuItem setTitleCondensed(java.lang.CharSequence a0) {
        item.setTitleCondensed(a0);
        return this;
    }

    @Override
    public java.lang.CharSequence getTitleCondensed() {
        return item.getTitleCondensed();
    }

    @Override
    public android.view.MenuItem setIcon(android.graphics.drawable.Drawable a0) {
        item.setIcon(a0);
        return this;
    }

    @Override
    public android.view.MenuItem setIcon(int a0) {
        item.setIcon(a0);
        return this;
    }

    @Override
    public android.graphics.drawable.Drawable getIcon() {
        return item.getIcon();
    }

    @Override
    public android.view.MenuItem setIntent(android.content.Intent a0) {
        item.setIntent(a0);
        return this;
    }

    @Override
    public android.content.Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public android.view.MenuItem setShortcut(char a0, char a1) {
        // Both the numeric and the alphabetic shortcut are handed over together in the order the
        // platform signature gives them.
        item.setShortcut(a0, a1);
        return this;
    }

    @Override
    public android.view.MenuItem setNumericShortcut(char a0) {
        item.setNumericShortcut(a0);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return item.getNumericShortcut();
    }

    @Override
    public android.view.MenuItem setAlphabeticShortcut(char a0) {
        item.setAlphabeticShortcut(a0);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return item.getAlphabeticShortcut();
    }

    @Override
    public android.view.MenuItem setCheckable(boolean a0) {
        item.setCheckable(a0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return item.isCheckable();
    }

    @Override
    public android.view.MenuItem setChecked(boolean a0) {
        item.setChecked(a0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public android.view.MenuItem setVisible(boolean a0) {
        item.setVisible(a0);
        return this;
    }

    @Override
    public boolean isVisible() {
        return item.isVisible();
    }

    @Override
    public android.view.MenuItem setEnabled(boolean a0) {
        item.setEnabled(a0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }

    @Override
    public android.view.SubMenu getSubMenu() {
        // The sub menu is returned exactly as the wrapped item gives it; no MenuWrapper is placed
        // around it.
        return item.getSubMenu();
    }

    @Override
    public android.view.MenuItem setOnMenuItemClickListener(android.view.MenuItem.OnMenuItemClickListener a0) {
        // The listener is handed over unchanged; no adapter is placed between it and the wrapped
        // item.
        item.setOnMenuItemClickListener(a0);
        return this;
    }

    @Override
    public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
        return item.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int a0) {
        // This is the only setter with no return value, matching the platform signature, so it
        // cannot be chained.
        item.setShowAsAction(a0);
    }

    @Override
    public android.view.MenuItem setShowAsActionFlags(int a0) {
        // Unlike setShowAsAction, this returns the wrapper so that it can be chained.
        item.setShowAsActionFlags(a0);
        return this;
    }

    @Override
    public android.view.MenuItem setActionView(android.view.View a0) {
        item.setActionView(a0);
        return this;
    }

    @Override
    public android.view.MenuItem setActionView(int a0) {
        item.setActionView(a0);
        return this;
    }

    @Override
    public android.view.View getActionView() {
        // The action view and the action provider are returned as the wrapped item holds them.
        return item.getActionView();
    }

    @Override
    public android.view.MenuItem setActionProvider(android.view.ActionProvider a0) {
        item.setActionProvider(a0);
        return this;
    }

    @Override
    public android.view.ActionProvider getActionProvider() {
        return item.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        // Expanding and collapsing return the wrapped item's result, so whether the action view
        // actually changed is decided there.
        return item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return item.isActionViewExpanded();
    }

    @Override
    public android.view.MenuItem setOnActionExpandListener(android.view.MenuItem.OnActionExpandListener a0) {
        // The expand listener is passed on unchanged, like the click listener.
        item.setOnActionExpandListener(a0);
        return this;
    }
}
