/*
 * Logs each URL, then sends a GET on the shared XUtilsHelper client and leaves the result to the
 * caller's callback.
 */
package com.cysania.iq.client.net;

import android.app.Activity;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cysania.iq.client.log.L;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 旧页面（首页测试、题目搜索）的 GET 请求：走 XUtilsHelper 的同一个 HttpUtils（同一 cookie、gbk 字符集），
 * 结果交给各页面自己的回调。
 */
public class HttpHelper {

	public static void request(Activity activity, String url, RequestCallBack<String> callBack) {
		L.d("请求的url--" + url);
		// Returns at once; the callback runs later, when xUtils finishes the request.
		XUtilsHelper.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
	}
}
