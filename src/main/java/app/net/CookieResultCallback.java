/*
 * Forwards a string HTTP response to a StringResultListener. If no cookie store has been captured
 * yet, a success first publishes the shared client's cookie store to AtSomebodyTarget and records
 * its PHPSESSID value as the session id. Failures print the stack trace and reach the
 * ApiErrorCallback only while the soft-referenced activity has not been cleared.
 */
package app.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.ref.SoftReference;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import app.common.util.AtSomebodyTarget;

public final class  CookieResultCallback extends RequestCallBack<String> {

	public final SoftReference activityRef;
	public final StringResultListener callback;
	public final ApiErrorCallback failureCallback;

	public CookieResultCallback(
			StringResultListener callback,
			ApiErrorCallback failureCallback,
			SoftReference activityRef) {
		this.callback = callback;
		this.failureCallback = failureCallback;
		this.activityRef = activityRef;
	}

	@Override
	public void onFailure(HttpException e, String result) {
		e.printStackTrace();
		// A cleared SoftReference means the activity was reclaimed, so the failure is dropped
		// instead of being delivered to a dead screen.
		if (failureCallback != null && activityRef.get() != null) {
			failureCallback.result(result);
		}
	}

	 

	@Override
	public void onSuccess(ResponseInfo<String> result) {

		// The capture runs only while cookieStore is unset; once any code has set it, later
		// successes skip the scan and leave the session id as it was.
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
		callback.result(result.result);
	}
}
