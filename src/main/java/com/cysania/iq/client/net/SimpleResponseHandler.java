/*
 * Adapts two callback styles to one pair of overridable methods. Results from an xUtils
 * RequestCallBack and ApiClient's OnSuccess/OnFailure calls all end in onSuccess(T) or
 * onFailure(int, Header[], Throwable). The default failure handler only logs.
 */
package com.cysania.iq.client.net;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.log.AppLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;

/**
 * 请求回调：子类只写 onSuccess(响应) 和/或 onFailure(状态码, 响应头, 异常)。
 * 既可交给 xUtils 的 HttpUtils（RequestCallBack），也可交给 ApiClient（OnSuccess / OnFailure）。
 */
public class SimpleResponseHandler<T> extends RequestCallBack<T> implements OnSuccess, OnFailure {

	/** 请求成功 */
	public void onSuccess(T response) {
	}

	/** 请求失败 */
	public void onFailure(int statusCode, Header[] headers, Throwable error) {
		AppLog.d("SimpleResponseHandler", "请求失败 " + statusCode + " " + error);
	}

	@Override
	public void onSuccess(ResponseInfo<T> responseInfo) {
		onSuccess(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// xUtils failures carry no status code here, so 0 and null headers are passed. msg is
		// dropped and only the exception goes on.
		onFailure(0, null, error);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		// The raw response string is cast to T and the parsed JSONObject is dropped, so subclasses
		// used on this path should have T = String.
		onSuccess((T) resultBytes);
	}

	@Override
	public void error(int code, String message) {
		// The message is wrapped in a new Exception so it can travel through onFailure's Throwable
		// parameter; headers are null.
		onFailure(code, null, new Exception(message));
	}
}
