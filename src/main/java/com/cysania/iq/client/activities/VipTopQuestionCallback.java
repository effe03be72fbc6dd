/*
 * Handles the reply for the VIP top-question list, where mode is both the page recorded in
 * currentPage and a flag. Mode 1 clears the list before adding and shows the expired view on an
 * empty reply. Both paths first remove the view tagged "ques_progress" from questionContainer and
 * clear loading. An error opens a two-button dialog handled by a VipTopResultHandler with the same
 * mode. A successful reply shows the renew panel when the user has not answered, and otherwise
 * appends the questions.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.VipTopQuestionRoot;

import app.dialog.DialogHelper;
import app.util3.NetworkUtil;

import java.util.List;

public final class VipTopQuestionCallback implements OnSuccess, OnFailure{
    public final int mode;
    public final VipTopActivity activity;

    public VipTopQuestionCallback(VipTopActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void error(int errorCode, String reason) {
        int default_asc = VipTopActivity.DEFAULT_TAB;
        FrameLayout container = (FrameLayout) activity.questionContainer;
        View loadingView = container.findViewWithTag("ques_progress");
        if (loadingView != null) {
            container.removeView(loadingView);
        }

        activity.loading = false;
        // The dialog opens only while a network connection exists; otherwise the error just
        // removes the spinner.
        if (NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showTwoButtonDialog(activity, new VipTopResultHandler(this, mode), null);
        }
    }

    @Override
    public void result(JSONObject entity, String rawEntity) {
        VipTopQuestionRoot vipTopQuestionRoot;
        int default_asc = VipTopActivity.DEFAULT_TAB;
        FrameLayout container = (FrameLayout) activity.questionContainer;
        View loadingView = container.findViewWithTag("ques_progress");
        if (loadingView != null) {
            container.removeView(loadingView);
        }

        activity.loading = false;
        activity.footerView.setVisibility(View.GONE);
        try {
            vipTopQuestionRoot = JSON.parseObject(rawEntity, VipTopQuestionRoot.class);
        } catch (Exception e) {
            // A reply that does not map onto VipTopQuestionRoot is dropped without any message,
            // with loading already false.
            activity.loading = false;
            return;
        }

        if ("success".equals(vipTopQuestionRoot.getStatus())) {
            // 是否回答过
            String hasAnswerVipQuestion = vipTopQuestionRoot.getHasAnswerVipQuestion();
            // Only the exact string "1" counts as answered. null or any other value shows the
            // renew panel with om_id and otfTime.
            boolean flag = "1".equals(hasAnswerVipQuestion);
            activity.pendingTab = vipTopQuestionRoot.getOm_id();
            String otfTime = vipTopQuestionRoot.getOtfTime();
            if (!flag) {
                activity.showRenewPanel(activity.pendingTab, otfTime);
            } else {
                activity.noticeView.setVisibility(View.GONE);
                activity.questionListView.setVisibility(View.VISIBLE);
                int max_size = 0;
                List<QuestionInfo> questionInfoList = vipTopQuestionRoot.getQuestions();
                if(questionInfoList == null || questionInfoList.isEmpty() ){
                	if ( this.mode == 1 ) {
                		activity.expiredView.setVisibility(View.VISIBLE);
                	}
                	return;
                }
                // If nummax is missing or not a number, max_size stays 0 and any non-empty list
                // counts as complete.
                try {
                    max_size = Integer.parseInt(vipTopQuestionRoot
                            .getNummax());
                } catch (Exception e) {

                }

                if (mode == 1) {
                    activity.questionItems.clear();
                }
                activity.questionItems.addAll(questionInfoList);

                // loading becomes true once the list holds at least nummax items, for example 20
                // items against a nummax of 20. The footer then shows its end text in place of the
                // progress bar.
                activity.loading = activity.questionItems.size() >= max_size;
                if (activity.loading) {
                    activity.footerText.setVisibility(View.VISIBLE);
                    activity.footerProgress.setVisibility(View.GONE);
                }
                // The adapter is created on the first reply that has questions and is only
                // notified on later replies.
                if (activity.questionAdapter == null) {
                    activity.questionAdapter = new VipTopAdapter(activity, 0);
                    activity.questionListView.setAdapter(activity.questionAdapter);
                } else {
                    activity.questionAdapter.notifyDataSetChanged();
                }
                activity.expiredView.setVisibility(View.GONE);
                activity.currentPage = mode;
                return;
            }
        } else {
            activity.expiredView.setVisibility(View.VISIBLE);
           
        }
    }
}
