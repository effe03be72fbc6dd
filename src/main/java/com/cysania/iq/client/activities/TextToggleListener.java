/*
 * Toggles the answer editor's styling on each tap: mode 0 flips the text colour between red and
 * black, and any other mode flips the text background between yellow and transparent.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class TextToggleListener implements View.OnClickListener {

	public boolean toggled;
	public final int mode;
	public final WriteQuestionDiscussActivity activity;

	public TextToggleListener(WriteQuestionDiscussActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 0:
			// toggled starts false, so the first tap applies red, or yellow in the other mode.
			activity.answerEditor.setTextColor(toggled ? 0xFF000000 : 0xFFFF0000);
			toggled = !toggled;
			break;
		default:
			activity.answerEditor.setTextBackgroundColor(toggled ? 0x00000000 : 0xFFFFFF00);
			toggled = !toggled;
			break;
		}
	}
}
