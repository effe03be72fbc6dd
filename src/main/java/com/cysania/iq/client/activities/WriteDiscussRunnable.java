/*
 * Runs a UI step on the WriteQuestionDiscussActivity held as the UiDispatchTask's target, which
 * must be that activity or the cast fails. Mode 0 shows the progress view, mode 1 hides it and
 * toasts str_1578, and any other mode hides it and toasts str_1579.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.util3.CommonUtil;

import com.cysania.iq.client.R;
public final class WriteDiscussRunnable implements Runnable {

	public final int mode;
	public final UiDispatchTask activity;

	public WriteDiscussRunnable(UiDispatchTask activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {

		switch (mode) {
		case 0:

			((WriteQuestionDiscussActivity) activity.target).progressView.setVisibility(View.VISIBLE);
			return;
		case 1:

			UiDispatchTask dispatchTask = activity;
			((WriteQuestionDiscussActivity) dispatchTask.target).progressView.setVisibility(View.GONE);

			CommonUtil.showToast(((WriteQuestionDiscussActivity) dispatchTask.target).getString(R.string.str_1578));

			return;
		default:

			UiDispatchTask dispatchTask2 = activity;
			((WriteQuestionDiscussActivity) dispatchTask2.target).progressView.setVisibility(View.GONE);
			CommonUtil.showToast(((WriteQuestionDiscussActivity) dispatchTask2.target).getString(R.string.str_1579));
		}

	}

}
