/*
 * Routes one HTTP response to a handler chosen by an integer kind fixed at construction. Kinds 0
 * to 2 hold a StringResultListener and an ApiErrorCallback. On a success seen while no cookie
 * store is set, they capture the shared client's cookie store into AtSomebodyTarget and record
 * PHPSESSID as the session id. Any other kind treats both targets as LoginCallback and parses the
 * body as JSON. NetworkHelper builds kind 0 in sendGet, 1 in postForm and 2 in getWithTimestamp.
 */
package app.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.LoginCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.common.util.AtSomebodyTarget;
import net.ellazo.ApiClient;

public final class MultiModeCallback extends RequestCallBack<String> {
	public final int kind;
	public final Object target;
	public final Object failureTarget;

	public MultiModeCallback(int kind, Object target, Object failureTarget) {
		this.kind = kind;
		this.target = target;
		this.failureTarget = failureTarget;
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		// Kinds 1 and 2 differ from kind 0 only in skipping a null target; kind 0 calls the
		// listener without a null check.
		switch (kind) {




			case 0:
				// Same once-only capture as CookieResultCallback: a cookie store that is already
				// set leaves the session id untouched.
				if (AtSomebodyTarget.cookieStore == null) {
					if (NetworkHelper.httpUtils == null) {
						NetworkHelper.httpUtils = NetworkHelper.createHttpUtils();
					}
					AtSomebodyTarget.cookieStore = ((DefaultHttpClient) NetworkHelper.httpUtils.getHttpClient()).getCookieStore();
					List<Cookie> cookies = AtSomebodyTarget.cookieStore.getCookies();
					for (int i = 0; i < cookies.size(); i++) {
						Cookie cookie = cookies.get(i);
						cookie.getValue();
						if ("PHPSESSID".equals(cookie.getName()))
							AtSomebodyTarget.sessionId = cookie.getValue();
					}
				}
				((StringResultListener) target).result(result.result);
				return;
			case 1: {
				if (AtSomebodyTarget.cookieStore == null) {
					if (NetworkHelper.httpUtils == null) {
						NetworkHelper.httpUtils = NetworkHelper.createHttpUtils();
					}
					AtSomebodyTarget.cookieStore = ((DefaultHttpClient) NetworkHelper.httpUtils.getHttpClient()).getCookieStore();
					for (Cookie cookie : AtSomebodyTarget.cookieStore.getCookies()) {
						if ("PHPSESSID".equals(cookie.getName()))
							AtSomebodyTarget.sessionId = cookie.getValue();
					}
				}
				String body = result.result;
				StringResultListener callback = (StringResultListener) target;
				if (callback != null) {
					callback.result(body);
				}
				return;
			}
			case 2: {
				if (AtSomebodyTarget.cookieStore == null) {
					if (NetworkHelper.httpUtils == null) {
						NetworkHelper.httpUtils = NetworkHelper.createHttpUtils();
					}
					AtSomebodyTarget.cookieStore = ((DefaultHttpClient) NetworkHelper.httpUtils.getHttpClient()).getCookieStore();
					for (Cookie cookie : AtSomebodyTarget.cookieStore.getCookies()) {
						if ("PHPSESSID".equals(cookie.getName()))
							AtSomebodyTarget.sessionId = cookie.getValue();
					}
				}
				StringResultListener callback = (StringResultListener) target;
				if (callback != null) {
					callback.result(result.result);
				}
				return;
			}
			// In this branch target receives the parsed object together with the raw body, and
			// failureTarget receives errors. ApiClient.charset is reset to utf-8 here and in the
			// failure path alike. Code 1 marks a body that is not valid JSON.
			default:
				LoginCallback callback = ((LoginCallback) failureTarget);
				ApiClient.charset = "utf-8";
				String body = result.result;
				JSONObject json;
				try {
					json = JSON.parseObject(body);
				} catch (Exception e) {
					e.printStackTrace();
					callback.error(1, "Json数据解析错误");
					return;
				}
				((LoginCallback) target).result(json, body);
				return;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Kinds 0 to 2 handle failure identically, forwarding the library's message to the
		// ApiErrorCallback when one was supplied.
		switch (kind) {




			case 0: {
				error.printStackTrace();
				ApiErrorCallback callback = (ApiErrorCallback) failureTarget;
				if (callback != null) {
					callback.result(msg);
				}
				return;
			}
			case 1: {
				error.printStackTrace();
				ApiErrorCallback callback = (ApiErrorCallback) failureTarget;
				if (callback != null) {
					callback.result(msg);
				}
				return;
			}
			case 2: {
				error.printStackTrace();
				ApiErrorCallback callback = (ApiErrorCallback) failureTarget;
				if (callback != null) {
					callback.result(msg);
				}
				return;
			}
			// Transport failures reach the LoginCallback with code 2, which keeps them apart from
			// the parse error code 1 raised on success.
			default:
				ApiClient.charset = "utf-8";
				((LoginCallback) failureTarget).error(2, msg);
				return;
		}
	}
}
