/*
 * Connects FollowShowActivity to two callbacks: a refresh calls requestShows(1), and a successful
 * response hands its raw string, not the parsed JSONObject, to parseShows.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

import refresh.RefreshCallback;

public final class FollowShowCallback implements RefreshCallback, OnSuccess {

	public final FollowShowActivity activity;

	public FollowShowCallback(FollowShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.requestShows(1);
	}

	@Override
	public void result(JSONObject result, String resultString) {
		activity.parseShows(resultString);
	}
}
