/*
 * Handles the reply to an answer submitted from the holder's activity and moves that activity to
 * its next question page. A failure reloads the current page and shows a failure toast. A success
 * status advances requestPage up to 30, and a finish status opens the finish screen and closes
 * this one. The loading view is hidden on every path.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.util3.CommonUtil;

public final class AnswerSubmitCallback implements OnSuccess, OnFailure {

    public final OtfAnswerClickListener holder;

    public AnswerSubmitCallback(OtfAnswerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void error(int code, String detail) {
        holder.activity.loadQuestions(holder.activity.requestPage);
        CommonUtil.showToast("提交失败");
        this.holder.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void result(JSONObject payload, String msg) {
        String pvStatus = payload.getString("status");
        OTFAnsQuesActivity activity = this.holder.activity;
        activity.loadingView.setVisibility(View.GONE);
        switch (pvStatus) {
            case "success":
                int requestPage = activity.requestPage;
                // Page 30 is the cap, so at 30 the same page is reloaded; otherwise page 5, for
                // example, becomes 6 before loading.
                if (requestPage == 30) {
                    activity.loadQuestions(30);
                } else {
                    requestPage = activity.requestPage;
                    activity.requestPage = ++requestPage;
                    activity.loadQuestions(requestPage);
                }
                break;
            case "finish":
                OTFTestFinishActivity.start(activity);
                activity.finish();
                break;
        }
    }
}
