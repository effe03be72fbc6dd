package com.cysania.iq.client.net;

import android.app.Activity;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.common.NetworkTools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import app.common.util.AtSomebodyTarget;
import app.net.NetworkHelper;
import net.ellazo.ApiCallback;
import net.ellazo.ApiClient;

/**
 * 旧页面的请求入口。地址是 ApiUrls 里的完整网址；请求走 app.net.NetworkHelper 的 HttpUtils，
 * 带上已登录的会话 Cookie，网址后面加时间戳和语言（同 ApiClient.appendTimeAndLanguage）。
 * 回调是 xUtils 的 RequestCallBack&lt;String&gt;，或者 ApiClient 那样的 OnSuccess / OnFailure。
 */
public class HttpClient {

	/** 直接用 HttpUtils 的地方（如下载图片） */
	public static HttpUtils getInstance() {
		return client();
	}

	/** GET 请求 */
	public static void get(Activity activity, String url, RequestCallBack<String> callback) {
		client().send(HttpRequest.HttpMethod.GET, ApiClient.appendTimeAndLanguage(url), callback);
	}

	/** GET 请求（同 get） */
	public static void request(Activity activity, String url, RequestCallBack<String> callback) {
		get(activity, url, callback);
	}

	/** 表单 POST */
	public static void post(Activity activity, String url, RequestParams params, RequestCallBack<String> callback) {
		client().send(HttpRequest.HttpMethod.POST, ApiClient.appendTimeAndLanguage(url), params, callback);
	}

	/** 表单 POST，响应按 JSON 交给 onSuccess，出错交给 onFailure（同 ApiClient 的 POST） */
	public static void post(String url, RequestParams params, OnSuccess onSuccess, OnFailure onFailure) {
		client().send(HttpRequest.HttpMethod.POST, ApiClient.appendTimeAndLanguage(url), params,
				new ApiCallback(onSuccess, onFailure, 1));
	}

	/** 同 post(url, params, onSuccess, onFailure)；onFailure 为 null 时只提示网络/服务器异常 */
	public static void postRequest(String url, RequestParams params, OnSuccess onSuccess, OnFailure onFailure) {
		post(url, params, onSuccess, onFailure);
	}

	/** 同步发表小组话题（在工作线程调用），返回服务器的响应文本，失败时为 null */
	public static String sendTopic(String title, String content, String captchaText, String groupId) {
		return NetworkTools.sendTopic(title, content, captchaText, groupId);
	}

	private static HttpUtils client() {
		HttpUtils httpUtils = NetworkHelper.createHttpUtils();
		if (AtSomebodyTarget.cookieStore != null) {
			httpUtils.configCookieStore(AtSomebodyTarget.cookieStore);
		}
		return httpUtils;
	}
}
