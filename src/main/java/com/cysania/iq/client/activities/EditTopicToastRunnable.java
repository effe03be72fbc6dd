/*
 * Hides EditTopicActivity's loading view and toasts a failure message: mode 0 picks the
 * submit-failed text and any other mode the parse-failed text. Both branches end the loading
 * state, so neither failure leaves the spinner visible.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;

import app.util3.CommonUtil;

public final class EditTopicToastRunnable implements Runnable {

    public final int mode;
    /**
     * Its target must be an EditTopicActivity, otherwise run() fails with a ClassCastException.
     */
    public final UiDispatchTask task;

    public EditTopicToastRunnable(UiDispatchTask task, int i) {
        this.mode = i;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((EditTopicActivity) this.task.target).loadingView.setVisibility(View.GONE);
                CommonUtil.showToast(((EditTopicActivity) this.task.target).getString(R.string.data_submit_failed));
                return;
            default:
                ((EditTopicActivity) this.task.target).loadingView.setVisibility(View.GONE);
                CommonUtil.showToast(((EditTopicActivity) this.task.target).getString(R.string.data_parse_failed));
                return;
        }
    }
}
