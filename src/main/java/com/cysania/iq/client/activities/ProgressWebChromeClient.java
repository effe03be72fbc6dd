/*
 * Mode 0 casts host to WebViewActivity, which must be its real type. Any other mode only runs the
 * superclass behaviour.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器进度：mode 0 服务 WebViewActivity，页面加载完隐藏加载圈，标题栏显示网页标题。
 */
public final class ProgressWebChromeClient extends WebChromeClient {

	public final int mode;
	public final Object host;

	public ProgressWebChromeClient(Object host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress below 100 leaves the loading view as it is.
		if (mode == 0 && newProgress >= 100) {
			WebViewActivity activity = (WebViewActivity) host;
			if (activity.loadingView != null) {
				activity.loadingView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (mode == 0) {
			WebViewActivity activity = (WebViewActivity) host;
			// A null title is skipped, so the previous title stays.
			if (activity.titleText != null && title != null) {
				activity.titleText.setText(title);
			}
		}
	}
}
