/*
 * Runs one of four tasks chosen by the id, casting target and extra to the types that branch
 * needs. Id 0 sends a pay request built from an order, then posts the parsed reply and the
 * dialog's closing to the UI thread. Ids 1 and 2 put the session id in a PHPSESSID cookie and load
 * a page into a web view. Any other id starts a file download for an update service.
 */
package com.cysania.iq.client.activities;

import android.app.ProgressDialog;
import android.webkit.CookieManager;

import com.cysania.iq.client.R;
import com.cysania.iq.client.services.UpdateService;
import com.cysania.iq.client.ui.DownloadCallback;
import com.lidroid.xutils.HttpUtils;

import app.util3.CommonUtil;
import config.AppConfig;
import device.DeviceUtils;
import app.common.util.SessionHelper;
import network.HttpClient;

import java.util.HashMap;

public final class MultiTaskRunnable implements Runnable {
	public final int id;
	public final Object target;
	public final Object extra;

	public MultiTaskRunnable(int id, Object target, Object extra) {
		this.id = id;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (this.id) {
		case 0: {
			AccountActivity activity = (AccountActivity) target;
			ProgressDialog dialog = (ProgressDialog) extra;
			OrderActivty orderTask = (OrderActivty) activity.value;
			try {
				// A null reply posts no result, only the runnable in the finally block.
				byte[] body = DeviceUtils.requestBytes(OrderActivty.createWxPayXml(orderTask));
				if (body != null) {
					HashMap parsed = OrderActivty.parseWxResponse(new String(body));
					orderTask.runOnUiThread(new ActionRunnable(activity, dialog, parsed, 0));
					return;
				}
			} catch (Exception error) {
				error.toString();
			} finally {
				// posted on every path, after the result if there is one
				orderTask.runOnUiThread(new DialogRunnable(0, dialog));
			}
			break;
		}
		case 1: {
			TopicContentActivity activity = (TopicContentActivity) target;
			CookieManager cookieManager = (CookieManager) extra;
			if (activity.webView != null && activity.contentUrlTemp != null) {
				// The cookie is set and flushed before loadUrl, so the page request carries the
				// session.
				cookieManager.setCookie(activity.contentUrlTemp, "PHPSESSID=" + SessionHelper.getSessionId());
				SessionHelper.getSessionId();
				CookieManager.getInstance().flush();
				try {
					activity.webView.loadUrl(HttpClient.appendTimeAndLanguage(activity.contentUrlTemp));
				} catch (Exception error) {
					CommonUtil.showToast("出现一个错误，请稍后重试吧！");
				}
				return;
			}
			return;
		}
		case 2: {
			WebViewActivity activity = (WebViewActivity) target;
			CookieManager cookieManager = (CookieManager) extra;
			// A missing URL shows a toast, while a missing web view returns without one.
			if (activity.loadedUrl == null) {
				CommonUtil.showToast(activity.getString(R.string.www_root));
				return;
			}
			if (activity.webView == null) {
				return;
			}
			String baseUrl = AppConfig.tempFilePath;
			// The session cookie goes to both the site root and the page's own URL.
			cookieManager.setCookie("https://www.quizsite.example", "PHPSESSID=" + SessionHelper.getSessionId());
			SessionHelper.getSessionId();
			CookieManager.getInstance().flush();
			cookieManager.setCookie(activity.loadedUrl, "PHPSESSID=" + SessionHelper.getSessionId());
			SessionHelper.getSessionId();
			CookieManager.getInstance().flush();
			try {
				activity.webView.loadUrl(activity.loadedUrl);
				return;
			} catch (Exception error) {
				CommonUtil.showToast("出现了一个错误，请稍候重试吧！");
				return;
			}
		}
		default: {
			UpdateService service = (UpdateService) target;
			String url = (String) extra;
			int state = UpdateService.INITIAL_STATE;
			// The returned handler is stored on the service, and progress goes to a
			// DownloadCallback with id 6.
			service.downloadHandler = new HttpUtils().download(url, service.savePath, false, true,
					new DownloadCallback(6, service));
			return;
		}
		}
	}
}
