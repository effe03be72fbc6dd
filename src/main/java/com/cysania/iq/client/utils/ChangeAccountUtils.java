/*
 * Moves the session id (PHPSESSID) between the shared xUtils HTTP client's cookie store and shared
 * preferences. Switching accounts replaces the client's session cookie, and a stored id can be
 * saved or read back separately.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.net.XUtilsHelper;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 类 名 称：ChangeAccountUtils 类 描 述：切换账号工具类
 */
public class ChangeAccountUtils {
	public static void setHttpClientCookie(String PHPSESSID) {
		// 切换账号，设置新的PHPSESSID
		DefaultHttpClient mHttpClient = (DefaultHttpClient) XUtilsHelper
				.getHttpUtils().getHttpClient();
		// Clearing removes every cookie, not only the old session, so afterwards the client
		// carries just the new PHPSESSID.
		mHttpClient.getCookieStore().clear();
		BasicClientCookie cookie = new BasicClientCookie("PHPSESSID",
				PHPSESSID);
		cookie.setVersion(0);
		cookie.setDomain(".puzzle-app.example");
		cookie.setPath("/");
		mHttpClient.getCookieStore().addCookie(cookie);
	}

	public static String getHttpClientCookie() {
		DefaultHttpClient mHttpClient = (DefaultHttpClient) XUtilsHelper
				.getHttpUtils().getHttpClient();

		CookieStore cookieStore = mHttpClient.getCookieStore();
		// Reading also publishes the client's store through MyCookieStore.cookieStore.
		MyCookieStore.cookieStore = cookieStore;

		List<Cookie> cookies = cookieStore.getCookies();
		String sessionId = null;
		synchronized (cookieStore) {
			// If several PHPSESSID cookies exist, the last one in the list wins; with none the
			// result is null.
			for (Cookie cookie : cookies) {
				if ("PHPSESSID".equals(cookie.getName())) {
					sessionId = cookie.getValue();
				}
			}
		}
		return sessionId;
	}

	public static void setSharedPrePHPSESSID(String PHPSESSID) {
		SharedPreUtils.putString("PHPSESSID", PHPSESSID);
	}

	public static String getSharedPrePHPSESSID() {
		// Falls back to the string "null", not a null reference, when nothing is stored.
		return SharedPreUtils.getString("PHPSESSID", "null");
	}
}
