/*
 * Receives the outcome of a request started from the OTF test finish page and updates that page.
 * Every path re-enables the retake button so the user can try again. Success marks the app as
 * logged in, shows a success toast and closes the page; an error or any other status shows the
 * failure toast.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import app.config.AppConstants;
import app.ui.ViewActionClickListener;
import toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

/**
 * The finish page is reached through owner.value. It must be a ViewActionClickListener whose
 * target is an OTFTestFinishActivity, or the casts throw.
 */
public final class OtfTestFinishCallback implements OnSuccess, OnFailure {

	/**
	 * Read again on each callback, and its content is cast on every access rather than kept.
	 */
	public final AccountActivity owner;

	public OtfTestFinishCallback(AccountActivity owner) {
		this.owner = owner;
	}

	@Override
	public void error(int statusCode, String message) {
		ToastUtil.showToast(((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).getString(R.string.str_1269));

		((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).retakeButton.setEnabled(true);
	}

	@Override
	public void result(JSONObject jsonRootObject, String message) {
		((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).retakeButton.setEnabled(true);
		// TextUtils.equals handles null, so a missing status is treated like any non-success
		// value.
		String statusString = jsonRootObject.getString("status");// status
																	// 返回状态值
		if (TextUtils.equals(statusString, "success")) {
			// Login state is process-wide and is set before the page closes.
			AppConstants.loggedIn = true;// 已登录标志
			ToastUtil.showToast(((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).getString(R.string.loading_successed_toast));

			((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).finish();
		} else {
			ToastUtil.showToast(((OTFTestFinishActivity) ((ViewActionClickListener) owner.value).target).getString(R.string.str_1269));
		}

	}

}
