/*
 * Hosts a WebView screen with JavaScript and DOM storage on, a progress spinner, and refresh,
 * close, buy and share buttons. initView configures the view, the buttons and both clients.
 * initData reads the "url" extra, enables cookies and schedules a delayed cookie task. initData
 * uses webView from initView, so initView has to run first. onDestroy tears the WebView down, and
 * activity results are forwarded to the sharing library.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import toast.ToastUtil;
import app.common.util.AppUtils;

public class WebViewActivity extends BaseActivity {

	public WebView webView;
	public Button refreshButton;
	public Button forwardButton;
	public Button closeButton;
	public CircularProgressView loadingView;
	public Button buyButton;
	public Button shareButton;
	public TextView titleText;
	public String url;
	public String loadedUrl;
	public static final int INVALID_ID = 0;

	@Override
	public final void readIntent() {
	}

	@Override
	public final void initData() {
		// 获取网址
		url = loadedUrl = getIntent().getStringExtra("url");
		// 设置cookie
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Session cookies are dropped before the delayed task runs 500 ms later with the same
		// CookieManager.
		cookieManager.removeSessionCookie();
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		// 延迟同步Cookie
		ToastUtil.postDelayed(new MultiTaskRunnable(2, this, cookieManager), 500L);

	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_webview);

		webView = (WebView) (findViewById(R.id.ad_webview));
		// 配置
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		if (HttpUtils2.isNightMode()) {
			webView.setBackgroundColor(Color.parseColor("#1A1A1A"));
		} else {
			webView.setBackgroundColor(Color.WHITE);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(false);
		AppUtils.restrictWebView(webView);
		loadingView = (CircularProgressView) findViewById(R.id.loading_progress);
		loadingView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		loadingView.setVisibility(CircularProgressView.VISIBLE);
		new Handler().postDelayed(new DeferredAction(6, this), 3000L);
		refreshButton = (Button) (findViewById(R.id.refresh_button));
		forwardButton = (Button) (findViewById(R.id.forward_button));
		closeButton = (Button) (findViewById(R.id.close_button));
		buyButton = (Button) (findViewById(R.id.buy_button));
		shareButton = (Button) (findViewById(R.id.share_button));
		titleText = ((TextView) (findViewById(R.id.web_title)));

		buyButton.setOnClickListener(new WebViewActionListener(this, 0));
		shareButton.setOnClickListener(new WebViewActionListener(this, 1));
		// Close and buy both use action 0, so the two buttons behave the same.
		closeButton.setOnClickListener(new WebViewActionListener(this, 0));
		refreshButton.setOnClickListener(new WebViewActionListener(this, 2));
		// 设置进度条
		ProgressWebChromeClient progressWebChromeClient = new ProgressWebChromeClient(this, 0);
		webView.setWebChromeClient(progressWebChromeClient);
		// 浏览器代理
		MultiModeWebViewClient multiModeWebViewClient = new MultiModeWebViewClient(this, 1);
		webView.setWebViewClient(multiModeWebViewClient);
		// 夜间模式：注入 JS 强制覆盖样式
		if (HttpUtils2.isNightMode()) {
			// Night mode sets the page colors through JavaScript. It then sets the view background
			// to black, which replaces the dark gray set earlier in this method.
			webView.evaluateJavascript(
				"document.body.style.backgroundColor=\"#1A1A1A\";"
				+ "document.body.style.color=\"#888888\";",
				null);
			webView.setBackgroundColor(Color.parseColor("#000000"));
		}
		webView.getSettings().setLoadsImagesAutomatically(true);

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results also go to UMShareAPI, so sharing flows started from this screen receive their
		// callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	public final boolean shouldShowTitle() {
		return false;
	}

	@Override
	public final void onDestroy() {
		// The WebView is torn down before super.onDestroy, while the activity is still valid.
		AppUtils.destroyWebView(webView);
		super.onDestroy();
	}

}
