/*
 * Deletes one search history entry on tap. It splits the stored string on "##", removes the item
 * at this row's position, joins the rest back with "##", saves the result and then lets the
 * adapter redraw.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The delete mark of one search history row: removes that entry from the stored history (newest
 * first, joined by "##") and refreshes the list.
 */
final class HistoryDeleteClickListener implements View.OnClickListener {

    private final SearchQuestionActivity.SearchHistoryAdapter adapter;
    private final int position;

    HistoryDeleteClickListener(SearchQuestionActivity.SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<String> items = new ArrayList<String>(Arrays.asList(
                PreferenceUtil.getString("searchHistory", "").split("##")));
        // A position past the end removes nothing, for example 3 with two stored items, but the
        // string is still rewritten.
        if (position < items.size()) {
            items.remove(position);
        }
        StringBuilder history = new StringBuilder();
        for (String item : items) {
            // Empty pieces are skipped, so an empty store stays empty. For example, "a##b##"
            // splits into a and b, and removing position 0 saves "b##".
            if (item.length() > 0) {
                history.append(item).append("##");
            }
        }
        PreferenceUtil.putString("searchHistory", history.toString());
        adapter.notifyDataSetChanged();
    }
}
