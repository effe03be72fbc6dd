/*
 * Keeps every link inside the same WebView by loading it there and reporting it as handled, and
 * clears the public loading flag once a page finishes.
 */
package com.cysania.iq.client.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {
	public boolean loading;

	@Override
	final public boolean shouldOverrideUrlLoading(WebView wv, String url) {
		wv.loadUrl(url);
		return true;
	}

	@Override
	final public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(loading) {
			loading = false;
		}
	}
}
