/*
 * Builds requests to a single base URL, sends them with xUtils and reports results through
 * ApiCallback. Most endpoint helpers either call getRequest for a GET or enter the requestPlain to
 * requestFourPairs chain, which ends in a POST from postSevenPairs. Before sending, each URL gets
 * a random time parameter and a lang parameter from the saved language preference, and each
 * request builds a new client. The static charset field is shared state: some helpers set it
 * before a POST, postSevenPairs reads it when building the body, and the mode 1 callback or the
 * offline path sets it back to utf-8.
 */
package net.ellazo;

import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.util3.NetworkUtil;
import app.common.util.SessionHelper;
import app.util3.CommonUtil;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public abstract class ApiClient {
	
	public static final String baseUrl = "https://www.quizhost.example";
	
	public static final HttpRequest.HttpMethod postMethod = HttpRequest.HttpMethod.POST;
	public static final HttpRequest.HttpMethod getMethod = HttpRequest.HttpMethod.GET;
	/**
	 * Overwritten by every call to createHttpUtils, so it holds only the client of the most recent
	 * request.
	 */
	public static HttpUtils httpUtils = null;
	
	/** 消息提示器 */
	public final static OpenIdProvider toaster = new OpenIdProvider(29);
	
	public static void myGroup(String page, String pageSize, String type, OnSuccess onSuccess, OnFailure onFailure){
		// Values go into the query as given. For example, page "2", pageSize "20" and type "1"
		// give /group/mygroup/?p=1&page=2&pagesize=20&type=1.
		getRequest("/group/mygroup/?p=1&page="+page+"&pagesize="+pageSize+"&type="+type, onSuccess, onFailure);
	}
	
	public static void findGroup(String page, String pageSize, String type, OnSuccess onSuccess, OnFailure onFailure){
		getRequest("/group/findgroup/?p=1&page="+page+"&pagesize="+pageSize+"&type="+type, onSuccess, onFailure);
	}
	
	/**
	 * 根据group id取组
	 * 
	 * @param groupId
	 * @param onSuccess
	 * @param onFailure
	 */
	public final static void getGroup(String groupId, OnSuccess onSuccess, OnFailure onFailure) {
		// getRequest does not read charset, so this only affects the body encoding of a later
		// POST.
		charset = "utf-8";
		getRequest("/group/group/?p=1&gtype=group&id=" + groupId, onSuccess, onFailure);
	}
	
	/**
	 * 考试专用
	 * 
	 * @param onSuccess
	 * @param onFailure
	 */
	public static void examComplete(OnSuccess onSuccess, OnFailure onFailure){
		// Goes through the POST chain with every key empty, so the body carries no parameters.
		requestPlain("/vip/examcomplete?p=1", onSuccess, onFailure);
	}
	
	/**
	 * 设置配置
	 * 
	 * @param action
	 * @param data
	 * @param onSuccess
	 * @param onFailure
	 */
	public final static void editProfile(String action, String data, OnSuccess onSuccess, OnFailure onFailure){
		// A pair is left out of the body when its value is null or empty.
		requestTwoPairs("/member/profileedit?p=1", "action", action, "data", data,onSuccess, onFailure);
	}
	
	/**
	 * 发送手机验证码
	 * 
	 * @param phone
	 * @param type
	 * @param onSuccess
	 * @param onFailure
	 */
	public final static void sendPhoneCode(String phone, String type, OnSuccess onSuccess, OnFailure onFailure){
		// gbk stays in effect until this POST's mode 1 callback, or the offline branch of
		// postSevenPairs, sets it back to utf-8.
		charset = "gbk";
		requestTwoPairs("/app/phonecode", "phone", phone, "type", type, onSuccess, onFailure);
	}
	
	/**
	 * 搜索
	 * 
	 * @param type 类型
	 * @param k    关键字
	 * @param p    页数
	 * @param onSuccess
	 * @param onFailure
	 */
	public final static void search(String type,String k, String p, OnSuccess onSuccess, OnFailure onFailure){
		// getRequest neither reads nor resets charset, so it is set back to utf-8 here once the
		// request has been handed off.
		charset = "gbk";
		
		getRequest("/index/search" + "?p=1&type=" + type + "&k=" + k + "&page=" + p + "&pagesize=20",onSuccess, onFailure);
		charset = "utf-8";
	}
	
	/**
	 * 查看个人资料<br>
	 * <br>
	 * user_id为null时按0请求<br>
	 * 
	 * @param user_id
	 * @param onSuccess
	 * @param onFailure
	 */
	public final static void showProfile(String user_id, OnSuccess onSuccess, OnFailure onFailure)
	{
		// For example, user_id "15" gives /showprofile/id-15.html?p=1. appendTimeAndLanguage then
		// adds &time= because the path already has a query.
		getRequest("/showprofile/id-{id}.html?p=1".replace("{id}", (user_id == null ? "0" : user_id)), onSuccess, onFailure);
	}
	
	/**
	 * 益智题：按关(level)和题号(index)取一题（教程页 TeachActivity）
	 */
	public final static void requestPuzzleQues(String level, String index, OnSuccess onSuccess, OnFailure onFailure) {
		requestTwoPairs("/puzzle/puzzle?p=1", "level", level, "index", index, onSuccess, onFailure);
	}
	
	/**
	 * 编辑话题前取话题（标题和内容）
	 */
	public final static void getTopic(String topicId, OnSuccess onSuccess, OnFailure onFailure) {
		// There is no null default here as in showProfile, so a null topicId makes String.replace
		// throw NullPointerException.
		getRequest("/group/edittopic?id={id}&p=1".replace("{id}", topicId), onSuccess, onFailure);
	}
	
	/**
	 * 上传编辑器里的一张图片（在工作线程里调用，NetworkHelper.uploadFile 是同步的）。
	 * 成功时在主线程回调 result(json, "服务器上的图片路径;本地路径")；失败时若回调也是 OnFailure 则回调 error。
	 */
	public final static void uploadImage(final String path, final OnSuccess onSuccess) {
		String response = NetworkHelper.uploadFile(path, new File(path).getName(), SessionHelper.getSession());
		JSONObject json = null;
		try {
			// If parsing throws, json stays null, and the runnable below treats that as a failure
			// with an empty message.
			json = JSON.parseObject(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local so the anonymous Runnable can capture it.
		final JSONObject result = json;
		CommonUtil.runDelayed(new Runnable() {
			@Override
			public void run() {
				if (result != null && "success".equals(result.getString("state"))) {
					// The server url and local path are joined by a semicolon. For example, url
					// "/img/a.jpg" and path "/sdcard/a.jpg" give "/img/a.jpg;/sdcard/a.jpg".
					onSuccess.result(result, result.getString("url") + ";" + path);
				} else if (onSuccess instanceof OnFailure) {
					((OnFailure) onSuccess).error(OnFailure.ServerError, result == null ? "" : result.getString("state"));
				}
			}
		}, 0L);
	}
	
	/**
	 * 请求编码
	 */
	public static String charset = "utf-8";
	
	/**
	 * Chooses & or ? by whether a query already exists, appends a random long that may be
	 * negative, and then always appends &lang. For example, a base plus "/a" becomes base plus
	 * "/a?time=<random>&lang=zh-cn" when the language preference is 1 or unset. Any other stored
	 * value selects zh-tw.
	 */
	public final static String appendTimeAndLanguage(String url) {
		if (url.contains("?")) {
			url += "&time=" + new Random().nextLong();
		} else {
			url += "?time=" + new Random().nextLong();
		}
		
		int language = HttpUtils2.getIntPref("language", 1);
		if (language == 1) {
			url += "&lang=".concat("zh-cn");
		} else {
			url += "&lang=".concat("zh-tw");
		}
		
		return url;
	}
	
	/**
	 * Gets a fresh client from NetworkHelper on every call and stores it in httpUtils. It then
	 * sets a user agent of the form "<release> ,version:<versionName> ,Android ,<brand> <model>".
	 * versionName stays empty if the package lookup fails.
	 */
	public static HttpUtils createHttpUtils(){
		httpUtils = NetworkHelper.createHttpUtils();
		
		String model = Build.MODEL;
		String brand = Build.BRAND;
		String version = Build.VERSION.RELEASE;

		StringBuilder sb = new StringBuilder();
		sb.append(version);
		sb.append(" ,version:");
		PackageManager packageManager = BaseApplication.instance.getPackageManager();
		String version2 = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(BaseApplication.instance.getPackageName(), 0);
			version2 = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sb.append(version2);
		sb.append(" ,");
		sb.append("Android");
		sb.append(" ,");
		sb.append(brand);
		sb.append(" ");
		sb.append(model);
		
		// The whole source string is the token being replaced, so x equals the built string.
		String x = "Android".replace("Android", sb.toString());
		
		httpUtils.configUserAgent(x);
		
		return httpUtils;
	}
	
	public final static void requestPlain(String uri, OnSuccess onSuccess, OnFailure onFailure) {
		requestTwoPairs(uri, "", "", "", "", onSuccess, onFailure);
	}
	
	public final static void requestOnePair(String uri, String key, String value, OnSuccess onSuccess, OnFailure onFailure) {
		requestTwoPairs(uri, key, value, "", "", onSuccess, onFailure);
	}
	
	/**
	 * Each shorter overload fills its unused slots with empty strings. postSevenPairs skips those
	 * slots, so every overload sends a POST with only the given pairs.
	 */
	public final static void requestTwoPairs(String uri, String key, String value, String key2, String value2, OnSuccess onSuccess, OnFailure onFailure) {
		requestThreePairs(uri, key, value, key2, value2, "", "", onSuccess, onFailure);
	}
	
	public final static void requestThreePairs(String uri, String key, String value, String key2, String value2, String key3, String value3, OnSuccess onSuccess, OnFailure onFailure) {
		requestFourPairs(uri, key, value, key2, value2, key3, value3, "", "", onSuccess, onFailure);
	}
	
	public final static void requestFourPairs(String uri, String key, String value, String key2, String value2, String key3, String value3, String key4, String value4, OnSuccess onSuccess, OnFailure onFailure) {
		postSevenPairs(uri, key, value, key2, value2, key3, value3, key4, value4, "", "", "", "", "", "", onSuccess, onFailure);
	}
	
	public final static void postSevenPairs(String uri, String key, String value, String key2, String value2, String key3, String value3, String key4, String value4, String key5, String value5, String key6, String value6, String key7, String value7, OnSuccess onSuccess, OnFailure onFailure) {
		// Offline, nothing is sent. charset is reset, and the caller gets code 0 through
		// onFailure, or a toast when onFailure is null.
		if (!NetworkUtil.isNetworkAvailable()) {
			charset = "utf-8";
			if (onFailure != null) {
				onFailure.error(0, "\u65e0\u7f51\u7edc");
			} else {
				toaster.showMessage("\u7f51\u7edc\u5f02\u5e38");
			}
			return;
		}
		
		// charset is read once here, so a later assignment does not change this body's encoding.
		RequestParams requestParams = new RequestParams(charset);
		
		// A pair joins the body only when both key and value are non-empty. TextUtils.isEmpty also
		// treats null as empty.
		if (!TextUtils.isEmpty(key)) {
			if (!TextUtils.isEmpty(value)) {
				requestParams.addBodyParameter(key, value);
			}
		}
		
		if (!TextUtils.isEmpty(key2)) {
			if (!TextUtils.isEmpty(value2)) {
				requestParams.addBodyParameter(key2, value2);
			}
		}
		
		if (!TextUtils.isEmpty(key3)) {
			if (!TextUtils.isEmpty(value3)) {
				requestParams.addBodyParameter(key3, value3);
			}
		}
		
		if (!TextUtils.isEmpty(key4)) {
			if (!TextUtils.isEmpty(value4)) {
				requestParams.addBodyParameter(key4, value4);
			}
		}
		
		if (!TextUtils.isEmpty(key5)) {
			if (!TextUtils.isEmpty(value5)) {
				requestParams.addBodyParameter(key5, value5);
			}
		}
		
		if (!TextUtils.isEmpty(key6)) {
			if (!TextUtils.isEmpty(value6)) {
				requestParams.addBodyParameter(key6, value6);
			}
		}
		
		if (!TextUtils.isEmpty(key7)) {
			if (!TextUtils.isEmpty(value7)) {
				requestParams.addBodyParameter(key7, value7);
			}
		}
		
		if (!TextUtils.isEmpty("")) {
			if (!TextUtils.isEmpty("")) {
				requestParams.addBodyParameter("", "");
			}
		}
		
		String url = ApiClient.baseUrl + uri;
		url = appendTimeAndLanguage(url);
		
		HttpEntity entity;
		entity = requestParams.getEntity();
		if (null != entity) {
			long length = entity.getContentLength();
			// Entities of known length under 2k are read once; the result is discarded.
			if (-1 != length && length < 2048) {
				try {
					EntityUtils.toString(entity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		HttpUtils httpUtils = createHttpUtils();
		// Mode 1 makes ApiCallback set charset back to utf-8 when the response or failure arrives.
		httpUtils.send(postMethod, url, requestParams, new ApiCallback(onSuccess, onFailure, 1));
	}
	
	/**
	 * A GET carries no body and uses mode 0, which leaves charset untouched. Offline, onFailure
	 * gets code 0, unlike the code 2 that ApiCallback uses for server failures.
	 */
	public final static void getRequest(String uri, OnSuccess onSuccess, OnFailure onFailure) {
		if (NetworkUtil.isNetworkAvailable()) {
			String url = ApiClient.baseUrl + uri;
			url = appendTimeAndLanguage(url);
			HttpUtils httpUtils = createHttpUtils();
			httpUtils.send(getMethod, url, new ApiCallback(onSuccess, onFailure, 0));
		} else {
			if (onFailure != null) {
				onFailure.error(0, "\u7f51\u7edc\u5f02\u5e38");
			} else {
				toaster.showMessage("\u7f51\u7edc\u5f02\u5e38");
			}
		}
	}
	
}
