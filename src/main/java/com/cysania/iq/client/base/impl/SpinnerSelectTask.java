/*
 * Runnable posted to a list view to move its selection after layout. Kind 0 selects position 1 in
 * SearchResultPage's list, and kind 1 selects position 0 in TopicSearchController's list. Any
 * other kind selects position 0 in UserSearchController's list. The target must be the type that
 * matches its kind.
 */
package com.cysania.iq.client.base.impl;

import app.base.BaseView;

public final class SpinnerSelectTask implements Runnable {

    public final int kind;
    public final BaseView target;


    public SpinnerSelectTask(final BaseView view, final int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SearchResultPage) target).listView.setSelection(1);
                break;
            case 1:
                ((TopicSearchController) target).listView.setSelection(0);
                break;
            case 2:
            default:
                ((((UserSearchController) target).listView)).setSelection(0);
                break;
        }
    }

}
