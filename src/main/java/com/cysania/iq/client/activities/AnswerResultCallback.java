/*
 * Handles the server reply to a rating sent from AnswerQuestionActivity, and keeps the submitted
 * value so that a reply that fails to parse can send it again.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import callback.StringResultListener;
import com.cysania.iq.client.R;
import toast.ToastUtil;
import app.util3.CommonUtil;

public final class AnswerResultCallback implements StringResultListener {
	public final AnswerQuestionActivity activity;
	public final float value;

	public AnswerResultCallback(AnswerQuestionActivity activity, float value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public final void result(String rawEntity) {
		JSONObject jsonObject;
		try {
			jsonObject = JSON.parseObject(rawEntity);
		} catch (Exception e) {
			// A reply that cannot be parsed lowers retryCount, and the same value is sent again
			// while the count stays above zero. Starting from 2, this allows one resend before
			// giving up.
			activity.retryCount--;
			if (activity.retryCount > 0) {
				activity.submitRating(value);
			}
			return;
		}
		// A parsed reply resets the counter to 2 for the next submission.
		activity.retryCount = 2;
		final String msg = jsonObject.getString("status");
		if (msg.equals("error")) {
			final String s = activity.getString(R.string.str_619);
			ToastUtil.show(s);
		} else if(msg.equals("success")){
			final String isScorechange = jsonObject
					.getString("isScorechange");
			final String rankNum = jsonObject.getString("ranknum");
			activity.rankNumText.setText("(" + rankNum + ")");
			// A "0" value shows the no-change toast. Otherwise scoreChangevalue is parsed as an
			// integer, added through CommonUtil.addScore and appended to the toast.
			if (isScorechange.equals("0") || isScorechange == "0") {
				final String s2 = activity
						.getString(R.string.str_620);
				ToastUtil.show(s2);
			} else {
				final CharSequence score = jsonObject
						.getString("scoreChangevalue");
				CommonUtil.addScore(Integer.valueOf((String) score));
				final String s3 = activity
						.getString(R.string.str_622);
				ToastUtil.show(s3 + score);
			}
		}else if(msg.equals("ranked")){
			// 你已经评价过该题,不需要评价.
			final String s4 = activity.getString(R.string.str_623);
			ToastUtil.show(s4);
		}
	}
}
