/*
 * Handles the outcome of a data request for OTFerInfoActivity, and both paths first hide the
 * loading view. A failure shows a toast. A success converts the JSON into an OTFerInfoRoot with
 * fastjson, stores it on the activity and calls bindData.
 */
package com.cysania.iq.client.activities;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.OTFerInfoRoot;
import com.cysania.iq.client.ui.LoadStateListener;

import app.util3.CommonUtil;

public final class OTFerInfoCallback implements LoadStateListener, OnSuccess, OnFailure {
	public OTFerInfoCallback(OTFerInfoActivity activity) {
		this.activity = activity;
	}

	public final OTFerInfoActivity activity;

	@Override
	public final void error(int errorCode, String errorMsg) {
		OTFerInfoActivity activity = this.activity;
		activity.loadingView.setVisibility(View.GONE);
		CommonUtil.showToast("数据加载失败");
	}

	@Override
	public final void result(JSONObject json, String tag) {
		OTFerInfoActivity activity = this.activity;
		activity.loadingView.setVisibility(View.GONE);

		// Parsing and binding sit in separate tries, each with its own log and toast. A parse
		// failure returns before bindData can run.
		try {
			activity.infoRoot = json.toJavaObject(OTFerInfoRoot.class);
		} catch (Exception parseError) {
			Log.e("OTFerInfoActivity", "JSON解析错误", parseError);
			CommonUtil.showToast("数据解析错误");
			return;
		}

		try {
			activity.bindData();
		} catch (Exception bindError) {
			Log.e("OTFerInfoActivity", "数据绑定错误", bindError);
			CommonUtil.showToast("数据错误");
		}
	}
}
