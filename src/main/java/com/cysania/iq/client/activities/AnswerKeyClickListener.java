/*
 * Handles taps on answer keys for a match question. In mode 0 each tap moves a key's letter into
 * the first empty blank, spread over two rows of six, and once the last blank fills, the joined
 * letters are checked against the answer. Any other mode submits the tapped key's tag character
 * directly. With the careful-tap preference on, both paths show a confirmation dialog before
 * submitting.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import action.DismissAction;
import app.callbacks.ResultHandler;
import config.AppConfig;
import app.dialog.DialogHelper;
import prefs.AppPrefs;

public final class AnswerKeyClickListener implements View.OnClickListener {
	public final int mode;
	public final AnswerMatchActivity activity;
	public final String answer;

	public AnswerKeyClickListener(AnswerMatchActivity activity, String answer, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				// Guests can't fill blanks, so the tap is ignored.
				if (AppConfig.isGuest) {
					return;
				}

				Button keyButton = (Button) v;
				String btnText = keyButton.getText().toString();
				// A key whose text was already moved into a blank is empty, so a second tap on it
				// does nothing.
				if ("".equals(btnText)) {
					return;
				}
				// Blanks fill in order. Index i maps to row 1 for 0 to 5 and to row 2 child i - 6
				// otherwise, so with blankCount 8, index 7 is row 2 child 1.
				for (int i = 0 ; i < activity.blankCount; i++) {
					Button blankBtn;
					if (i < 6) {
						blankBtn = (Button) activity.blankRow1
								.getChildAt(i);
					} else {
						blankBtn = (Button) activity.blankRow2
								.getChildAt(i - 6);
					}
					if ("".equals(blankBtn.getText())) {
						blankBtn.setText(btnText);
						keyButton.setText("");
						// The answer is built only when the blank just filled is the last one,
						// which can only happen once every earlier blank is full.
						if (i == activity.blankCount - 1) {
							StringBuilder sb = new StringBuilder();
							for (int j = 0; j < activity.blankCount; j++) {
								if (j < 6) {
									sb.append(((Button) activity.blankRow1
											.getChildAt(j)).getText().toString().trim());
								} else {
									sb.append(((Button) activity.blankRow2
											.getChildAt(j - 6)).getText().toString().trim());
								}
							}
							// In careful mode, submission waits for the dialog's callback, which
							// gets the built string, and the method returns without checking.
							if (AppPrefs.getBooleanPref("toggleViewCareful", false)) {
								String message = "确认提交答案:" + sb.toString();
								ResultHandler callback = new ResultHandler(
										5, this, sb);

								DismissAction dismissAction = new DismissAction(
										16);
								DialogHelper.showConfirmDialog(activity, "确认提交？", "你已经开启了防误触功能", message, "取消提交", "确认提交", callback, dismissAction);
								return;
							}
							AnswerMatchActivity.checkAnswer(activity, sb.toString(), answer);
						}
						return;
					}
				}
				break;
			default:
				// With an empty answer the tap is ignored. The view's tag must be a Character, or
				// the cast throws.
				if (!TextUtils.isEmpty(answer)) {
					char num = (Character) v.getTag();
					Button button = (Button) v;
					String tag = button.getText().toString();
					int finishedState = AnswerMatchActivity.MODE_NONE;
					if (AppPrefs.getBooleanPref("toggleViewCareful", false)) {
						String message = "确认提交答案:" + num;
						AnswerClickCallback callback = new AnswerClickCallback(
								this, num, 0);

						DismissAction dismissAction = new DismissAction(
								17);
						DialogHelper.showConfirmDialog(activity,
								"确认提交？", "你已经开启了防误触功能", message,
								"取消提交", "确认提交", callback, dismissAction);
					} else {
						AnswerMatchActivity.checkAnswer(activity, num + "", answer);
					}
				}
				break;
		}
	}
}
