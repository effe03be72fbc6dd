/*
 * Confirm action of the early-discussion dialog: hands the activity, coin cost and hour count to a
 * new UserTopCallback and calls its reload.
 */
package com.cysania.iq.client.activities;

import callback.ActionCallback;

/**
 * 确认“提前公开讨论”对话框：用 cost 金币把题目讨论提前 hours 小时公开（/index/usertop），
 * 结果由 UserTopCallback 处理。
 */
public final class ConfirmDialogListener implements ActionCallback {
    public final AnswerQuestionActivity activity;
    /**
     * cost and hours stay strings and are passed on unchanged.
     */
    public final String cost;
    public final String hours;

    public ConfirmDialogListener(AnswerQuestionActivity activity, String cost, String hours) {
        this.activity = activity;
        this.cost = cost;
        this.hours = hours;
    }

    @Override
    public void onAction() {
        new UserTopCallback(activity, cost, hours).reload();
    }
}
