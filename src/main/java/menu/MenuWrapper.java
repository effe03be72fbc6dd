/*
 * Adapts a SupportMenu to the platform Menu interface. Every method forwards its arguments to the
 * wrapped menu in the same order and returns that menu's result unchanged. Items and sub menus
 * therefore come back as the compat menu's own objects, not wrapped in MenuItemWrapper. The
 * wrapper keeps no state apart from the two fields.
 */
package menu;

import android.content.Context;
import android.view.Menu;

import androidx.core.internal.view.SupportMenu;

/**
 * Hands a compat menu to a platform ActionMode.Callback as an android.view.Menu: every call goes
 * to the wrapped menu.
 */
public final class MenuWrapper implements Menu {

    public final Context context;
    /**
     * All items live in this menu, so size, findItem and getItem reflect its contents at the
     * moment of each call.
     */
    public final SupportMenu menu;

    public MenuWrapper(Context context, SupportMenu menu) {
        this.context = context;
        this.menu = menu;
    }

    @Override
    public android.view.MenuItem add(java.lang.CharSequence a0) {
        return menu.add(a0);
    }

    @Override
    public android.view.MenuItem add(int a0) {
        return menu.add(a0);
    }

    @Override
    public android.view.MenuItem add(int a0, int a1, int a2, java.lang.CharSequence a3) {
        // The arguments are group id, item id, order and title, passed on in platform order with
        // no checks.
        return menu.add(a0, a1, a2, a3);
    }

    @Override
    public android.view.MenuItem add(int a0, int a1, int a2, int a3) {
        return menu.add(a0, a1, a2, a3);
    }

    @Override
    public android.view.SubMenu addSubMenu(java.lang.CharSequence a0) {
        return menu.addSubMenu(a0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0) {
        return menu.addSubMenu(a0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0, int a1, int a2, java.lang.CharSequence a3) {
        return menu.addSubMenu(a0, a1, a2, a3);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0, int a1, int a2, int a3) {
        return menu.addSubMenu(a0, a1, a2, a3);
    }

    @Override
    public int addIntentOptions(int a0, int a1, int a2, android.content.ComponentName a3, android.content.Intent[] a4, android.content.Intent a5, int a6, android.view.MenuItem[] a7) {
        // All eight arguments pass through unchanged. The returned count, and any filling of the
        // last array, come from the wrapped menu.
        return menu.addIntentOptions(a0, a1, a2, a3, a4, a5, a6, a7);
    }

    @Override
    public void removeItem(int a0) {
        menu.removeItem(a0);
    }

    @Override
    public void removeGroup(int a0) {
        menu.removeGroup(a0);
    }

    @Override
    public void clear() {
        // This empties the wrapped menu itself, so every other holder of that menu sees it cleared
        // too.
        menu.clear();
    }

    @Override
    public void setGroupCheckable(int a0, boolean a1, boolean a2) {
        menu.setGroupCheckable(a0, a1, a2);
    }

    @Override
    public void setGroupVisible(int a0, boolean a1) {
        menu.setGroupVisible(a0, a1);
    }

    @Override
    public void setGroupEnabled(int a0, boolean a1) {
        menu.setGroupEnabled(a0, a1);
    }

    @Override
    public boolean hasVisibleItems() {
        return menu.hasVisibleItems();
    }

    @Override
    public android.view.MenuItem findItem(int a0) {
        return menu.findItem(a0);
    }

    @Override
    public int size() {
        return menu.size();
    }

    @Override
    public android.view.MenuItem getItem(int a0) {
        return menu.getItem(a0);
    }

    @Override
    public void close() {
        menu.close();
    }

    @Override
    public boolean performShortcut(int a0, android.view.KeyEvent a1, int a2) {
        // Shortcut matching and the resulting item action happen entirely in the wrapped menu; the
        // wrapper only passes the key event on.
        return menu.performShortcut(a0, a1, a2);
    }

    @Override
    public boolean isShortcutKey(int a0, android.view.KeyEvent a1) {
        return menu.isShortcutKey(a0, a1);
    }

    @Override
    public boolean performIdentifierAction(int a0, int a1) {
        return menu.performIdentifierAction(a0, a1);
    }

    @Override
    public void setQwertyMode(boolean a0) {
        // Passed on so that the wrapped menu decides whether performShortcut and isShortcutKey
        // match alphabetic or numeric shortcuts.
        menu.setQwertyMode(a0);
    }
}
