package com.cysania.iq.client.activities;

import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

/**
 * Loads the next page of search results when the list is scrolled to its end. Only while the
 * results list is shown, no page is on its way, and the last page came back full (20 rows).
 */
final class ResultScrollListener implements AbsListView.OnScrollListener {

    private final SearchQuestionActivity activity;

    ResultScrollListener(SearchQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.loading || activity.searchById || activity.noResult || activity.searchAdapter == null) {
            return;
        }
        if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        Adapter shown = view.getAdapter();
        if (shown instanceof HeaderViewListAdapter) {
            shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
        }
        if (shown != activity.searchAdapter || activity.searchResults.size() < activity.currentPage * 20) {
            return;
        }
        activity.loading = true;
        activity.searchQuestions(activity.keyword, activity.currentPage + 1);
    }
}
