package net;

import android.app.Activity;

import app.net.NetworkHelper;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.lidroid.xutils.http.RequestParams;

import net.ellazo.ApiClient;

import callback.StringResultListener;

/**
 * The main API client under the name these callers use: the static charset and every request
 * method are net.ellazo.ApiClient's own (paths appended to ApiClient.baseUrl); added are the other
 * names for the one- and two-pair POSTs and the exam result, plus a full-URL POST and the
 * thumbnail-URL rewrite of app.net.NetworkHelper.
 */
public abstract class RequestHelper extends ApiClient {

	public static void post(String uri, String key, String value, String key2, String value2, OnSuccess onSuccess,
			OnFailure onFailure) {
		requestTwoPairs(uri, key, value, key2, value2, onSuccess, onFailure);
	}

	public static void postParams(String uri, String key, String value, String key2, String value2,
			OnSuccess onSuccess, OnFailure onFailure) {
		requestTwoPairs(uri, key, value, key2, value2, onSuccess, onFailure);
	}

	public static void postParam(String uri, String key, String value, OnSuccess onSuccess, OnFailure onFailure) {
		requestOnePair(uri, key, value, onSuccess, onFailure);
	}

	public static void fetchExamResult(OnSuccess onSuccess, OnFailure onFailure) {
		examComplete(onSuccess, onFailure);
	}

	/** POST 到完整地址（会话客户端，GBK 返回） */
	public static void post(Activity activity, String url, RequestParams params, StringResultListener callback) {
		NetworkHelper.postAsync(activity, url, params, callback);
	}

	public static String formatContent(String html, String size) {
		return NetworkHelper.adjustThumbnailUrl(html, size);
	}
}
