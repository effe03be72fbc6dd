/*
 * Serves as both an ad-toggle and a cancel listener through one onAction, acting on the
 * SeeQuizAnsActivity held in holder.target: id 0 loads the question at the URL in holder.extra,
 * and any other id finishes the activity.
 */
package com.cysania.iq.client.activities;

import listener.AdToggleListener;
import callback.CancelListener;
import app.callbacks.ResultHandler;

public final class SeeQuizAnsCallback implements AdToggleListener, CancelListener {
	public final ResultHandler holder;
	public final int id;

	public SeeQuizAnsCallback(ResultHandler holder, int id) {
		this.id = id;
		this.holder = holder;
	}

	@Override
	public final void onAction() {
		switch (id) {
		default:
			((SeeQuizAnsActivity) this.holder.target).finish();
			break;
		case 0:
			SeeQuizAnsActivity activity = (SeeQuizAnsActivity) this.holder.target;
			String url = (String) this.holder.extra;
			String questionId = SeeQuizAnsActivity.currentImageUrl;
			activity.loadQuestion(url);
		}
	}
}
