/*
 * Handles the server reply to a wrong-question report. Action 0 re-enables submit, hides progress,
 * parses the reply and maps its status to a code. On success it deducts the clear-doubts cost when
 * the fee option is shown and checked, thanks the user and closes. Captcha asks for verification,
 * scoreover logs an event and shows the score-over notice, and anything else shows a generic
 * failure. Other actions only re-enable submit.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.config.AppConstants;
import toast.ToastUtil;
import app.util3.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class WrongQuestionSubmitCallback implements JsonResultListener, ErrorListener {

	/** 0：处理提交结果；其他：提交失败 */
	public final int action;
	public final WrongQuestionActivity activity;

	public WrongQuestionSubmitCallback(WrongQuestionActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void result(String jsonResult) {
		WrongQuestionActivity activity = this.activity;
		switch (action) {
		case 0:
			activity.submitButton.setEnabled(true);

			activity.progressView.setVisibility(View.GONE);

			JSONObject jsonObject;

			try {
				jsonObject = JSON.parseObject(jsonResult);
			} catch (Exception e) {
				// Text that cannot be parsed closes the page after the toast.
				ToastUtil.showToast("提交失败，建议重启APP重新提交");

				activity.finish();
				return;
			}

			String status = jsonObject.getString("status");
			int statusInt = -1;
			// A missing or unknown status leaves statusInt at -1 and
			// hits the default toast.
			switch (status == null ? "" : status) {
			case "success":
				statusInt = 0;
				break;
			case "captcha":
				statusInt = 1;
				break;
			case "scoreover":
				statusInt = 2;
				break;
			}

			switch (statusInt) {
			case 0:
				try {
					// The cost is deducted only when the fee layout is visible and the box is
					// checked. A null clearDoubts counts as "0". A non-numeric value throws, is
					// caught and skips the deduction without stopping the success toast.
					if (activity.feeLayout.isShown() && activity.clearCheckBox.isChecked()) {
						String clearDoubtsString = AppConstants.loginUserInfo.getClearDoubts();
						if (clearDoubtsString == null) {
							clearDoubtsString = "0";
						}

						CommonUtil.subtractScore(Integer.parseInt(clearDoubtsString));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				ToastUtil.showToast(activity.getString(R.string.feedback_success_thank));
				activity.finish();
				break;
			case 1:
				ToastUtil.showToast(activity.getString(R.string.feedback_verify));
				break;
			case 2:
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("socreover", "fankui");
				MobclickAgent.onEventValue(activity, "33iq_score_over", hashMap, 3221);

				ToastUtil.showScoreOver(activity, AppConstants.loginUserInfo.getClearDoubts());
				break;
			default:
				ToastUtil.showToast(activity.getString(R.string.str_548));
				break;
			}
			break;
		default:
			activity.submitButton.setEnabled(true);
			break;
		}
	}

}
