/*
 * Adapts xUtils request callbacks to a pair of app callbacks, choosing by an integer mode how
 * failures are reported and how response text is parsed into a fastjson object. Modes 0 and 1
 * report network failures with code 2 and a fixed message, and bad JSON with code 1 and a fixed
 * message. Both fall back to ApiClient's shared toaster when no failure callback is set. Mode 1
 * also sets ApiClient.charset back to utf-8 on either outcome. Every other mode passes the
 * library's message or the raw body, with codes 1 or 0, and never toasts.
 */
package net.ellazo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public final class ApiCallback extends RequestCallBack {
	
	public final OnSuccess successCallback;
	public final OnFailure failureCallback;
	/**
	 * ApiClient passes 0 for GET and 1 for POST, and SessionHttpClient passes 2 for POST and 3 for
	 * GET. Mode 3 falls to the default branch, which behaves like 2.
	 */
	public final int mode;
	
	public ApiCallback(OnSuccess successCallback, OnFailure failureCallback, int mode) {
		this.mode = mode;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}
	
	@Override
	public void onFailure(HttpException exception, String message) {
		String msg;
		switch (mode) {
		case 0:
			msg = "\u670d\u52a1\u5668\u5f02\u5e38,\u65e0\u54cd\u5e94";
			if (failureCallback != null) {
				failureCallback.error(2, msg);
			} else {
				ApiClient.toaster.showMessage(msg);
			}
			break;
			
		case 1:
			// Resetting here undoes a charset such as gbk that a helper set just before its POST.
			// It runs even when the request failed.
			ApiClient.charset = "utf-8";
			msg = "\u670d\u52a1\u5668\u5f02\u5e38,\u65e0\u54cd\u5e94";
			if (failureCallback != null) {
				failureCallback.error(2, msg);
			} else {
				ApiClient.toaster.showMessage(msg);
			}
			break;
			
		case 2:
			msg = message;
			if (failureCallback != null) {
				failureCallback.error(1, msg);
			}
			break;
			
		default:
			msg = message;
			if (failureCallback != null) {
				failureCallback.error(1, msg);
			}
			break;
		}
		
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result;
		JSONObject jsonObject;
		switch (mode) {
		case 0:
			result = (String) responseInfo.result;
			
			// Without a success callback the body is never parsed, so a malformed response then
			// goes unreported as well.
			if (successCallback != null) {
				try {
					jsonObject = JSON.parseObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					if (failureCallback != null) {
						failureCallback.error(1, "Json\u6570\u636e\u89e3\u6790\u9519\u8bef");
					} else {
						ApiClient.toaster.showMessage("Json\u6570\u636e\u89e3\u6790\u9519\u8bef");
					}
					// Leaves the switch so that result is not called after a parse failure.
					break;
				}
				successCallback.result(jsonObject, result);
			}
			
			break;
			
		case 1:
			ApiClient.charset = "utf-8";
			
			result = (String) responseInfo.result;
			
			if (successCallback != null) {
				try {
					jsonObject = JSON.parseObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					if (failureCallback != null) {
						failureCallback.error(1, "Json\u6570\u636e\u89e3\u6790\u9519\u8bef");
					} else {
						ApiClient.toaster.showMessage("Json\u6570\u636e\u89e3\u6790\u9519\u8bef");
					}
					break;
				}
				successCallback.result(jsonObject, result);
			}
			break;
			
		case 2:
			result = (String) responseInfo.result;
			
			if (successCallback != null) {
				try {
					jsonObject = JSON.parseObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					if (failureCallback != null) {
						// Unlike modes 0 and 1, the unparsed body itself becomes the error
						// message, with code 0.
						failureCallback.error(0, result);
					}
					break;
				}
				successCallback.result(jsonObject, result);
			}
			
			break;
			
		default:
			result = (String) responseInfo.result;
			
			if (successCallback != null) {
				try {
					jsonObject = JSON.parseObject(result);
				} catch (Exception e) {
					e.printStackTrace();
					if (failureCallback != null) {
						failureCallback.error(0, result);
					}
					break;
				}
				successCallback.result(jsonObject, result);
			}
			
			break;
		}
		
	}
	
}
