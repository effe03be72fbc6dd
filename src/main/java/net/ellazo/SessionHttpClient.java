/*
 * Sends GET and POST requests to complete URLs given by the caller, through one cached xUtils
 * client that carries a PHPSESSID cookie and decodes response text as gbk. getHttpUtils builds
 * that client lazily, and reset makes the next call rebuild it, which picks up the current session
 * id. Both request methods append the same time and lang parameters as ApiClient. They report
 * through ApiCallback modes 2 and 3, which pass raw server text on errors and leave
 * ApiClient.charset alone.
 */
package net.ellazo;

import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.common.util.SessionHelper;
import app.util3.NetworkUtil;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;

public abstract class SessionHttpClient {
	
	public static HttpUtils httpUtils = null;
	/**
	 * Set by reset, then checked and cleared by getHttpUtils, which also rebuilds whenever
	 * httpUtils is null.
	 */
	public static boolean needsReset = false;
	
	public static HttpUtils getHttpUtils() {
		if (httpUtils == null || needsReset) {
			needsReset = false;
			
			String model = Build.MODEL;
			String brand = Build.BRAND;
			String version = Build.VERSION.RELEASE;
			
			StringBuilder sb = new StringBuilder();
			sb.append("Android");
			sb.append(" ");
			sb.append(version);
			sb.append(" ,");
			sb.append("version:");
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
			sb.append(brand);
			sb.append(" ");
			sb.append(model);
			
			// The token "Android" in the template is replaced by the built string, giving
			// "Mozilla/5.0 (Android <release> ,version:<versionName> ,<brand> <model>)
			// AppleWebKit/..." with the rest unchanged.
			String x = "Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11".replace("Android", sb.toString());
			
			httpUtils = new HttpUtils(x);
			httpUtils.configResponseTextCharset("gbk");
			
			String token = "";
			// The live session id wins. The saved id is used only when the live one is empty, and
			// a saved value of the text "null" becomes an empty cookie value.
			String sphpsessid=NetworkHelper.getSessionId();
			if(TextUtils.isEmpty(sphpsessid)) {
				token = SessionHelper.getSavedSessionId();
				sphpsessid = !"null".equals(token) ? token : "";
			}
			
			BasicClientCookie clientCookie = new BasicClientCookie("PHPSESSID", sphpsessid);
			clientCookie.setVersion(0);
			// The leading dot lets the cookie match subdomains as well as the bare host.
			clientCookie.setDomain(".quizhost.example");
			clientCookie.setPath("/");
			((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore().addCookie(clientCookie);
		}
		return httpUtils;
	}
	
	public static String appendTimestamp(String url) {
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
	 * Takes effect at the next getHttpUtils call, when a new client with the current session
	 * cookie is built.
	 */
	public static void reset() {
		httpUtils = null;
		needsReset = true;
	}
	
	/**
	 * uri must be a full URL, since no base is prepended. Offline, onFailure gets code 2, and
	 * nothing at all happens when it is null.
	 */
	public final static void postRequest(String uri, RequestParams requestParams, OnSuccess onSuccess, OnFailure onFailure) {
		if (NetworkUtil.isNetworkAvailable()) {
			String url = uri;
			url = appendTimestamp(url);
			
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
			
			getHttpUtils().send(HttpRequest.HttpMethod.POST, url, requestParams, new ApiCallback(onSuccess, onFailure, 2));
		}else {
			if (onFailure != null) {
				onFailure.error(2, "NetError");
			}
		}
	}
	
	public final static void getRequest(String uri, OnSuccess onSuccess, OnFailure onFailure) {
		if (NetworkUtil.isNetworkAvailable()) {
			String url = uri;
			url = appendTimestamp(url);
			// Mode 3 takes ApiCallback's default branch, which reports the same way as mode 2.
			getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new ApiCallback(onSuccess, onFailure, 3));
		} else {
			if (onFailure != null) {
				onFailure.error(2, "NetError");
			}
		}
	}
	
}
