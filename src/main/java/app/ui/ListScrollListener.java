/*
 * Forwards each scroll callback of an AbsListView, together with two views fixed at construction,
 * to ScrollSyncHelper.updateScrollIndicators; the item position arguments are not used.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final View anchorView;
    public final View targetView;

    public ListScrollListener(View anchorView, View targetView) {
        this.anchorView = anchorView;
        this.targetView = targetView;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ScrollSyncHelper.updateScrollIndicators(view, this.anchorView, this.targetView);
    }

    /**
     * Scroll-state changes such as fling or idle are ignored.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int i) {
    }
}
