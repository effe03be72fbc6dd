/*
 * Implements an action mode on top of ActionBarImpl. Title, subtitle and custom view are read from
 * and written to the action bar's context view, while menu events flow from this object's
 * MenuBuilder to the ResultHandler callback. finish() and invalidate() act only while this object
 * is the action bar's current actionMode. finish() either makes the destroy call at once or leaves
 * it to ActionBarImpl when deferDestroy is set, then clears callback, so later menu-mode changes
 * are ignored.
 */
package app.ui;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.view.ActionModeCompat;
import app.view.CompatMenuInflater;
import app.menu.ResponseListener;
import app.menu.MenuBuilder;
import app.widget.ActionMenuController;
import app.widget.ToolbarWrapper;

import app.account.AuthCallbackHandler;
import app.callbacks.ResultHandler;

import java.lang.ref.WeakReference;

public final class PrivacyViewHolder extends ActionModeCompat implements ResponseListener {
    /**
     * Held weakly so this mode does not keep the custom view alive; getCustomView returns null
     * once the view is collected or when none was set.
     */
    public WeakReference customViewRef;
    public final MenuBuilder menu;
    public final Context context;
    public final ActionBarImpl actionBar;
    public ResultHandler callback;

    public PrivacyViewHolder(ActionBarImpl actionBar, Context context, ResultHandler callback) {
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        MenuBuilder defaultMenu = new MenuBuilder(context);
        defaultMenu.defaultShowAsAction = 1;
        menu = defaultMenu;
        // Menu events come back to this object through menu.callback.
        menu.callback = this;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ResultHandler resultHandler = this.callback;
        if (resultHandler != null) {
            // Item clicks go to the AuthCallbackHandler stored in the callback's extra, which must
            // hold that type. After finish() has cleared callback, they return false.
            return ((AuthCallbackHandler) resultHandler.extra).dispatchActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void finish() {
        ActionBarImpl actionBar = this.actionBar;
        // A mode that has already been replaced or finished ignores this call.
        if (actionBar.actionMode != this) {
            return;
        }
        // With deferDestroy, the destroy call is made later by MatchPresenter kind 0 when the hide
        // animation ends.
        if (actionBar.deferDestroy) {
            actionBar.deferredMode = this;
            actionBar.deferredCallback = callback;
        } else {
            callback.onDestroyActionMode2(this);
        }
        callback = null;
        actionBar.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBar.contextView;
        if (actionBarContextView.k == null) {
            actionBarContextView.removeAllViews();
            actionBarContextView.l = null;
            actionBarContextView.c = null;
        }
        ((ToolbarWrapper) actionBar.decorToolbar).toolbar.sendAccessibilityEvent(32);
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
        // Clearing actionMode last turns later finish() or invalidate() calls on this object into
        // no-ops.
        actionBar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Once finish() has cleared callback, menu mode changes are ignored.
        if (this.callback == null) {
            return;
        }
        invalidate();
        // The overflow menu is shown only when the context view has a presenter.
        ActionMenuController actionMenuPresenter = this.actionBar.contextView.d_4;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.showOverflowMenu();
        }
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.actionBar.actionMode != this) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        // Item-change dispatch is paused while the callback prepares the menu. The finally block
        // resumes it even if onPrepareActionMode throws, so dispatch is never left stopped.
        menuBuilder.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
        } finally {
            menuBuilder.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBar.contextView.r;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBar.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        // Resolves the string through the action bar context's resources, then delegates to the
        // CharSequence overload; the same holds for setTitle.
        setSubtitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBar.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.actionBar.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBar.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        // The hint is kept in the inherited field and also pushed to the context view;
        // isTitleOptional reads the view, not this field.
        this.titleOptionalHint = z;
        this.actionBar.contextView.setTitleOptional(z);
    }
}
