/*
 * Adapts an appcompat action mode to the platform ActionMode type, so framework code can drive it.
 * Title, subtitle, tag, custom view, invalidate and finish pass straight to the wrapped mode.
 * getMenu instead wraps the compat menu in a MenuWrapper built with the stored context.
 */
package compat;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.internal.view.SupportMenu;

import menu.MenuWrapper;

/**
 * Shows a compat action mode to platform code as an android.view.ActionMode: every call goes to
 * the wrapped mode; its menu is handed out wrapped as well.
 */
public final class ActionModeWrapper extends ActionMode {

    /**
     * The context is used only to build the MenuWrapper in getMenu.
     */
    public final Context context;
    /**
     * This wrapper keeps no state of its own; getters read the wrapped mode each time.
     */
    public final ActionModeCompat actionModeCompat;

    public ActionModeWrapper(Context context, ActionModeCompat actionModeCompat) {
        this.context = context;
        this.actionModeCompat = actionModeCompat;
    }

    @Override
    public Object getTag() {
        return actionModeCompat.getTag();
    }

    @Override
    public void setTag(Object tag) {
        actionModeCompat.setTag(tag);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionModeCompat.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        actionModeCompat.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionModeCompat.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        actionModeCompat.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        actionModeCompat.setCustomView(view);
    }

    @Override
    public void invalidate() {
        actionModeCompat.invalidate();
    }

    @Override
    public void finish() {
        actionModeCompat.finish();
    }

    @Override
    public Menu getMenu() {
        // A new MenuWrapper is made on each call, so two calls return different objects. The cast
        // throws ClassCastException if the compat menu is not a SupportMenu.
        return new MenuWrapper(context, (SupportMenu) actionModeCompat.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return actionModeCompat.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionModeCompat.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return actionModeCompat.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        // The inflater comes from the compat mode unchanged.
        return actionModeCompat.getMenuInflater();
    }

    /**
     * The title-optional hint and flag are delegated too, and keep the compat mode's values.
     */
    @Override
    public boolean getTitleOptionalHint() {
        return actionModeCompat.getTitleOptionalHint();
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        actionModeCompat.setTitleOptionalHint(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return actionModeCompat.isTitleOptional();
    }
}
