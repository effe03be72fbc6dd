/*
 * Network callback for MatchRateActivity: success passes the raw response string to bindMatchRate,
 * and failure hides the progress view and may show a confirm dialog.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.dialog.DialogHelper;
import app.util3.NetworkUtil;

import com.cysania.iq.client.R;
public final class MatchRateCallback implements OnSuccess, OnFailure {

	public final MatchRateActivity activity;

	public MatchRateCallback(MatchRateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void error(int code, String message) {
		MatchRateActivity activity = this.activity;
		activity.progressView.setVisibility(View.GONE);

		// The dialog appears only while a network is available; offline failures just hide the
		// spinner, and code and message go unused.
		if (NetworkUtil.isNetworkAvailable()) {
			DialogHelper.showDefaultConfirmDialog(activity, activity.getString(R.string.str_1146), activity.getString(R.string.str_1147), "", new AccountActivity(8, this), new StatsCallback(8));
		}

	}

	@Override
	public void result(JSONObject result, String resultString) {
		activity.bindMatchRate(resultString);
	}
}
