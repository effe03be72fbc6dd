package session;

import android.app.Activity;

import app.net.NetworkHelper;

import com.lidroid.xutils.http.RequestParams;

import callback.ApiErrorCallback;
import callback.StringResultListener;

/**
 * The shared session client (cookie PHPSESSID, GBK replies) under the name these callers use:
 * every request method is app.net.NetworkHelper's own (inherited statics); only the other names
 * for a POST and for the thumbnail-URL rewrite are added. URLs are full URLs.
 */
public abstract class UserSession extends NetworkHelper {

	public static void send(Activity activity, String url, RequestParams params, StringResultListener callback,
			ApiErrorCallback failureCallback) {
		sendPost(activity, url, params, callback, failureCallback);
	}

	public static void post(String url, RequestParams params, StringResultListener callback,
			ApiErrorCallback failureCallback) {
		postForm(url, params, callback, failureCallback);
	}

	/** 把 html 里的图片地址换成 CDN 地址；size 为 "big" 时用大图 */
	public static String formatHtml(String html, String size) {
		return adjustThumbnailUrl(html, size);
	}
}
