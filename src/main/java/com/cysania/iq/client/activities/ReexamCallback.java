package com.cysania.iq.client.activities;

import android.text.TextUtils;

import app.config.AppConstants;
import toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

/**
 * Reply of the retake request sent from the result page (AccountActivity kind 21). owner.value
 * must be the OTFResultClickListener of that page. On "success" the result page closes, so the
 * test can be taken again; otherwise the retake button is usable again.
 */
public final class ReexamCallback implements OnSuccess, OnFailure {

	public final AccountActivity owner;

	public ReexamCallback(AccountActivity owner) {
		this.owner = owner;
	}

	@Override
	public void error(int statusCode, String message) {
		OTFResultActivity activity = ((OTFResultClickListener) owner.value).activity;
		ToastUtil.showToast(activity.getString(R.string.str_1269));
		activity.actionButton.setEnabled(true);
	}

	@Override
	public void result(JSONObject jsonRootObject, String message) {
		OTFResultActivity activity = ((OTFResultClickListener) owner.value).activity;
		activity.actionButton.setEnabled(true);
		if (TextUtils.equals(jsonRootObject.getString("status"), "success")) {
			AppConstants.loggedIn = true;
			ToastUtil.showToast(activity.getString(R.string.loading_successed_toast));
			activity.finish();
		} else {
			ToastUtil.showToast(activity.getString(R.string.str_1269));
		}
	}
}
