package com.cysania.iq.client.activities;

import android.view.View;

/**
 * A tap on a search history row searches that keyword again, as if it were typed and submitted.
 */
final class HistoryItemClickListener implements View.OnClickListener {

    private final SearchQuestionActivity.SearchHistoryAdapter adapter;
    private final int position;

    HistoryItemClickListener(SearchQuestionActivity.SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SearchQuestionActivity activity = (SearchQuestionActivity) v.getContext();
        if (activity.searchView != null) {
            activity.searchView.setQuery(adapter.getHistoryItem(position), true);
        }
    }
}
