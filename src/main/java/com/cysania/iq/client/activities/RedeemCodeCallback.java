/*
 * Checks search text as a redeem code. A "valid" status resets the search screen and opens the
 * redeem screen with the code. Any other status, or a request error, runs the same text as a
 * normal search. Both paths clear `redeemPending` first.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.util3.CommonUtil;

/**
 * Opens the redeem screen when the search text is a valid redeem code; otherwise runs it as a normal search.
 */
public final class RedeemCodeCallback implements com.cysania.current.interfaces.OnSuccess, com.cysania.current.interfaces.OnFailure {
    public final SearchAllActivity2 activity;public final String code;

    public RedeemCodeCallback(SearchAllActivity2 activity, String code) {
        this.activity = activity;
        this.code = code;
        }
    /**
     * Only `result` hides the progress view; here the failure message is shown before the normal
     * search runs.
     */
    @Override public void error(int code, String msg) {
        SearchAllActivity2 activity = this.activity;
        activity.redeemPending = false;
        CommonUtil.showToast(msg);
        SearchAllActivity2.runSearch(activity, this.code);
        }
    @Override public void result(com.alibaba.fastjson.JSONObject res, String raw) {
        SearchAllActivity2 activity = this.activity;
        activity.redeemPending = false;
        activity.progressView.setVisibility(View.GONE);
        String status = res.getString("status" );
        // Calling `equals` on the literal means a missing status counts as not valid and falls to
        // the normal search.
        if ("valid".equals(status)) {
            // Clears the input and restores the hot-word view before the redeem screen opens.
            activity.searchInput.setText("");
            activity.searchStarted = false;
            activity.resultList.setVisibility(View.VISIBLE);
            activity.hotWordsContainer.setVisibility(View.VISIBLE);
            activity.resultPager.setVisibility(View.INVISIBLE);
            activity.resultContainer.setVisibility(View.GONE);
            android.content.Intent intent = new android.content.Intent(activity, com.cysania.iq.client.activities.RedeemCodeActivity.class);
            intent.putExtra("redeem_code", this.code);
            activity.startActivity(intent);
        } else {
            SearchAllActivity2.runSearch(activity, this.code);
            }
        }
}
