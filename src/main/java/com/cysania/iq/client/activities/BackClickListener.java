package com.cysania.iq.client.activities;

import android.view.View;

/**
 * The back button in the title bar of SearchQuestionLevelLowActivity: closes the screen.
 */
final class BackClickListener implements View.OnClickListener {

	private final SearchQuestionLevelLowActivity activity;

	BackClickListener(SearchQuestionLevelLowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
