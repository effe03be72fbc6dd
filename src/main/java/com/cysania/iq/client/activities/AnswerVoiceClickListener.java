/*
 * One listener for two icons on the answer screen: mode 0 toggles the favorite through the icon,
 * and any other mode flips the stored voice preference and swaps the icon to match.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;

import app.net2.HttpUtils2;

import com.cysania.iq.client.R;

public final class AnswerVoiceClickListener implements View.OnClickListener {

	public final int mode;
	public final ImageView icon;
	public final AnswerQuestionActivity activity;

	public AnswerVoiceClickListener(AnswerQuestionActivity activity, ImageView icon, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public final void onClick(View v) {
		ImageView imageView = icon;
		AnswerQuestionActivity activity = this.activity;

		switch (mode) {
		case 0:
			// Both modes do nothing when isActivityAliveOrBusy (the guest check) returns true.
			if (!activity.isActivityAliveOrBusy()) {
				activity.toggleFavorite(imageView);
			}
			break;
		default:
			if (!activity.isActivityAliveOrBusy()) {
				// Flips the stored value, then re-reads it to choose the icon; with nothing
				// stored, the default true becomes false, so the first tap shows volume off.
				HttpUtils2.putBooleanPref("toggleViewVoice", !HttpUtils2.getBooleanPref("toggleViewVoice", true));

				if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
					imageView.setImageResource(R.drawable.icon_volume_on);
				} else {
					imageView.setImageResource(R.drawable.icon_volume_off);
				}
			}
			break;
		}
	}

}
