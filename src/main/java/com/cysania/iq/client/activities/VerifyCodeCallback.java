/*
 * Handles the server response to a verification code request on ModifyPDActivity, branching on the
 * JSON "status". "success" and "again" each start a MultiCountDownTimer(3, activity), kept in
 * countDownTimer, and leave verifyButton as it is. Every other status, and any request failure,
 * re-enables verifyButton and shows a toast.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.util3.CommonUtil;

public final class VerifyCodeCallback implements OnSuccess, OnFailure {
	public final ModifyPDActivity activity;

	public VerifyCodeCallback(ModifyPDActivity act) {
		this.activity = act;
	}

	@Override
	final public void error(int errorCode, String errorMsg) {
		ModifyPDActivity activity = this.activity;
		activity.verifyButton.setEnabled(true);
		CommonUtil.showToast("验证码发送失败");
	}

	@Override
	final public void result(JSONObject json, String tag) {
		String status = json.getString("status");
		ModifyPDActivity activity;
		if ("success".equals(status)) {
			activity = this.activity;
			CommonUtil.showToast("验证码已发送");
			activity.countDownTimer = new MultiCountDownTimer
					(3, activity).start();
			return;
		}

		// "again" differs from "success" only in its toast text.
		if ("again".equals(status)) {
			activity = this.activity;
			CommonUtil.showToast("请一分钟后再请求");
			activity.countDownTimer = new MultiCountDownTimer
					(3, activity).start();
			return;
		}

		activity = this.activity;
		activity.verifyButton.setEnabled(true);
		// errorMsg falls back to "message". It is used for "errornum", with a default text if both
		// are empty, and for unknown statuses; otherwise a generic failure toast is shown.
		String errorMsg = json.getString("errorMsg");
		if (TextUtils.isEmpty(errorMsg)) {
			errorMsg = json.getString("message");
		}

		if ("overlimit".equals(status)) {
			CommonUtil.showToast("验证码获取已达每日上限");
		} else if ("guest".equals(status)) {
			CommonUtil.showToast("请先登录");
		} else if ("errornum".equals(status)) {
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = "请输入正确的手机号码";
			}

			CommonUtil.showToast(errorMsg);
		} else if ("exist".equals(status)) {
			CommonUtil.showToast("该手机号已验证过");
		} else if (!TextUtils.isEmpty(errorMsg)) {
			CommonUtil.showToast(errorMsg);
		} else {
			CommonUtil.showToast("发送失败");
		}
	}
}
