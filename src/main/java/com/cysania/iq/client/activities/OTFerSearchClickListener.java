/*
 * Click handler for the OTFer search screen, with mode picking the action: 0 clears the search
 * history, 1 empties the search box, and any other value closes the screen.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class OTFerSearchClickListener implements View.OnClickListener {

    public final int mode;
    public final OTFerSearchActivity activity;

    public OTFerSearchClickListener(OTFerSearchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) { case 0: {
            OTFerSearchActivity a = activity;
            a.history.clear();
            a.historyAdapter.notifyDataSetChanged();
            // saveHistory runs after the clear, so it sees the empty list.
            a.saveHistory();
            a.loadMoreButton.setVisibility(View.GONE);
            break;
        } case 1: {
            activity.searchInput.setText("");
            break;
        } default: {
            activity.finish();
            break;
        }}
    }
}
