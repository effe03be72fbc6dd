/*
 * Handles the reply to a redeem-code check made from the search screen. A valid code opens the
 * redeem screen, and every other outcome runs an ordinary search with the same text.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import app.util3.CommonUtil;

public final class SearchRedeemCallback implements OnSuccess, OnFailure {

    public final SearchAllActivity activity;
    public final String code;

    public SearchRedeemCallback(final SearchAllActivity activity, final String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void error(final int errorCode, final String errorMsg) {
        // Both callbacks clear redeemPending before anything else. On failure, the error message
        // is shown and the text is then searched as normal.
        activity.redeemPending = false;
        CommonUtil.showToast(errorMsg);
        SearchAllActivity.runSearch(activity, code);
    }

    // A valid redeem code opens the redeem screen, anything else falls back to a normal search
    @Override
    public void result(final JSONObject jsonObject, final String errorMsg) {
        activity.redeemPending = false;
        activity.progressView.setVisibility(View.GONE);
        final String status = jsonObject.getString("status");
        // The constant comes first in the comparison, so a missing status (null) falls through to
        // the normal search. With a valid code, the search screen is reset to its history view
        // before the redeem screen opens.
        if ("valid".equals(status)) {
            activity.searchStarted = false;
            activity.historyList.setVisibility(View.VISIBLE);
            activity.resultPager.setVisibility(View.INVISIBLE);
            activity.resultContainer.setVisibility(View.GONE);
            final Intent intent = new Intent(activity, RedeemCodeActivity.class);
            intent.putExtra("redeem_code", code);
            activity.startActivity(intent);
            return;
        }

        SearchAllActivity.runSearch(activity, code);
    }
}
