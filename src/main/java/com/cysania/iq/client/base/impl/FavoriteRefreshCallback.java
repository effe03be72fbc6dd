/*
 * Lets one object act as the pull-to-refresh listener of a TopicFavoritesPage and as both the
 * success and failure callback of its page requests, so a refresh and each page result go back to
 * the same page's views and fields.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.util3.NetworkUtil;
import refresh.RefreshCallback;
import toast.ToastUtil;

public final class FavoriteRefreshCallback
implements RefreshCallback, OnSuccess, OnFailure {
	public final TopicFavoritesPage page;

	public FavoriteRefreshCallback(TopicFavoritesPage page) {
		this.page = page;
	}

	@Override
	public void onRefresh() {
		// Set before loadPage so the next renderFavorites call clears the old list instead of
		// appending to it.
		page.refreshing = true;
		page.loadPage(1);
		page.listView.setSelection(0);
		// 网络可用才显示加载
		if (NetworkUtil.isNetworkAvailable()) {
			page.footerLoading.setVisibility(View.VISIBLE);
		} else {
			page.footerLoading.setVisibility(View.GONE);
		}
		page.footerText.setVisibility(View.GONE);
	}

	@Override
	public void error(int error, String msg) {
		ToastUtil.show(msg);
		page.footerLoading.setVisibility(View.GONE);
	}

	@Override
	public void result(JSONObject object, String json) {
		page.hintView.setVisibility(View.GONE);
		page.renderFavorites(json);
	}
}
