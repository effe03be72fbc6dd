package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import app.net2.HttpUtils2;
import text.TextUtilsHelper;
import toast.ToastUtil;

import com.cysania.iq.client.R;

/**
 * action 0 validates and saves the type form (stored in the draft order of provide_ques_type:
 * type-difficulty-scoreIndex-choiceIndex-mainTag-subTag-scoreDisplay); 1, 2 and any other value
 * set the copyright choice to "0", "1" and "2".
 */
public final class ProvideQuesDialogListener implements View.OnClickListener {
	
	public final int action;
	public final ProvideQuesActivity activity;
	public final AlertDialog dialog;

	public ProvideQuesDialogListener(ProvideQuesActivity activity, AlertDialog dialog, int action) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		ProvideQuesActivity activity = this.activity;
		switch (action) {
		case 0:
			// Checks run in this order, and only the first missing field is reported.
			if (TextUtils.isEmpty(activity.questionType)) {
				ToastUtil.showToast(activity.getString(R.string.username_null_toast));
			} else if (TextUtils.isEmpty(activity.difficulty)) {
				ToastUtil.showToast(activity.getString(R.string.provide_ques_level_hint));
			} else if (TextUtils.isEmpty(activity.mainTag)) {
				ToastUtil.showToast(activity.getString(R.string.provide_ques_answer_is_null));
			} else if (TextUtils.isEmpty(activity.subTag)) {
				ToastUtil.showToast(activity.getString(R.string.provide_ques_content_hint));
			} else {
				dialog.dismiss();
				
				String text = "";
				// A type value not listed here leaves text empty, so the title is built from the
				// subtag alone.
				if ("0".equals(activity.questionType)) {
					text += activity.getString(R.string.geshi_tuxing);
				} else if ("4".equals(activity.questionType)) {
					text += activity.getString(R.string.jifenlilun);
				} else if ("5".equals(activity.questionType)) {
					text += activity.getString(R.string.tuoshuan);
				} else if ("2".equals(activity.questionType)) {
					text += activity.getString(R.string.weitu);
				} else if ("1".equals(activity.questionType)) {
					text += activity.getString(R.string.yuyi);
				}
				activity.tagTitleView.setText(TextUtilsHelper.concatToBuilder(text, " ").append(activity.subTag).toString());// 就此题目的摘要

				// Fields are joined with "-" without escaping, so a dash inside any field adds an
				// extra segment to the stored string.
				HttpUtils2.putStringPref("provide_ques_type", activity.questionType + "-" + activity.difficulty + "-" + activity.scoreIndex + "-" + activity.choiceIndex + "-" + activity.mainTag + "-" + activity.subTag + "-" + activity.scoreDisplay);

				// Called last, after the title and the draft preference are updated.
				activity.refreshView();
			}
			break;
		case 1:
			activity.copyright = "0";
			ProvideQuesActivity.updateTitle(activity);
			dialog.dismiss();
			break;
		case 2:
			activity.copyright = "1";
			ProvideQuesActivity.updateTitle(activity);
			dialog.dismiss();
			break;
		default:
			activity.copyright = "2";
			ProvideQuesActivity.updateTitle(activity);
			dialog.dismiss();
			break;
		}
	}
}
