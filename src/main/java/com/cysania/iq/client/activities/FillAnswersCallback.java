/*
 * Handles the server reply to a request for cloud answers to a question's options. Mode 0
 * dismisses the progress dialog, re-enables the reset button, then parses the JSON reply. It
 * either fills the answer editors or shows a message chosen by the status field. Other modes only
 * report failure.
 */
package com.cysania.iq.client.activities;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;

public final class FillAnswersCallback implements JsonResultListener, ErrorListener {
	public final int mode;
	public final WriteQuesChooseAndAnslysisActivity activity;
	public final ProgressDialog dialog;

	public FillAnswersCallback(
			WriteQuesChooseAndAnslysisActivity activity,
			ProgressDialog dialog, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void result(String result) {
		switch (mode) {
			case 0:
				// The dialog and button are restored before parsing, so they recover even when the
				// reply can't be parsed.
				dialog.dismiss();
				activity.confuseResetButton.setEnabled(true);
				try {
					JSONObject resultObj = JSON.parseObject(result);
					String status = resultObj.getString("status");
					String info = resultObj.getString("info");
					if ("success".equals(status)) {
						JSONArray data = resultObj.getJSONArray("data");
						int answerCount = 0;
						// Only as many entries as there are editors are used, so 5 entries and 4
						// editors fill 4.
						int length = Math.min(data.size(), activity.confuseEditors.size());
						for (int i = 0; i < length; i++) {
							String answer = data.getString(i);
							if (!TextUtils.isEmpty(answer)) {
								// Each editor takes only the first character, so "ab" becomes "a".
								// Empty entries are skipped and not counted.
								answer = answer.substring(0, 1);
								activity.confuseEditors.get(i).setText(answer);
								answerCount++;
							}
						}
						CommonUtil.showMessage(String.format(activity.getString(R.string.get_print_right_answer_suc), answerCount));
					} else if ("guest".equals(status)) {
						CommonUtil.showMessage(activity.getString(R.string.please_login_first));
					} else if ("empty".equals(status)) {
						CommonUtil.showMessage(activity.getString(R.string.load_cloud_confuse_answer_empty));
					} else if ("vip_only".equals(status)) {
						WriteQuesChooseAndAnslysisActivity.showTipDialog(activity);
					} else if ("limit_exceeded".equals(status)) {
						// The server's info text is preferred, falling back to a local string when
						// it is empty.
						CommonUtil.showMessage(TextUtils.isEmpty(info) ? activity.getString(R.string.get_print_right_answer_failed_count) : info);
					} else {
						CommonUtil.showMessage(TextUtils.isEmpty(info) ? activity.getString(R.string.get_print_right_answer_failed) : info);
					}
				} catch (Exception e) {
					// Malformed JSON, or a success reply without a data array, ends here with the
					// generic failure message.
					e.printStackTrace();
					CommonUtil.showMessage(activity.getString(R.string.get_print_right_answer_failed));
				}
				break;
			default:
				dialog.dismiss();
				activity.confuseResetButton.setEnabled(true);
				CommonUtil.showMessage(activity.getString(R.string.get_print_answer_failed));
				break;
		}
	}
}
