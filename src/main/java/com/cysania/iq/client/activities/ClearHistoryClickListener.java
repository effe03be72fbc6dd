package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.utils.PreferenceUtil;

/**
 * The "clear all search history" button under the history list: empties the stored history and
 * hides itself; the history list then shows no rows.
 */
final class ClearHistoryClickListener implements View.OnClickListener {

    private final SearchQuestionActivity activity;

    ClearHistoryClickListener(SearchQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtil.putString("searchHistory", "");
        activity.historyItems = new String[0];
        activity.clearButton.setVisibility(View.GONE);
        if (activity.historyAdapter != null) {
            activity.historyAdapter.notifyDataSetChanged();
        }
    }
}
