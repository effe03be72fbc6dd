/*
 * Forwards a dialog's outcome to the activity held by the AnswerMatchResultCallback: cancelling
 * calls setOptionsEnabled(true, false), and confirming loads the question for the holder's key.
 */
package com.cysania.iq.client.activities;

import callback.CancelCallback;
import callback.DialogCallback;

public final class MatchResultListener implements DialogCallback, CancelCallback {
	public final AnswerMatchResultCallback holder;

	public MatchResultListener(AnswerMatchResultCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onCancel() {
		holder.activity.setOptionsEnabled(true, false);
	}

	@Override
	public void onConfirm() {
		holder.activity.loadQuestion(holder.key);
	}
}
