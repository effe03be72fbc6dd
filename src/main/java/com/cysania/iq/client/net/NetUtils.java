/*
 * Sends HTTP requests to a quiz server and prepares question and analysis HTML for display. The
 * synchronous GET and POST helpers share one DefaultHttpClient from NetworkTools and decode bodies
 * with the static encoding field. The charset overloads overwrite that field for one call and then
 * reset it to "utf-8". The first successful POST copies the client's cookie store and PHPSESSID
 * into MyCookieStore. The HTML helpers strip img and a tags, switch default-picture state on a
 * MainActivityForCollection context, and start xUtils image downloads whose results reach that
 * activity's handlers as messages.
 */
package com.cysania.iq.client.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.text.Html;
import android.util.Log;

import com.cysania.iq.client.MainActivityForCollection;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.HtmlUtil;
import com.cysania.iq.client.value.ConstantsValue;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 网络接口（网络请求，封装数据）
 * 
 */
public class NetUtils {

	private final static String TAG = "NetUtils";
	private static String user_agent = "Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11";
	private static String encoding = "utf-8";
	public static ExecutorService pool = Executors.newFixedThreadPool(5);
	/**
	 * Shared by the GET and POST helpers, so timeouts and user agent set on it carry over to later
	 * requests, and cookies it receives persist between calls.
	 */
	static private DefaultHttpClient client = NetworkTools.getHttpClient();
	/**
	 * Each image download overwrites this handle, so closeDownHandler can only cancel the most
	 * recent download.
	 */
	static HttpHandler<File> downHandler;

	public static DefaultHttpClient getDefaultHttpClient() {
		return client;
	}

