package com.cysania.iq.client.activities;

import android.widget.AbsListView;

/**
 * Loads the next page of SearchQuestionLevelLowActivity's results when the list is scrolled to its
 * end, while the results list is shown, no page is on its way and the last page came back full (20
 * rows).
 */
final class SearchScrollListener implements AbsListView.OnScrollListener {

	private final SearchQuestionLevelLowActivity activity;

	SearchScrollListener(SearchQuestionLevelLowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.loading || activity.searchAdapter == null || view.getAdapter() != activity.searchAdapter) {
			return;
		}
		if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
				|| activity.searchQuestions.size() < activity.currentPage * 20) {
			return;
		}
		activity.loading = true;
		activity.searchQuestions(activity.lastKeyword, activity.currentPage + 1);
	}
}
