/*
 * Wraps one lazily built, shared HttpUtils client and its cookie store for the app's HTTP calls,
 * plus a few file, URL and device checks. Callers send GET and POST requests through it with a
 * timestamp and language parameter added to the URL, and results come back through SuccessResult
 * and ErrorResult callbacks. The first successful response copies the client's cookie store into
 * MyCookieStore, and later POSTs install that saved store into the client before sending, which
 * keeps the PHPSESSID session across calls. Cookie helpers blank, clear or restore session cookies
 * in that same store. Topic publishing reuses the shared client synchronously, while image upload
 * opens its own connection and sends the session id as a header.
 */
package com.cysania.iq.client.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.ReLoginSuccess;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.ChangeAccountUtils;
import com.cysania.iq.client.utils.FileUtils;
import com.cysania.iq.client.utils.MCrypt;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import app.util3.CommonUtil;

/**
 * xutils工具
 */
public class XUtilsHelper {

	/**
	 * Private so the class is only used through its static members.
	 */
	private XUtilsHelper() {

	}

	/**
	 * Created on first use by getHttpUtils; every request method reassigns it from there, so all
	 * calls share one client and its cookies.
	 */
	private static HttpUtils mHttpUtils;
	
	/**
	 * The next getHttpUtils call then builds a new client, whose cookie store starts without the
	 * old cookies until a POST installs MyCookieStore's saved store.
	 */
	public static void setmHttpUtilsNull(){
		mHttpUtils=null;
	}
	/**
	 * 获取sessionId
	 * 
	 * @return
	 */
	public static String getPhpSession() {
		// Besides reading the session id, this replaces MyCookieStore.cookieStore with the current
		// client's store. Returns the first PHPSESSID value found, or "" when no cookie has that
		// name.
		DefaultHttpClient client = (DefaultHttpClient) getHttpUtils()
				.getHttpClient();
		MyCookieStore.cookieStore = client.getCookieStore();
		List<Cookie> cookies = MyCookieStore.cookieStore.getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie ck = cookies.get(i);
			L.v(i+"PhpSession"+ck.getValue());
			if ("PHPSESSID".equals(ck.getName())) {
				return ck.getValue();
			}
		}
		return "";
	}

	/**
	 * 网络请求框架
	 * 
	 * @return
	 */
	public static HttpUtils getHttpUtils() {
		// Not synchronized; the client is set up once with a gbk response charset and a user agent
		// from UIUtils.getMobileInfo(), and later calls reuse it unchanged.
		if (mHttpUtils == null) {
			L.v("Xutils---http==null");
			mHttpUtils = new HttpUtils();
			// 设置返回的字符集
			mHttpUtils.configResponseTextCharset("gbk");

			mHttpUtils.configUserAgent(UIUtils.getMobileInfo());
			return mHttpUtils;
		}
		L.v("Xutils---http!=null");
		return mHttpUtils;
	}

	/**
	 * post请求
	 * 
	 * @param params
	 */
	public static void post(final android.app.Activity activity, String url,
			RequestParams params, final SuccessResult mSuccessResult,
			final ErrorResult mErrorResult) {
		// The activity is only used in onFailure: errors are reported only while this reference
		// still yields an activity, so a null activity means mErrorResult is never called.
		final SoftReference<android.app.Activity> ctx = new SoftReference<android.app.Activity>(
				activity);
		mHttpUtils = getHttpUtils();
		mHttpUtils.configResponseTextCharset("gbk");
		DefaultHttpClient client;
		// After setmHttpUtilsNull the client is new, so putting the saved store back keeps the
		// session cookie on this request.
		if (MyCookieStore.cookieStore != null) {
			client = (DefaultHttpClient) mHttpUtils.getHttpClient();
			client.setCookieStore(MyCookieStore.cookieStore);
		}
		// 附加时间戳和语言参数
		url = url.contains("?") ? url : url.concat("?time=" + new Random()
				.nextLong());
		// The stored language defaults to 1, which selects zh-cn; any other value selects zh-tw.
		if (SharedPreUtils.getInt("language", 1) == 1)
			url = url.concat("&lang=zh-cn");
		else
			url = url.concat("&lang=zh-tw");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						// Only the first successful response captures the store, because later
						// ones find it non-null; when several cookies are named PHPSESSID, the
						// last one wins.
						if (MyCookieStore.cookieStore == null) {
							if (mHttpUtils == null) {
								mHttpUtils = getHttpUtils();
							}
							DefaultHttpClient client = (DefaultHttpClient) mHttpUtils
									.getHttpClient();
							MyCookieStore.cookieStore = client.getCookieStore();
							List<Cookie> cookies = MyCookieStore.cookieStore
									.getCookies();
							for (Cookie ck : cookies) {
								if ("PHPSESSID".equals(ck.getName())) {
									MyCookieStore.PHPSESSID = ck.getValue();
								}
							}
						}
						// No null check here, so callers of this overload must pass a success
						// callback.
						mSuccessResult.result(res.result);
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						exception.printStackTrace();
						if (mErrorResult != null && ctx.get() != null) {
							mErrorResult.result(msg);
						}
					}

				});
	}

	/**
	 * post请求
	 * 
	 * @param params
	 */
	public static void post(final android.app.Activity activity, String url,
			RequestParams params, final SuccessResult mSuccessResult) {
		// Passes the same activity on with no error callback, so failures are only printed.
		post(new SoftReference<android.app.Activity>(activity).get(), url,
				params, mSuccessResult, null);
	}

	/**
	 * get请求
	 */
	public static void get(final android.app.Activity activity, String url,
			final SuccessResult mSuccessResult, final ErrorResult mErrorResult) {

		final SoftReference<android.app.Activity> ctx = new SoftReference<android.app.Activity>(
				activity);
		mHttpUtils = getHttpUtils();
		// 附加时间戳和语言参数
		url = url.contains("?") ? url.concat("&time=" + new Random().nextLong())
				: url.concat("?time=" + new Random().nextLong());
		if (SharedPreUtils.getInt("language", 1) == 1)
			url = url.concat("&lang=zh-cn");
		else
			url = url.concat("&lang=zh-tw");
		L.d("请求的url--" + url);
		mHttpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				if (MyCookieStore.cookieStore == null) {
					if (mHttpUtils == null) {
						mHttpUtils = getHttpUtils();
					}
					DefaultHttpClient client = (DefaultHttpClient) mHttpUtils
							.getHttpClient();
					MyCookieStore.cookieStore = client.getCookieStore();
					List<Cookie> cookies = MyCookieStore.cookieStore
							.getCookies();
					for (int i = 0; i < cookies.size(); i++) {
						Cookie ck = cookies.get(i);
						L.v(i+"PhpSession2"+ck.getValue());
						if ("PHPSESSID".equals(ck.getName())) {
							MyCookieStore.PHPSESSID = ck.getValue();
						}
					}
				}
				mSuccessResult.result(res.result);
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				exception.printStackTrace();
				// Unlike the activity POST, the error callback runs whether or not the activity is
				// still reachable.
				if (mErrorResult != null) {
					mErrorResult.result(msg);
				}
			}

		});
	}

	/**
	 * post请求
	 * 
	 * @param params
	 */
	public static void post(String url, RequestParams params,
			final SuccessResult mSuccessResult) {
		// With a null activity the error path is never taken, and the success callback still runs.
		post(null, url, params, mSuccessResult, null);
	}

	/**
	 * get请求
	 */
	public static void get(final android.app.Activity activity, String url,
			final SuccessResult mSuccessResult) {
		get(new SoftReference<android.app.Activity>(activity).get(), url,
				mSuccessResult, null);
	}

	/**
	 * post请求
	 * 
	 * @param params
	 */
	public static void post(String url, RequestParams params,
			final SuccessResult mSuccessResult, final ErrorResult mErrorResult) {
		// Routes to sendPost, which checks both callbacks for null.
		sendPost(url, params, mSuccessResult, mErrorResult);
	}

	/**
	 * 发布主题帖
	 * 
	 * @return
	 */

	public static String publishTopic(String title, String content,
			String cText, String id) {

		// The form is GBK-encoded below, matching the response decoding; captcha_text is sent with
		// a null value.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("captcha_text", null));

		String url = GlobalConstants.SERVER_URL + "/group/addtopic?id=" + id
				+ "&p=1";
		Log.v("url", url);

		HttpPost httpost = new HttpPost(url);
		httpost.addHeader("X-Requested-With", "XMLHttpRequest");

		try {

			UrlEncodedFormEntity uefEntity;
			uefEntity = new UrlEncodedFormEntity(params, "GBK");

			httpost.setEntity(uefEntity);

			// 取得HTTP response
			HttpResponse response = getHttpUtils().getHttpClient()
					.execute(httpost);

			// 取出回应字串
			HttpEntity entity = response.getEntity();
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				System.out.println("请求成功");
				if (entity != null) {
					return EntityUtils.toString(entity,
							"GBK");
				}
				return null;
			}
			// Consuming the body of a non-200 reply releases the connection for reuse by the
			// shared client.
			if (entity != null) {
				entity.consumeContent();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;

	}

	/**
	 * 发布主题图片
	 * 
	 * @return
	 */

	public static String uploadTopicImgs(String filePath, String fileTrueName,
			String mPHPSESSID) {
		// 最大10m的图片
		File uploadFile = new File(filePath);
		// Files of 10485760 bytes or more return "" without any request; a missing file skips this
		// check and fails later at FileInputStream, which returns null.
		if (uploadFile.exists()) {
			long bsize = uploadFile.length();
			if (bsize >= 10485760) {
				L.v("-----图片太大了----");
				return "";
			}
			L.v("-----bsize----" + bsize);

		}
		L.v("--uploadFile---" + filePath);
		String actionUrl = GlobalConstants.UPLOAD_TOPIC_URL;// 需要上传到的服务器地址
		String result = null;
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "*****";
		HttpURLConnection conn = null;
		DataOutputStream dos = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL url = new URL(actionUrl);
			conn = (HttpURLConnection) url.openConnection();

			// 设置连接参数
			conn.setDoOutput(true);// 允许连接提交信息
			conn.setDoInput(true);
			// 设置请求的方式
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "GBK");
			// 必须设置
			String FILE_COOKIE = "PHPSESSID=" + mPHPSESSID;// 获取cookie
			Log.i("PersonActivity", "new PHPSESSID set");
			conn.setRequestProperty("Cookie", FILE_COOKIE);
			conn.setRequestProperty("Content-Type", "multipart/form-data"
					+ ";boundary=" + boundary);

			// Replaces the calling thread's policy with one that only logs disk and network
			// access, so writing to the connection is not rejected on that thread; the policy
			// stays in effect after this method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build();
			StrictMode.setThreadPolicy(policy);
			dos = new DataOutputStream(conn.getOutputStream());
			// header2
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"pictitle\""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes("" + end);
			// header
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\"upfile\";"
					+ "filename=\"" + fileTrueName + "\"" + end);
			dos.writeBytes("Content-Type: " + "text/plain" + end);

			dos.writeBytes(end);
			// Streams the file in 8192-byte chunks, so large files are never held whole in memory.
			fStream = new FileInputStream(filePath);
			/* 设置每次写入8192bytes */
			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			/* 从文件读取数据至缓冲区 */
			while ((length = fStream.read(buffer)) != -1) {
				/* 将资料写入DataOutputStream中 */
				dos.write(buffer, 0, length);
			}
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);

			/* close streams */
			fStream.close();
			dos.close();
			// 读取响应内容

			is = conn.getInputStream();
			// The reply is decoded as GBK, the charset the request names.
			StringBuffer b = new StringBuffer();
			int ch;
			InputStreamReader reader = new InputStreamReader(is, "GBK");
			while ((ch = reader.read()) != -1) {
				b.append((char) ch);
			}
			L.v("--->" + b.toString().trim() + "------END");

			// The reply is read one char at a time and trimmed; any exception in the whole
			// exchange makes the result null.
			result = b.toString().trim();

		} catch (Exception e) {
			L.v("--->失败Fail:" + e);
			result = null;
		} finally {
			CommonUtil.closeQuietly(fStream);
			CommonUtil.closeQuietly(dos);
			CommonUtil.closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * 重新登录方法
	 */
	public static void reLogin(final ReLoginSuccess reLoginSuccess) {
		// Uses the stored account name and the encrypted stored password; if decryption throws,
		// the password stays "" and no request is sent.
		String loginUsername = SharedPreUtils.getString(
				"currentUserName", "");
		String pwd = SharedPreUtils.getString("pwd", "");
		MCrypt mcrypt = new MCrypt();
		String pwdAgain = "";
		try {
			pwdAgain = new String(mcrypt.decrypt(pwd));
		} catch (Exception e) {

			e.printStackTrace();
		}
		L.v("reLogin---" + loginUsername);
		if (!TextUtils.isEmpty(pwdAgain) && !TextUtils.isEmpty(loginUsername)) {

			RequestParams params = new RequestParams("utf-8");
			params.addBodyParameter("email", loginUsername);
			params.addBodyParameter("password", pwdAgain);
			params.addBodyParameter("ememberme", "1");
			// Goes through the activity overload with a null activity and no error callback, so a
			// failed login only prints its stack trace.
			post(null, GlobalConstants.LOGIN_URL, params, new SuccessResult() {

				@Override
				public void result(String response) {
					if (reLoginSuccess != null) {
						reLoginSuccess.onFinish(response);
					}

				}
			});

		}

	}

	/**
	 * 去掉cookie列表中多余的有负面影响的cookie
	 */
	public static void clearCookieAnsList() {

		// Works on the live client's store, which is the same store MyCookieStore holds once a
		// response has captured it.
		DefaultHttpClient client = (DefaultHttpClient) getHttpUtils()
				.getHttpClient();
		CookieStore store = client.getCookieStore();

		List<Cookie> cookies = store.getCookies();

		ArrayList<Cookie> reCookies = new ArrayList<Cookie>();
		for (Cookie ck : cookies) {
			L.v("---修正前的cookie---" + ck.getName() + "----" + ck.getValue());
			// Cookies whose names start with quiz_deadtime get an empty-valued twin with the same
			// name, domain and path; adding it replaces the original in the store, so the value is
			// blanked while the cookie stays.
			if (ck.getName().startsWith("quiz_deadtime")) {
				BasicClientCookie reCookie = new BasicClientCookie(ck.getName(), "");
				reCookie.setDomain(ck.getDomain());
				reCookie.setPath(ck.getPath());
				reCookies.add(reCookie);
			}
		}

		// The replacements are added only after the loop ends, so the store is not changed while
		// its list is walked.
		for (Cookie ck : reCookies) {
			store.addCookie(ck);

		}

		for (Cookie ck : cookies) {
			L.v("---修正后的cookie---" + ck.getName() + "----" + ck.getValue());
		}
		client.setCookieStore(store);
	}

	/**
	 * 清空Cookie，并恢复保存的PHPSESSID
	 */
	public static void clearQuizCookie() {

		DefaultHttpClient client = (DefaultHttpClient) getHttpUtils()
				.getHttpClient();
		CookieStore store = client.getCookieStore();
		// Drops every cookie, then puts back only the session id saved by ChangeAccountUtils,
		// which ends any other cookie state.
		store.clear();
		setSID(ChangeAccountUtils.getSharedPrePHPSESSID());

	}

	/**
	 * A null or empty id leaves the store untouched. The cookie uses version 0, a domain with a
	 * leading dot so subdomains receive it, and path "/".
	 */
	public static void setSID(String mPHPSESSID) {
		if (mPHPSESSID != null && !mPHPSESSID.equals("")) {
			BasicClientCookie sessionCookie = new BasicClientCookie(
					"PHPSESSID", mPHPSESSID);
			sessionCookie.setVersion(0);
			sessionCookie.setDomain(".quizsite.example");

			sessionCookie.setPath("/");

			DefaultHttpClient client = (DefaultHttpClient) getHttpUtils()
					.getHttpClient();
			CookieStore store = client.getCookieStore();
			store.addCookie(sessionCookie);
		}
	}

	/**
	 * post请求
	 * 
	 * @param params
	 */
	public static void sendPost(String url, RequestParams params,
			final SuccessResult mSuccessResult, final ErrorResult mErrorResult) {
		mHttpUtils = getHttpUtils();
		mHttpUtils.configResponseTextCharset("gbk");
		DefaultHttpClient client;
		// Same URL and cookie handling as the five-argument post, but both callbacks are checked
		// for null and the URL is logged.
		if (MyCookieStore.cookieStore != null) {
			client = (DefaultHttpClient) mHttpUtils.getHttpClient();
			client.setCookieStore(MyCookieStore.cookieStore);
		}
		// 附加时间戳和语言参数
		url = url.contains("?") ? url
				: url.concat("?time=" + new Random().nextLong());
		url = SharedPreUtils.getInt("language", 1) == 1 ? url.concat("&lang=zh-cn")
				: url.concat("&lang=zh-tw");
		L.d("Xutils-post", url);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> res) {
						if (MyCookieStore.cookieStore == null) {
							if (mHttpUtils == null) {
								mHttpUtils = getHttpUtils();
							}
							DefaultHttpClient client = (DefaultHttpClient) mHttpUtils
									.getHttpClient();
							MyCookieStore.cookieStore = client.getCookieStore();
							List<Cookie> cookies = MyCookieStore.cookieStore
									.getCookies();
							for (Cookie ck : cookies) {
								if ("PHPSESSID".equals(ck.getName())) {
									MyCookieStore.PHPSESSID = ck.getValue();
								}
							}
						}

						L.d("Xutils", res.result);
						if (mSuccessResult != null) {
							mSuccessResult.result(res.result);
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						exception.printStackTrace();
						if (mErrorResult != null) {
							mErrorResult.result(msg);
						}
					}

				});
	}

	/**
	 * get请求
	 */
	public static void sendGet(String url,
			final SuccessResult mSuccessResult, final ErrorResult mErrorResult) {

		mHttpUtils = getHttpUtils();
		// 附加时间戳和语言参数
		url = url.contains("?") ? url.concat("&time=" + new Random().nextLong())
				: url.concat("?time=" + new Random().nextLong());
		// Language selection matches the other methods: 1, the default, picks zh-cn.
		url = SharedPreUtils.getInt("language", 1) == 1 ? url.concat("&lang=zh-cn")
				: url.concat("&lang=zh-tw");
		L.d("Xutils-get", url);
		mHttpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				if (MyCookieStore.cookieStore == null) {
					if (mHttpUtils == null) {
						mHttpUtils = getHttpUtils();
					}
					DefaultHttpClient client = (DefaultHttpClient) mHttpUtils
							.getHttpClient();
					MyCookieStore.cookieStore = client.getCookieStore();
					List<Cookie> cookies = MyCookieStore.cookieStore
							.getCookies();
					for (Cookie ck : cookies) {
						if ("PHPSESSID".equals(ck.getName())) {
							MyCookieStore.PHPSESSID = ck.getValue();
						}
					}
				}
				if (mSuccessResult != null) {
					L.d("Xutils", res.result);
					mSuccessResult.result(res.result);
				}
			}

			@Override
			public void onFailure(HttpException exception, String msg) {
				exception.printStackTrace();
				if (mErrorResult != null) {
					mErrorResult.result(msg);
				}
			}

		});
	}

	/**
	 * 签到
	 * 
	 * @param score
	 *            签到成功后提示，获取的积分
	 */
	public static void submitCheckIn(final String score) {
		// 发送签到请求
		RequestParams params = new RequestParams("utf-8");
		// Sent through sendPost with no error callback, so network failures show nothing to the
		// user.
		XUtilsHelper.post(GlobalConstants.SUBMIT_CHECK_IN_URL, params,
				new SuccessResult() {

					@Override
					public void result(String response) {
						JSONObject jsonObject = null;
						try {
							// Unparsable or empty responses return silently; only a status of
							// "success" or "signed" shows a toast, and the score is appended to
							// the success text.
							jsonObject = (JSONObject) JSONObject.parse(response);
							if (jsonObject == null)
								return;
						} catch (Exception e) {
							return;
						}
						String status = (String) jsonObject.get("status");
						if ("success".equals(status)) {
							UIUtils.showToast(UIUtils
									.getString(R.string.str_673) + score);

						} else if ("signed".equals(status)) {
							UIUtils.showToast(UIUtils
									.getString(R.string.str_672));
						}
					}
				});

	}

	/**
	 * 图片压缩处理
	 * 
	 * @param filename
	 * @return
	 */
	private static String compress(final String filename) {
		// The first decode only fills in the image bounds; its bitmap result is not kept.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filename, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		// 采样率设为2
		newOpts.inSampleSize = 2;

		bitmap = BitmapFactory.decodeFile(filename, newOpts);

		// 图片质量压缩开始
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// This first encoding is only used to log its byte count; the buffer is reset and the
		// image encoded again.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		System.out.println(baos.toByteArray().length);
		L.v("处理压缩");

		baos.reset();// 重置baos即清空baos

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 按100%质量压缩，把压缩后的数据存放到baos中

		// Always the same file, up.jpg in the uppic folder, so each call overwrites the previous
		// output.
		String compressedFilename = FileUtils.getDir("uppic")
				.toString()
				+ File.separator + "up" + ".jpg";
		File file = new File(compressedFilename);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			baos.writeTo(fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return compressedFilename;
	}

	/**
	 * 统一站点地址为https，并把上传资源地址替换为CDN地址
	 * 
	 * @param html
	 * @param size
	 * @return
	 */
	public static String dealCDN(String html, String size) {
		String result = html;
		String https_host_s = "https://" + GlobalConstants.HOST;
		String http_host_s = "http://" + GlobalConstants.HOST;
		String dbhost_s = "//" + GlobalConstants.HOST;
		String https_cdn_s = "https://" + GlobalConstants.CDN_HOST;
		String http_cdn_s = "http://" + GlobalConstants.CDN_HOST;
		String dbcdn_s = "//" + GlobalConstants.CDN_HOST;

		result = result.replaceAll(https_host_s, dbhost_s)
				.replaceAll(http_host_s, dbhost_s).replaceAll(https_cdn_s, dbcdn_s)
				.replaceAll(http_cdn_s, dbcdn_s).replaceAll(dbhost_s, https_host_s)
				.replaceAll(dbcdn_s, https_cdn_s);

		String upload_path_s = GlobalConstants.HOST + "/upload/";
		String upload_path_s2 = GlobalConstants.HOST + "/js/ueditor/dialogs/";
		String cdn_upload_path_s = GlobalConstants.CDN_HOST + "/upload/";
		String cdn_upload_path_s2 = GlobalConstants.CDN_HOST
				+ "/js/ueditor/dialogs/";

		// Paths under /upload/ and the editor's dialogs folder on the main host are redirected to
		// the same paths on the CDN host.
		result = result.replaceAll(upload_path_s, cdn_upload_path_s).replaceAll(
				upload_path_s2, cdn_upload_path_s2);
		// size must be non-null. Any other value than big or small leaves image paths as they are.
		if (size.equals("big")) {
			if (result.indexOf("gif") == -1) {

				// The first replacement prevents doubling: "_thumbs/big/a.jpg" becomes
				// "_thumbs/a.jpg" and back, while "images/a.jpg" becomes "_thumbs/big/a.jpg".
				// Skipped entirely when "gif" appears anywhere in the text.
				result = result.replaceAll("_thumbs/big", "_thumbs")
						.replaceAll("_thumbs", "_thumbs/big")
						.replaceAll("images", "_thumbs/big");
			}
		} else if (size.equals("small"))
		{
			// The last step turns every big path back to plain thumbnails, so "images/a.jpg" ends
			// as "_thumbs/a.jpg", and this applies even to text containing gif.
			result = result.replaceAll("_thumbs/big", "_thumbs")
					.replaceAll("_thumbs", "_thumbs/big")
					.replaceAll("images", "_thumbs/big")
					.replaceAll("_thumbs/big", "_thumbs");
		}
		return result;

	}

	/**
	 * CDN处理
	 * 
	 * @param img_path
	 * @return
	 */
	public static String picSingleCDN(String img_path) {
		String resultSrc = img_path;
		// 非GIF图片转换为大图路径
		if (resultSrc.indexOf("gif") == -1) {

			// Same non-doubling big-path rewrite as dealCDN, keyed on the whole path containing
			// "gif".
			resultSrc = resultSrc.replaceAll("_thumbs/big", "_thumbs")
					.replaceAll("_thumbs", "_thumbs/big")
					.replaceAll("images", "_thumbs/big");
		}
		// 去掉CDN版本信息
		resultSrc = resultSrc.replaceAll(GlobalConstants.CDN_VER, "");
		// 不是GIF就加上CDN版本号
		if (resultSrc.indexOf("gif") == -1)
			resultSrc = resultSrc + GlobalConstants.CDN_VER;
		return resultSrc;
	}

	/**
	 * Compares the first four bytes and the very last byte with fixed values; an empty or short
	 * file reads -1 and fails the check.
	 */
	public static boolean isGifFile(File f) {
		FileInputStream fStream = null;
		try {
			fStream = new FileInputStream(f);
			int[] b = new int[5];
			b[0] = fStream.read();
			b[1] = fStream.read();
			b[2] = fStream.read();
			b[3] = fStream.read();
			// available() holds the bytes left after the first four, so skipping one less lands on
			// the last byte: in a 100-byte file it skips 95 and then reads byte 99.
			fStream.skip(fStream.available() - 1);
			b[4] = fStream.read();
			fStream.close();
			if (b[0] == 71 && b[1] == 73 && b[2] == 70 && b[3] == 56
					&& b[4] == 59)
				return true;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CommonUtil.closeQuietly(fStream);
		}
		return false;
	}

	/**
	 * Checks the first two and the last two bytes against fixed values.
	 */
	public static boolean isJpgFile(File f) {
		try {
			FileInputStream fStream = new FileInputStream(f);
			int[] b = new int[4];
			b[0] = fStream.read();
			b[1] = fStream.read();
			// After two reads, skipping available() minus 2 positions the stream on the final two
			// bytes: for 100 bytes it skips 96 and then reads bytes 98 and 99.
			fStream.skip(fStream.available() - 2);
			b[2] = fStream.read();
			b[3] = fStream.read();
			fStream.close();
			if (b[0] == 255 && b[1] == 216 && b[2] == 255 && b[3] == 217)
				return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 检测QQ是否安装
	 * 
	 * @param pContext
	 * @return
	 */
	public static boolean isQQClientAvailable(Context pContext) {
		// True when either of two fixed package names is installed, compared case-insensitively; a
		// null package list gives false.
		final PackageManager packageManager = pContext.getPackageManager();
		final List<PackageInfo> pinfo = packageManager
				.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equalsIgnoreCase("com.tencent.qqlite")
						|| pn.equalsIgnoreCase("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Despite the name, only checks whether the package is installed: getPackageInfo throws
	 * NameNotFoundException for a missing package, which yields false.
	 */
	public static boolean uninstallSoftware(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			if (manager.getPackageInfo(packageName, 0) != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return false;
	}

	/**
	 * Property keys looked up in the system build.prop by isMIUI.
	 */
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

	/**
	 * Reads build.prop from the system root directory and returns true if any of the three keys is
	 * present; if the file cannot be read it returns false.
	 */
	public static boolean isMIUI() {
		// 小米手机的判断需要判断提取到的版本信息是否为空
		Properties prop = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(Environment
					.getRootDirectory(), "build.prop"));
			prop.load(fis);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			CommonUtil.closeQuietly(fis);
		}
		return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
				|| prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
				|| prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
	}
}
