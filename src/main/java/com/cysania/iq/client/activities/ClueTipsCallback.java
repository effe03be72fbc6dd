/*
 * Reacts to the tips request for a ClueActivity by setting its canLoadMore flag. On success the
 * flag follows whether "mytips" holds real content. On error the mode chosen at construction
 * decides between re-allowing loading and hiding the loading view.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

public final class ClueTipsCallback implements OnSuccess, OnFailure {

    public final int mode;
    public final ClueActivity activity;

    public ClueTipsCallback(ClueActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void result(JSONObject json, final String s) {
        // getString returns null when "mytips" is missing, and the check below treats null as
        // absent.
        String tips = json.getString("mytips");

        final ClueActivity context = activity;

        // A non-empty tips value that is not "false" counts as present
        if (tips != null && !"[\"\"]".equals(tips) && !"false".equals(tips)) {
            context.canLoadMore = true;
        } else {
            context.canLoadMore = false;
        }
    }

    @Override
    public void error(final int i, final String s) {
        // Mode 1 sets canLoadMore true after a failure; every other mode only hides the loading
        // view and leaves the flag unchanged.
        if (mode == 1) {
            activity.canLoadMore = true;
        } else {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