	/**
	 * Asynchronous and returns nothing: the response body or failure message is only logged, and
	 * each call builds a new HttpUtils.
	 */
	public static void XUtilsPost(String url, RequestParams params) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.v(TAG, responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.v(TAG, msg);
			}
		});
	}

	/**
	 * The int arguments become body strings by concatenation, for example q_id 42 is sent as "42".
	 */
	public static void getPromble_XUtils(String serverUrl, String tag, int q_id, int star) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("tag", tag);
		params.addBodyParameter("q_id", q_id + "");
		params.addBodyParameter("star", star + "");

		XUtilsPost(serverUrl, params);

	}

	/**
	 * The charset is swapped in for one GET and then set back to "utf-8" whatever it was before;
	 * HttpClientGet catches its own exceptions, so the reset always runs.
	 */
	public static String HttpClientGet(String url, String ecode_tpye) {
		encoding = ecode_tpye;
		String result = HttpClientGet(url);
		encoding = "utf-8";
		return result;
	}

	/**
	 * Returns the body only for status 200; any other status, or any exception while connecting or
	 * reading, yields null.
	 */
	public static String HttpClientGet(String url) {
		// get不需要传参数，参数拼接在url后面
		String result = null;
		try {

			HttpGet get = new HttpGet(url);
			// Timeouts are 10000 ms (10 s) for both connect and socket read.
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, user_agent);
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() == 200) {
				// 请求和响应都成功了
				result = EntityUtils.toString(entity, encoding);
				Log.v(TAG, result);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends the list as a URL-encoded form and returns the body only on status 200, otherwise
	 * null.
	 */
	public static String HttpClientPost(String url, List<NameValuePair> list) {
		String result = null;

		try {
			HttpPost post = new HttpPost(url);
			post.addHeader("X-Requested-With", "XMLHttpRequest");

			// The form is encoded with the current value of the static encoding field, which the
			// three-argument overload may have changed.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, encoding);

			post.setEntity(entity); // 可以发送Entity对象了。

			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, user_agent);
			HttpResponse response = client.execute(post);

			if (response.getStatusLine().getStatusCode() == 200) {
				// 请求和响应都成功了
				HttpEntity resEntity = response.getEntity();
				result = EntityUtils.toString(resEntity, encoding);

				Log.v(TAG, result);

				// 尚未保存cookieStore时，保存cookieStore并记录PHPSESSID
				if (MyCookieStore.cookieStore == null) {
					CookieStore cookieStore = client.getCookieStore();
					MyCookieStore.cookieStore = cookieStore;
					List<Cookie> cookies = cookieStore.getCookies();

					// If several cookies are named PHPSESSID the last one wins; if there is none,
					// PHPSESSID keeps its previous value.
					for (Cookie cookie : cookies) {
						if ("PHPSESSID".equals(cookie.getName())) {
							MyCookieStore.PHPSESSID = cookie.getValue();
						}
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same swap-and-reset pattern as the GET overload: encoding is set for this call and restored
	 * to "utf-8" afterwards.
	 */
	public static String HttpClientPost(String url, List<NameValuePair> list, String ecode_type) {

		encoding = ecode_type;
		String result = HttpClientPost(url, list);

		encoding = "utf-8";

		return result;
	}

	public static String getPromble_HttpClient(String serverUrl, String tag, String q_id, String star) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		BasicNameValuePair tagBasic = new BasicNameValuePair("tag", tag);
		BasicNameValuePair q_idBasic = new BasicNameValuePair("q_id", q_id);
		BasicNameValuePair starBasic = new BasicNameValuePair("star", star);

		params.add(tagBasic);
		params.add(q_idBasic);
		params.add(starBasic);

		String result;
		// A tag starting with this prefix goes through the charset overload with "utf-8"; other
		// tags use whatever encoding is currently set.
		if (tag.startsWith("决策判断")) {
			result = HttpClientPost(serverUrl, params, "utf-8");
		} else
			result = HttpClientPost(serverUrl, params);

		return result;
	}

	public static String getPrombleById_HttpClient(String url, String q_id) {

		// The placeholder is replaced by the question id; a URL without the placeholder is
		// requested unchanged.
		url = StringUtils.replace(url, "【q_id】", q_id);
		String result = HttpClientGet(url);

		// String.valueOf turns a null result into the text "null" for logging.
		Log.v(TAG, String.valueOf(result));
		return result;
	}

	public static String getUserInfo_XUtils() {
		// Uses its own client with no timeouts instead of the shared one, so the shared cookies
		// are neither sent nor changed; the finally block shuts its connections down.
		DefaultHttpClient client = new DefaultHttpClient();
		String ret = null;
		try {
			HttpGet get = new HttpGet("https://www.quiz-server.example/answer/getquestion?p=2");
			get.getParams().setParameter(CoreProtocolPNames.USER_AGENT, user_agent);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200) {
				// 请求和响应都成功了
				HttpEntity entity = response.getEntity();
				ret = EntityUtils.toString(entity, encoding);

				Log.v(TAG, ret);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return ret;

	}

	public static String login(List<NameValuePair> params) {

		// Goes through the shared POST, so a first successful login is what fills MyCookieStore.
		return HttpClientPost("https://www.quiz-server.example/index/login?p=1", params);
	}

	public static String getUserInfo_HttpClient() {

		return HttpClientGet("https://www.quiz-server.example/answer/getquestion?p=2");
	}

	public static String lookAnalysis(String q_id) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		BasicNameValuePair paramBasic = new BasicNameValuePair("q_id", q_id);

		params.add(paramBasic);
		// Posts only the q_id field; the shared client's cookies carry the session.
		return HttpClientPost("https://www.quiz-server.example/index/showanswernew?p=1", params);
	}

	public static String lookTips(String q_id) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		BasicNameValuePair paramBasic = new BasicNameValuePair("q_id", q_id);

		params.add(paramBasic);
		// Same single q_id form as lookAnalysis, sent to a different endpoint.
		return HttpClientPost("https://www.quiz-server.example/index/showtipsbuy?p=1", params);
	}

	/**
	 * 关闭图片下载
	 */
	public static void closeDownHandler() {
		// Cancels only the download last stored in downHandler; earlier ones keep running.
		if (downHandler != null) {
			downHandler.cancel();
			Log.v("NetUtils,", downHandler.getState().toString());
		}
	}

	public static void restartDownloadPic() {
		// Only logs; no download is started.
		L.v("重新下载图片");

	}

	/**
	 * 去除HTML中图片，增加文本段落长度
	 * 
	 * @param source
	 * @param context
	 * @param type
	 *            : <br>
	 *            0:对应推荐页面;<br>
	 *            1:对应收藏页面;
	 * @param q_id
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String removeHTMLTag(String source, final Context context, int type, final String q_id) {

		String pattern = "(<img.*?>|<img.*?><br />)";
		Pattern p = Pattern.compile(pattern);
		String strNew = p.matcher(source).replaceAll("");

		// replaceAll returns an equal string only when no img tag matched, so noPic is true
		// exactly when the source has no image.
		boolean noPic = strNew.equals(source);

		// Types 0 and 1 make the same calls; any other type leaves the picture state alone and
		// starts no download.
		if (type == 0) {
			if (noPic) {
				Log.v(TAG + "无图", noPic + "" + type);
				((MainActivityForCollection) context).cancelQuestionDefaultPicture();
			} else {
				Log.v(TAG + "有图", noPic + "" + type);
				((MainActivityForCollection) context).setQuestionDefaultPicture();
			}
		}
		if (type == 1) {
			if (noPic) {
				Log.v(TAG + "无图", noPic + "" + type);
				((MainActivityForCollection) context).cancelQuestionDefaultPicture();
			} else {
				Log.v(TAG + "有图", noPic + "" + type);
				((MainActivityForCollection) context).setQuestionDefaultPicture();
			}
		}

		// Removes only the anchor tags, so the link text stays in the output.
		String pattern2 = "(<a.*?>|</a>)";
		Pattern p2 = Pattern.compile(pattern2);
		String tempStr = p2.matcher(strNew).replaceAll("");

		// ！！！图片不一定会回调的

		Html.ImageGetter imageGetter = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {

				Log.v(TAG + ",source", source);

				// Html.fromHtml calls getDrawable once for each img tag while it parses; returning
				// null means no drawable is inserted, and the image reaches the activity only
				// through the download callbacks.
				String url = addHttpIfMissing(source);
				HttpUtils http = new HttpUtils();

				// 本地图片路径
				url.substring(url.lastIndexOf("/") + 1);

				// Takes the extension from the last dot, for example ".../x.jpg" gives ".jpg"; a
				// URL without a dot makes substring(-1) throw.
				String filenameend = url.substring(url.lastIndexOf("."));
				// The file name is always the same fixed prefix plus extension, so each download
				// overwrites the previous file.
				String tagert_ = "one".concat(filenameend);
				String target = ConstantsValue.pro_img_local_path.concat(tagert_);

				Log.v(TAG + ",target", target);

				// The folder is rewritten only for the download URL, after the target name was
				// built from the original URL.
				url = url.replace("_thumbs", "images");

				Log.v(TAG + ",url", url);

				downHandler = http.download(url, target, new RequestCallBack<File>() {
					private int DOWNLOAD_IMG_SUCCESS = 103;
					private int DOWNLOAD_IMG_FAIL = 104;

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {

						Log.v(TAG, "onSuccess" + responseInfo.result.getAbsolutePath());
						Message message = Message.obtain();
						message.what = DOWNLOAD_IMG_SUCCESS;
						message.obj = responseInfo.result;

						((MainActivityForCollection) context).mainActivityHandler.sendMessage(message);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.v(TAG, "onFailure");

						((MainActivityForCollection) context).mainActivityHandler.sendEmptyMessage(DOWNLOAD_IMG_FAIL);

					}

					@Override
					public void onLoading(long total, long current, boolean isDownloading) {
						super.onLoading(total, current, isDownloading);
						Log.v(TAG, current + "/" + total);
						// Percent done, for example 512 of 2048 bytes gives 25, sent as the
						// message code to imgHandler.
						int progressNum = (int) (current * 100 / total);
						((MainActivityForCollection) context).imgHandler.sendEmptyMessage(progressNum);
					}

				});
				return null;
			}
		};// ImageGetter

		Html.ImageGetter imageGetter2 = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				int DOWNLOAD_IMG_SUCCESS;

				Log.v(TAG + ",source", source);

				String url = addHttpIfMissing(source);
				HttpUtils http = new HttpUtils();

				// 本地图片路径
				url.substring(url.lastIndexOf("/") + 1);

				String filenameend = url.substring(url.lastIndexOf("."));

				// Naming the file by q_id gives each question its own cached image in the
				// collection folder.
				String tagert_ = q_id.concat(filenameend);

				String target = ConstantsValue.pro_collection_img_local_path.concat(tagert_);

				File f = new File(target);

				// When the file already exists, no request is made and the success message is sent
				// at once, during the fromHtml call.
				if (f.exists()) {
					L.v("有图,直接返回" + f.getAbsolutePath());
					Message message = Message.obtain();

					// 有图
					DOWNLOAD_IMG_SUCCESS = 103;
					message.what = DOWNLOAD_IMG_SUCCESS;
					message.obj = f;

					((MainActivityForCollection) context).mainActivityHandler.sendMessage(message);

				} else {
					// 无图

					Log.v(TAG + ",target", target);

					url = url.replace("_thumbs", "images");

					Log.v(TAG + ",url", url);

					downHandler = http.download(url, target, new RequestCallBack<File>() {
						private int DOWNLOAD_IMG_SUCCESS = 103;
						private int DOWNLOAD_IMG_FAIL = 104;

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {

							Log.v(TAG, "onSuccess" + responseInfo.result.getAbsolutePath());
							Message message = Message.obtain();
							message.what = DOWNLOAD_IMG_SUCCESS;
							message.obj = responseInfo.result;

							( (MainActivityForCollection) context).mainActivityHandler.sendMessage(message);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							Log.v(TAG, "onFailure");

							( (MainActivityForCollection) context).mainActivityHandler.sendEmptyMessage(DOWNLOAD_IMG_FAIL);

						}

						@Override
						public void onLoading(long total, long current, boolean isDownloading) {
							super.onLoading(total, current, isDownloading);
							Log.v(TAG, current + "/" + total);
							int progressNum = (int) (current * 100 / total);

							( (MainActivityForCollection) context).imgHandler.sendEmptyMessage(progressNum);
						}

					});
				}

				return null;
			}
		};// ImageGetter

		// fromHtml is run only to trigger the ImageGetter; its Spanned result is discarded.
		if (type == 0) {
			Html.fromHtml(source, imageGetter, null);
		}
		if (type == 1) {
			Html.fromHtml(source, imageGetter2, null);
		}

		// Returns without waiting for the downloads, which finish later on their own callbacks.
		return HtmlUtil.delHTMLImageTag(tempStr);
	}

	/**
	 * 
	 * @param source 解释的text
	 * @param context
	 * @param type 0:对应推荐页面;1:对应收藏页面;
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String handleAnalysisText(String source, final Context context, final int type) {

		String pattern = "(<img.*?>|<img.*?><br />)";
		Pattern p = Pattern.compile(pattern);
		String strNew = p.matcher(source).replaceAll("");

		// As in removeHTMLTag, noPic is true only when no img tag was removed.
		boolean noPic = strNew.equals(source);

		if (noPic) {
			Log.v(TAG + "无图", noPic + "");
			if (type == 0) {
				((MainActivityForCollection) context).cancelAnalysisDefaultPicture();
			} else if (type == 1) {
				((MainActivityForCollection) context).cancelAnalysisDefaultPicture();
			}

		} else {
			Log.v(TAG + "有图", noPic + "");
			if (type == 0) {

				((MainActivityForCollection) context).setAnalysisDefaultPicture();
			} else if (type == 1) {
				((MainActivityForCollection) context).setAnalysisDefaultPicture();
			}
		}
		String pattern2 = "(<a.*?>|</a>)";
		Pattern p2 = Pattern.compile(pattern2);
		final String tempStr = p2.matcher(strNew).replaceAll("");

		Html.ImageGetter imageGetter = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {

				// Every image found during parsing sets the analysis default picture again, for
				// type 0 or 1.
				if (type == 0) {
					((MainActivityForCollection) context).setAnalysisDefaultPicture();
				} else if (type == 1) {
					((MainActivityForCollection) context).setAnalysisDefaultPicture();

				}
				Log.v(TAG + ",source", source);

				String url = addHttpIfMissing(source);
				HttpUtils http = new HttpUtils();

				// 本地图片路径
				url.substring(url.lastIndexOf("/") + 1);

				String filenameend = url.substring(url.lastIndexOf("."));
				String tagert_ = "one".concat(filenameend);
				// Analysis images go to their own folder under a fixed name, so each overwrites
				// the previous one; unlike the question path, the URL is not rewritten.
				String target = ConstantsValue.pro_analysis_img_local_path.concat(tagert_);

				Log.v(TAG + ",target", target);

				Log.v(TAG + ",url", url);

				downHandler = http.download(url, target, new RequestCallBack<File>() {
					// These codes differ from the question download codes, so the activity handler
					// can tell analysis results apart; no onLoading override is given, so no
					// progress is reported.
					private int DOWNLOAD_ANAYLYSIS_IMG_SUCCESS = 123;
					private int DOWNLOAD_ANAYLYSIS_IMG_FAIL = 124;

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {

						Log.v(TAG, "onSuccess" + responseInfo.result.getAbsolutePath());
						Message message = Message.obtain();
						message.what = DOWNLOAD_ANAYLYSIS_IMG_SUCCESS;
						message.obj = responseInfo.result;

						if (type == 0) {
							((MainActivityForCollection) context).mainActivityHandler.sendMessage(message);
						} else if (type == 1) {
							((MainActivityForCollection) context).mainActivityHandler.sendMessage(message);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.v(TAG, "onFailure");

						if (type == 0) {
							((MainActivityForCollection) context).mainActivityHandler.sendEmptyMessage(DOWNLOAD_ANAYLYSIS_IMG_FAIL);
						} else if (type == 1) {
							((MainActivityForCollection) context).mainActivityHandler.sendEmptyMessage(DOWNLOAD_ANAYLYSIS_IMG_FAIL);
						}

					}

				});

				return null;
			}
		};// ImageGetter

		// Parsed only to trigger image downloads; the returned text comes from tempStr.
		Html.fromHtml(source, imageGetter, null);

		return HtmlUtil.delHTMLSpanTag(tempStr);
	}

	/**
	 * Returns true only when an active network exists and both isConnected and a CONNECTED state
	 * agree; a null ConnectivityManager gives false.
	 */
	public static boolean isConnected(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivity) {

			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (null != info && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 检测是否为wifi网络
	 * 
	 * @param context
	 * @return
	 */

	public static boolean isWifi(Context context) {

		boolean result = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// With no active network, getActiveNetworkInfo() returns null, and the method then
			// reports false.
			if (connectivity != null && connectivity.getActiveNetworkInfo() != null
					&& connectivity.getActiveNetworkInfo().getType() == connectivity.TYPE_WIFI)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the check is reported as Wi-Fi.
			result = true;
		}
		return result;

	}

	public static String addHttpColonIfMissing(String src) {
		// 如果开头是http:返回本身,否则在开头拼接http:并返回
		String tagert;
		if (!src.startsWith("http:")) {
			tagert = "http:".concat(src);
		} else {
			tagert = src;
		}

		return tagert;
	}

	/**
	 * Checks only for "http", so both http and https URLs are returned unchanged and
	 * protocol-relative ones gain "http:".
	 */
	static String addHttpIfMissing(String url) {
		if (!url.startsWith("http")) {
			return "http:".concat(url);
		} else {
			return url;
		}
	}

	/**
	 * Same stripping as the four-argument version, without touching any activity or starting
	 * downloads.
	 */
	public static String removeHTMLTag(String source) {
		String pattern = "(<img.*?>|<img.*?><br />)";
		Pattern p = Pattern.compile(pattern);
		String strNew = p.matcher(source).replaceAll("");

		String pattern2 = "(<a.*?>|</a>)";
		Pattern p2 = Pattern.compile(pattern2);
		String tempStr = p2.matcher(strNew).replaceAll("");

		return HtmlUtil.delHTMLImageTag(tempStr);
	}

	/**
	 * 过滤掉题目里的超链接<a>和图片<img>,并将<p>标签转换为<br />
	 * @param source
	 * @return
	 */
	public static String filterHtmlTagForQuesContent(String source) {
		// 过滤html中a标签
		String pattern2 = "(<a.*?>|</a>)";
		// Unlike removeHTMLTag, matching ignores case, so <A> and <IMG> tags are also removed.
		Pattern p2 = Pattern.compile(pattern2, Pattern.CASE_INSENSITIVE);
		String tempStr = p2.matcher(source).replaceAll("");

		String pattern = "(<img.*?>|<img.*?><br />)";
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(tempStr);
		String contetn = m.replaceAll("");

		// Only bare <p> and </p> in all-lowercase or all-uppercase are replaced; a tag with
		// attributes such as <p class="x"> stays.
		contetn = contetn.replace("</p>", "<br />");
		contetn = contetn.replace("<p>", "<br />");
		contetn = contetn.replace("</P>", "<br />");
		contetn = contetn.replace("<P>", "<br />");
		
		//去除两个连续的<br><br>
		while(contetn.contains("<br /><br />")){
			// One replace pass halves a run of breaks, for example three become two, so the loop
			// repeats until only single breaks remain.
			contetn =	contetn.replace("<br /><br />","<br />");
		}
		
		final String br_flag = "<br />";
	    
		// 去除头尾的<br />
	    if(contetn.matches("^" + br_flag + ".*")){
	    	// The . in matches does not cross line breaks, so content containing a newline keeps
	    	// its leading or trailing break.
	    	contetn = contetn.substring(br_flag.length());
	    }
	    
	    if(contetn.matches(".*" + br_flag + "$")){
	    	contetn = contetn.substring(0, contetn.length() - br_flag.length());
	    }
	    
	    // 特殊字符处理
	    contetn = contetn.replace("&nbsp;", "");
	    contetn = contetn.replace("&quot;", "\"");
	    contetn = contetn.replace("&#65279;", "");	    
	    contetn = contetn.replace("&#228;", "ä");	    
	    contetn = contetn.replace("&#246;", "ö");	    
	    // &amp; is decoded last, so "&amp;quot;" becomes "&quot;" and not a quote character.
	    contetn = contetn.replace("&amp;", "&");

	    
		return contetn;

	}

}
