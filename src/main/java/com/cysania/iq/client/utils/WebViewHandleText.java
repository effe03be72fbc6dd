/*
 * Renders question HTML in a WebView and makes its images clickable. show rewrites
 * protocol-relative image sources to https and "_thumbs" paths to "images", enables JavaScript,
 * and registers a JavascriptInterface under the name "imagelistner". It then installs
 * MyWebViewClient and loads the HTML. When a page finishes, the client injects a script that gives
 * each img an onclick calling imagelistner.openImage with the image source, and openImage reads
 * praise data from the hosting activity.
 */
package com.cysania.iq.client.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import app.base.BaseActivity;
import com.cysania.iq.client.interfaces.ZoomImgDialog;
import com.cysania.iq.client.log.L;

/**
 * 统一WebView对Text的处理
 */
public class WebViewHandleText {

	private static String SETUP_HTML = "file:///android_asset/editor.html";

	public static void show(BaseActivity context, WebView wv_webview,
			String html, ZoomImgDialog zoomImgListener, String num,
			String isPraise) {
		L.v("--WebViewHandleText--" + html);
		html = html.replaceAll("src=\"//", "src=\"https://");
		L.v("--WebViewHandleText--" + html);
		
		html = html.replaceAll("_thumbs", "images");

		wv_webview.loadUrl(SETUP_HTML);
		wv_webview.getSettings().setJavaScriptEnabled(true); // JS交互
		wv_webview.setBackgroundColor(UIUtils
				.getColor(android.R.color.transparent));

		// The name "imagelistner" must match the window.imagelistner call in the injected script.
		wv_webview
				.addJavascriptInterface(new JavascriptInterface(context,
						zoomImgListener, num, isPraise), "imagelistner");

		wv_webview.setWebViewClient(new MyWebViewClient(wv_webview));

		wv_webview.getSettings().setDefaultTextEncodingName("UTF-8");

		// The HTML is loaded only after the client and the interface are set, so onPageFinished
		// can inject the click handlers.
		wv_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

	}

	private static class MyWebViewClient extends WebViewClient {
		private WebView mWebView;

		public MyWebViewClient(WebView webView) {
			this.mWebView = webView;
		}

		/**
		 * Runs after every load, so the handlers are attached again whenever the content is
		 * reloaded.
		 */
		public void onPageFinished(WebView view, String url) {

			// 给每张图片注入点击事件
			mWebView.loadUrl("javascript:(function(){"
					+ "var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++)  " + "{"
					+ "    objs[i].onclick=function()  " + "    {"
					+ "          window.imagelistner.openImage(this.src);  "
					+ "    }  " + "}" + "})()");

			super.onPageFinished(view, url);

		}
	}

	public static class JavascriptInterface {

		private BaseActivity context;
		private ZoomImgDialog zoomImgListener;
		private String isPraise;
		private String num;

		public JavascriptInterface(BaseActivity context,
				ZoomImgDialog zoomImgListener, String num, String isPraise) {
					this.context = context;
					this.zoomImgListener = zoomImgListener;
					this.num = num;
					this.isPraise = isPraise;

		}

	

		/**
		 * This annotation is what exposes the method to page JavaScript; calls arrive on the
		 * WebView's JavaScript thread, not the UI thread.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			// 图片链接为空时直接返回
			if (img == null) {
				return;
			}

			// The cast requires the context to be an AnswerQuestionActivity; any other
			// BaseActivity throws ClassCastException here.
			num = ((AnswerQuestionActivity) context).questionInfo
					.getPraise();
			isPraise = ((AnswerQuestionActivity) context)
					.questionInfo.getIsPraise();
		}
	}
}
