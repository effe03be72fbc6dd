/*
 * Sends HTTP requests to one web service and turns question HTML into displayable text, with its
 * images loaded in the background. Most request helpers share one static DefaultHttpClient, so the
 * session cookie set by setSID or sent by the server travels with every call that uses it. Some
 * helpers use HttpURLConnection or a fresh client per call instead, and those carry no cookies
 * from that store. The HTML helpers strip img and a tags from the text. They hand each image URL
 * to a three-thread pool, which downloads it through returnDrawable, scales it and leaves it in
 * the application cache for MainActivityForCollection. close() shuts down both the shared client
 * and the pool, so it belongs after the last request.
 */
package com.cysania.iq.client.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.MainActivityForCollection;
import com.cysania.iq.client.MyApplication;
import com.cysania.iq.client.R;
import com.cysania.iq.client.bean.SignResult;
import com.cysania.iq.client.utils.StreamUtils;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;
import com.lidroid.xutils.http.client.util.URLEncodedUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller in the process shares the same client, thread pool and
 * charset field.
 */
public class NetworkTools {
	/**
	 * Ends with a slash, so convertImageUrl appends relative paths with no leading slash.
	 */
	public static final String BASEURL = "https://www.puzzle-app.example/";

	/**
	 * The shared client's default content charset. Also used to decode replies in post, get,
	 * getXML and sendTopic, and to encode forms and queries in sendTopic and get(url, params).
	 */
	private static final String ENCODING = "GBK";

	/**
	 * Image-loading tasks from the string helpers are queued here, so at most three downloads run
	 * at once and any others wait their turn.
	 */
	public static ExecutorService executorService = Executors.newFixedThreadPool(3);

	/**
	 * Built once when the class loads. The field is still null at that moment, so getHttpClient
	 * builds the client and every later call returns this same instance.
	 */
	public static DefaultHttpClient httpClient = getHttpClient();

	/**
	 * Charset used by post(uri, params) to encode the form, and by postUTF both to encode the form
	 * and to decode the reply. It is one static field, so a value swapped in by post(URLPath,
	 * params, encoding) is seen by calls on any thread until it is restored.
	 */
	private static String UTF = HTTP.UTF_8;

	/**
	 * 获取DefaultHttpClient实例
	 */
	public static synchronized DefaultHttpClient getHttpClient() {

		// The method is synchronized, so two threads arriving together cannot both build a client;
		// once the field is set it is returned unchanged.
		if (httpClient == null) {

			// Create an HttpClient with the ThreadSafeClientConnManager.
			// This connection manager must be used if more than one thread will
			// be using the HttpClient.
			HttpParams params = new BasicHttpParams();

			// 设置一些基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// Bodies and header elements with no declared charset are read and written as GBK.
			HttpProtocolParams.setContentCharset(params, ENCODING);
			HttpProtocolParams.setHttpElementCharset(params, ENCODING);
			// With Expect: 100-continue, a POST sends its headers first and waits for the server's
			// go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams.setUserAgent(
					params,
					"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");
			// 超时设置
			/*
			 * 从连接池中取连接的超时时间
			 */
			ConnManagerParams.setTimeout(params, 100000);

			/*
			 * 连接超时
			 */
			HttpConnectionParams.setConnectionTimeout(params, 100000);

			/*
			 * 请求超时
			 */
			HttpConnectionParams.setSoTimeout(params, 100000);

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			// The http scheme uses plain sockets on port 80; URLs that name a port override the
			// default.
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// The https scheme uses the library's default SSL socket factory on port 443.
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

			// The thread-safe manager lets pool threads and the calling thread use this one client
			// at the same time.
			httpClient = new DefaultHttpClient(conMgr, params);
			// Browser-compatible cookie handling accepts the server's cookies and sends them back
			// on later requests. setSID and getSID read and write this same cookie store.
			httpClient.getParams().setParameter(
					ClientPNames.COOKIE_POLICY,
					CookiePolicy.BROWSER_COMPATIBILITY);

		}
		// Every caller gets the same instance, including after close(); a shut-down client is not
		// replaced.
		return httpClient;
	}

	/**
	 * 提交数据到服务器
	 * @param URLPath 所要提交到服务器的URL地址
	 * @param params 参数列表
	 * @param encoding 编码
	 * @return
	 * @throws IOException
	 */
	public static String post(String URLPath, List<NameValuePair> params, String encoding) throws IOException {
		// The charset is swapped only for the length of the inner call.
		UTF = encoding;
		try {
			// The swap changes only how the form is encoded; the reply is still decoded as GBK.
			return post(URLPath, params);
		} finally {
			// Runs in finally, so UTF-8 is restored even when the request throws.
			UTF = HTTP.UTF_8;
		}
	}

	/**
	 * 提交数据到服务器
	 * @param uri 所要提交到服务器的url地址
	 * @param params 参数列表
	 * @return
	 * @throws IOException
	 */
	public static String post(String uri,List<NameValuePair> params)
			throws IOException {
		// Stays null for a blank uri and for any status other than 200.
		String strResult = null;
		// A null or empty uri returns null without sending a request.
		if (uri != null && !uri.equals("")) {
			// 创建HttpPost对象
			HttpPost post = new HttpPost(uri);
			// Marks the request as an XMLHttpRequest-style call.
			post.addHeader("X-Requested-With", "XMLHttpRequest");
			// Pairs are URL-encoded in the current UTF charset; for example, ("a","b c") becomes
			// the body a=b+c.
			UrlEncodedFormEntity text = new UrlEncodedFormEntity(params, UTF);
			post.setEntity(text);
			// Runs on the shared client, so stored cookies such as the session cookie go with the
			// request.
			HttpResponse response = httpClient.execute(post);

			httpClient
					.getParams()
					.setParameter(
							"User-Agent",
							"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");

			HttpEntity entity = response.getEntity();
			// Only a 200 reply yields text; every other status leaves the result null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("请求成功");
				if (entity != null) {
					// Decoded as GBK whatever charset was used to encode the form.
					strResult = EntityUtils.toString(entity, ENCODING);
				}
			}
		} else {
			strResult = null;
		}
		return strResult;
	}

	/**
	 * Works like post(uri, params), but encodes the form and decodes the reply with the same UTF
	 * field. It logs and returns null for a blank uri.
	 */
	public static String postUTF(String uri, List<NameValuePair> params)
			throws IOException {
		String ret = null;
		if (uri != null && !uri.equals("")) {
			// 创建HttpPost对象
			HttpPost post = new HttpPost(uri);

			post.addHeader("X-Requested-With", "XMLHttpRequest");

			// 设置参数实体
			UrlEncodedFormEntity text = new UrlEncodedFormEntity(params, UTF);

			post.setEntity(text);

			httpClient
					.getParams()
					.setParameter(
							"User-Agent",
							"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");

			// Runs on the shared client, so the session cookie is sent.
			HttpResponse response = httpClient.execute(post);

			HttpEntity entity = response.getEntity();
			// Other statuses return null; IOExceptions from execute reach the caller.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				System.out.println("entity:" + entity);
				if (entity != null) {
					// 获取数据
					ret = EntityUtils.toString(entity, UTF);
					System.out.println("result:" + ret);
				}

			}
		} else {
			Log.e("NetworkTools", "Request uri cannot be null!");
			ret = null;
		}
		return ret;
	}
	/**
	 * 提交数据到服务器
	 *
	 * @param path
	 *            请求的网络路径
	 * @param param
	 *            已编码的表单参数
	 * @return 服务器返回的内容
	 */

	public static String basicpost(String path, String param) throws IOException {
		// Writes an already-encoded form string as the body and returns the reply text; an
		// exception from connecting or reading reaches the caller.
		URL url = new URL(path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Only the connect timeout is set here (3 s); reads use the connection's default.
		connection.setConnectTimeout(3000);
		connection.setDoOutput(true);// 允许连接提交信息
		connection.setUseCaches(false);// 不缓存
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		// The connection is opened first, then the body is written through its output stream.
		connection.connect();

		DataOutputStream out = new DataOutputStream(connection.getOutputStream());

		// writeBytes writes only the low 8 bits of each char, so param must already be
		// percent-encoded ASCII such as "a=1&b=2".
		out.writeBytes(param);
		out.flush();
		out.close();

		String rs = "";
		String result = "";
		// 获取请求成功的输入流
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				connection.getInputStream(), "GB2312"));

		// 输出获取到的结果
		System.out.println("=============================");
		System.out.println("Contents of post request");
		System.out.println("=============================");

		// readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
		while ((rs = reader.readLine()) != null) {

			result +=rs;

		}

		// getBytes uses the platform default charset (UTF-8 on Android), and those bytes are then
		// decoded again as UTF-8.
		result = new String(result.getBytes(), "UTF-8");
		return result;
	}

	/**
	 * Like postUTF, but fixed to UTF-8 for both the form and the reply, whatever the UTF field
	 * holds.
	 */
	public static String utfpost(String path, List<NameValuePair> params) throws IOException {
		String ret = null;
		if (path != null && !path.equals("")) {
			// 创建HttpPost对象
			HttpPost post = new HttpPost(path);

			post.addHeader("X-Requested-With", "XMLHttpRequest");

			// 设置参数实体
			UrlEncodedFormEntity text = new UrlEncodedFormEntity(params, "UTF-8");

			post.setEntity(text);

			httpClient
					.getParams()
					.setParameter(
							"User-Agent",
							"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");

			// Sent on the shared client, so the session cookie is included.
			HttpResponse response = httpClient.execute(post);

			HttpEntity entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				if (entity != null) {
					// 获取数据
					ret = EntityUtils.toString(entity, "UTF-8");
				}

			}
		} else {
			ret = null;
		}
		return ret;
	}
	/**
	 * 提交数据到服务器
	 * 
	 *@param path
	 *            请求的网络路径
	 * @param param
	 *            已编码的表单参数
	 * @return 服务器返回的内容
	 */

	public static String RegistPost(String path, String param)
			throws IOException {
		// Same steps as basicpost, with a 6 s connect timeout and no console output.
		URL url = new URL(path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(6000);
		connection.setDoOutput(true);// 允许连接提交信息
		connection.setUseCaches(false);// 不缓存
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF8");
		connection.connect();
		// writeBytes keeps only the low byte of each char, so param must be pre-encoded ASCII.
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		out.writeBytes(param);
		out.flush();
		out.close();

		String rs = "";
		String res = "";

		// 获取请求成功的输入流
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "GB2312"));
		// Lines are joined with no separator between them.
		while ((rs = reader.readLine()) != null) {
			res += rs;
		}
		// Re-encodes with the platform default charset and decodes as UTF-8, as basicpost does.
		res = new String(res.getBytes(), "UTF-8");
		return res;
	}

	/**
	 * Plain GET on the shared client. It returns the body as GBK text for a 200 reply with a body,
	 * and null for anything else or a blank uri.
	 */
	public static String get(String uri) throws IOException {
		String strResult = null;// 保存返回的数据
		if (uri != null && !uri.equals("")) {
			// 创建HttpGet对象
			HttpGet get = new HttpGet(uri);

			// 设置User-Agent
			httpClient
					.getParams()
					.setParameter(
							"User-Agent",
							"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");

			// Cookies from the shared store, including the session cookie, go with the request.
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			// 检验状态码，如果成功接收数据
			int code = response.getStatusLine().getStatusCode();
			if (code == 200 && entity != null) {// 返回为200则说明请求成功
				strResult = EntityUtils.toString(entity, ENCODING);// 得到返回的字符串
			}
		} else {
			strResult = null;
		}
		return strResult;
	}


	/**
	 * GET with the X-Requested-With header on the shared client. The reply is decoded as GBK, and
	 * a blank uri is logged and returns null.
	 */
	public static String getXML(String uri) throws IOException {
		String strResult = null;

		if (uri != null && !uri.equals("")) {
			HttpGet get = new HttpGet(uri);
			get.addHeader("X-Requested-With", "XMLHttpRequest");

			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			// Both a 200 status and a non-null entity are needed; otherwise the result stays null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK && entity != null) {
				strResult = EntityUtils.toString(entity, ENCODING);
			}
		} else {
			Log.e("NetworkTools", "Request uri cannot be null!");
			strResult = null;
		}

		return strResult;
	}

	/**
	 * 转换图片路径
	 * @param image_path 从服务器获取到的图片路径
	 * @param sizeType 图片的尺寸，big：大尺寸图；small：小尺寸图
	 * @return
	 */
	public static String convertImageUrl(String image_path,String sizeType) {
		// Null is returned for a null, empty or literal "false" path, and for any sizeType other
		// than "big" or "small".
		String img_url = null;
		if (image_path != null && !image_path.equals("") && !image_path.equals("false")) {
			// A switch on a String throws NullPointerException when sizeType is null and the path
			// passed the check above.
			switch (sizeType) {
				case "big":
					// For example, ("abc","big") gives BASEURL +
					// "data/uploaded-files/big/abc.jpg".
					img_url = BASEURL.concat("data/uploaded-files/big/")
							.concat(image_path).concat(".jpg");
					break;
				case "small":
					img_url = BASEURL.concat("data/uploaded-files/small/")
							.concat(image_path).concat(".jpg");
					break;
			}
		}
		return img_url;
	}
	/**
	 * Fetches an image. With type 1 and a known positive length, it saves the image under
	 * ConstantsValue.pro_img_local_path, reporting percent progress, and loads it from that file.
	 * Otherwise it decodes the shared client's response in memory. It returns null when nothing
	 * could be decoded.
	 */
	public static Drawable returnDrawable(final Activity context,final String url,
									final int type){
		System.out.println("aaa3context-type:"+type);
		System.out.println("aaa3context :"+context);
		System.out.println("aaa3context-url :"+url);
		Drawable d = null;

		if (url == null && !"".equals(url)) {
			Log.e("NetworkTools", "Image request url cannot be null!");
		} else {
			// The file name is the last path segment; for ".../small/abc.jpg" it is "abc.jpg".
			// With no slash, indexOf is -1 and the whole string is used.
			int indexOf=url.lastIndexOf("/");
			System.out.println("netImgName indexOf:"+indexOf);
			String netImgName=url.substring(indexOf+1);
			String localImgPath=ConstantsValue.pro_img_local_path+netImgName;
			// The path is published globally before the download starts, so other code can find
			// the file by this name.
			GloalValue.problemImgPath = localImgPath;
			System.out.println("tt1:"+localImgPath);
			new File(localImgPath);
			int downloadSize = 0;
			HttpEntity entity;
			HttpGet get = new HttpGet(url);
			try {
				// 设置User-Agent
				httpClient
					.getParams()
					.setParameter(
						"User-Agent",
							"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");
				// This shared-client response is read only on the in-memory path further down.
				HttpResponse response=httpClient.execute(get);

				URL temp=null;
				// A second, separate connection supplies the content length and the stream for the
				// file path.
				temp = new URL(url);
				// 获取远程连接对象，注意此时尚未真正连接
				URLConnection urlConn =temp.openConnection();
				// 连接远程资源
				urlConn.connect();
				entity = response.getEntity();
				// 从服务器获得响应头内容的长度
				long fileSize = urlConn.getContentLength();
				// 获取网络输入流
				InputStream is = urlConn.getInputStream();
				// getContentLength returns -1 when the server sends no length, and that case falls
				// through to the in-memory decode.
				if (fileSize >= 1 && is != null && type == 1) {//说明需要将文件存入文件系统
					// The HttpClient response is not read here; abort frees its pooled connection.
					get.abort();
					//存为本地文件，同时通知下载进度0-100
					System.out.println("netImgName:"+netImgName);
					// The directory is created on first use; the mkdirs result is only printed.
					File dir=new File(ConstantsValue.pro_img_local_path);
					if(!dir.exists()){
						boolean mkdirs=dir.mkdirs();
						System.out.println(mkdirs);
					}
					localImgPath=ConstantsValue.pro_img_local_path+netImgName;
					//开始一个文件流
					FileOutputStream outs=new FileOutputStream(localImgPath);
					// 下载文件时的缓存数组
					byte[] buffer = new byte[1024];

					int ch = 0;
					int downloadProgress = 0;
					while ((ch = is.read(buffer)) != -1) {
						outs.write(buffer, 0, ch);
						downloadSize += ch;
						// Percent done; for example, 512 of 2048 bytes gives 25.
						downloadProgress = (int) (downloadSize * 100 / fileSize);

						// Both branches send the same progress value. Any non-null context must be
						// a MainActivityForCollection, or the cast throws and the catch below ends
						// the download.
						if (context != null && !GloalValue.showMainActivity2) {
							System.out.println("--------" + downloadProgress);

							MainActivityForCollection activity = (MainActivityForCollection) context;
							activity.imgHandler.sendEmptyMessage(downloadProgress);

						} else if (context != null && GloalValue.showMainActivity2) {
							MainActivityForCollection activity = (MainActivityForCollection) context;
							activity.imgHandler.sendEmptyMessage(downloadProgress);
						}

					}
					// 关闭输入流，结束链接
					is.close();
					//关闭输出流
					outs.close();
					// Set before the early return, because the line near the end of the method is
					// skipped on this path.
					GloalValue.loadImgOk = true;
					d=Drawable.createFromPath(localImgPath);
					return d;
				}
				// Reached when type is not 1, when the length is unknown or zero, or when the
				// stream is null.
				int code = response.getStatusLine().getStatusCode();
				// Only a 200 reply with a body is decoded; otherwise d stays null.
				if(code==200 && entity != null){//返回为200则说明请求成功
					is = entity.getContent();
					d = Drawable.createFromStream(is, "src");
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even after an exception, so it marks the end of an attempt, not a success.
			GloalValue.loadImgOk = true;
		}
		return d;
	}

	/**
	 * 将JSONObject转换成Map
	 * @param jsonObject JSONObject对象
	 * @return Map对象
	 * @throws JSONException
	 */
	public static Map<String,String> toMap(JSONObject jsonObject) throws JSONException{
		// HashMap does not keep the JSON key order.
		Map<String,String> result = new HashMap<String, String>();
		Iterator<String> iterator = jsonObject.keys();
		String key = null;
		String value = null;
		while (iterator.hasNext()){
			key = iterator.next();
			// optString turns non-string values into text; for example, 5 becomes "5" and a nested
			// object becomes its JSON text.
			value = jsonObject.optString(key);
			result.put(key, value);

		}
		return result;
	}
	// 将含图片标签的字符串转Spanned
	public static Spanned stringToSpanned2(final Activity context, String string) {
		// The activity's application must be a MyApplication, or this cast throws.
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			// Html.fromHtml calls this once for each img tag it parses. It returns a placeholder
			// at once and queues the real download on the pool.
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				// Tells the activity, through the shared cache, that the text had at least one
				// image.
				application.setCache("has_pic", true);
				// 在线程池中加载图片
				executorService.submit(
					new Runnable() {
						@Override
						public void run() {
							String name = Thread.currentThread().getName();
							System.out.println("这个加载题目图片的名字是：" + name);
							Thread.currentThread().getId();
							// Records the pool thread doing this load so other code can reach it
							// through GloalValue.
							GloalValue.loadQuestionImgThread = Thread.currentThread();
							// Type 1 saves the image to disk and sends progress to the activity's
							// imgHandler.
							Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
							Display mdisplay = context.getWindowManager().getDefaultDisplay();
							int screenwidth = mdisplay.getWidth();
							mdisplay.getHeight();
							int w = drawable.getIntrinsicWidth();
							int h = drawable.getIntrinsicHeight();
							// Aspect ratio kept for the scaled height; for a 400x200 image, rate
							// is 0.5.
							float rate = ((float) h) / w;
							// Landscape images get 80% of the screen width and others 60%. With a
							// 1080-pixel screen, the 400x200 image becomes 864 wide and 432 high.
							if (w > h) {
								w = (int) (screenwidth * 0.8);
							} else {
								w = (int) (screenwidth * 0.6);
							}
							drawable.setBounds(0, 0, w, (int) (w * rate));
							// The scaled image is left in the application cache, and performed()
							// is then called on the activity from this pool thread.
							application.setCache("drawable_ready", false);
							application.setCache("drawable", drawable);
							((MainActivityForCollection) context).performed();
						}
					});

				// Placeholder drawn in the text until the real image is ready.
				return context.getResources().getDrawable(R.drawable.whitepic);
			}

		};

		// This first parse, with the getter, starts a download for every img tag in the original
		// string.
		Spanned spanned = Html.fromHtml(string, imgGetter, null);
		Log.i("string", string);
		// 获取剥离图片标签的字符串
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		// True when the pattern removed nothing, meaning the text had no img tag.
		boolean nopic = strNew.equals(string);
		if(nopic){
			Log.d("无图",""+nopic);
		}else{
			Log.d("有图",""+nopic);
		}
		Log.d("收藏题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");
		//判断将处理过的字符串转换为html格式是否有<img/>标签，有则按有图处理
		//无则按无图处理
		if(strNew1.contains("<img")) {
			// The getter is passed only when the text still contains "<img"; otherwise the text is
			// parsed with no image handling.
			spanned = Html.fromHtml(strNew1, imgGetter, null);
		}else{
			spanned = Html.fromHtml(strNew1,null, null);
		}
			return spanned;
	}

	// 将含图片标签的字符串转Spanned
	public static Spanned stringToSpanned(final Activity context, String string) {
		// Works like stringToSpanned2, but also resets loadImgOk, calls prePerformed() on the
		// activity and starts downloads only when image tags were found.
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				application.setCache("has_pic", true);
				// Cleared as each download is queued; returnDrawable sets it back to true when its
				// attempt ends.
				GloalValue.loadImgOk = false;
				// 在线程池中加载图片
				System.out.println("aaa588context : " + String.valueOf(context));
				executorService.submit(
					new Runnable() {
						@Override
						public void run() {
							String name = Thread.currentThread().getName();
							System.out.println("这个加载题目图片的名字是：" + name);
							Thread.currentThread().getId();
							GloalValue.loadQuestionImgThread = Thread.currentThread();
							Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
							Display mdisplay = context.getWindowManager().getDefaultDisplay();
							int screenwidth = mdisplay.getWidth();
							mdisplay.getHeight();
							int w = drawable.getIntrinsicWidth();
							int h = drawable.getIntrinsicHeight();
							float rate = ((float) h) / w;
							if (w > h) {
								w = (int) (screenwidth * 0.8);
							} else {
								w = (int) (screenwidth * 0.6);
							}
							drawable.setBounds(0, 0, w, (int) (w * rate));
							application.setCache("drawable_ready", false);
							application.setCache("drawable", drawable);
							((MainActivityForCollection) context).performed();
						}
					});
				return context.getResources().getDrawable(R.drawable.whitepic);
			}
		};

		String TAG = "NetworkTools";
		Log.i(TAG, "string:"+ string);
		// 获取剥离图片标签的字符串
		Spanned spanned;
		// Same tag-stripping pattern as in stringToSpanned2.
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		// True when nothing was removed.
		boolean nopic = strNew.equals(string);
		if(nopic){
			Log.d("无图","" + nopic);
		}else{
			((MainActivityForCollection)context).prePerformed();
			// Parsing the unstripped string runs the image getter once per img tag, which starts
			// the downloads. The text returned below stays stripped.
			Html.fromHtml(string, imgGetter, null);
			Log.d("有图","" + nopic);
		}
		Log.d("去图标签题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");
		Log.i(TAG, "strNew1："+strNew1);
		//判断将处理过的字符串转换为html格式是否有<img/>标签，有则按有图处理
		//无则按无图处理
		if(strNew1.contains("<img")) {
			Log.i(TAG, "有图");
			// Parsed with the getter only when "<img" is still present in the stripped text.
			spanned = Html.fromHtml(strNew1,imgGetter, null);
		}else {
			Log.i(TAG, "无图");
			// With no getter, the stripped text is parsed with no image handling.
			spanned = Html.fromHtml(strNew1, null, null);
		}
		System.out.println("NetworkTools:"+spanned);

		return spanned;
	}

	/**
	 * Starts the image downloads and returns the cleaned text as a String instead of a Spanned.
	 * The context must be a MainActivityForCollection whose application is a MyApplication.
	 */
	public static String stringToString(final Activity context, String string){
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				application.setCache("has_pic", true);
				// 在线程池中加载图片
				System.out.println("aaa2context : " + String.valueOf(context));

				executorService.submit(
						new Runnable() {
							@Override
							public void run() {
								String name = Thread.currentThread().getName();
								System.out.println("这个加载题目图片的名字是：" + name);
								Thread.currentThread().getId();
								GloalValue.loadQuestionImgThread = Thread.currentThread();
								Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
								Display mdisplay = context.getWindowManager().getDefaultDisplay();
								int screenwidth = mdisplay.getWidth();
								mdisplay.getHeight();
								int w = drawable.getIntrinsicWidth();
								int h = drawable.getIntrinsicHeight();
								float rate = ((float) h) / w;
								if (w > h) {
									w = (int) (screenwidth * 0.8);
								} else {
									w = (int) (screenwidth * 0.6);
								}
								drawable.setBounds(0, 0, w, (int) (w * rate));
								application.setCache("drawable_ready", false);
								application.setCache("drawable", drawable);
								((MainActivityForCollection) context).performed();
							}
						});
				return context.getResources().getDrawable(R.drawable.whitepic);
			}

		};

		String TAG = "NetworkTools";
		Log.i(TAG, "string:"+ string);
		// Parsing the original text runs the getter once per img tag, which queues the downloads.
		Spanned spanned = Html.fromHtml(string, imgGetter, null);
		// 获取剥离图片标签的字符串
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		boolean nopic = strNew.equals(string);
		if(nopic){
			Log.d("无图","" + nopic);
		}else{
			((MainActivityForCollection)context).prePerformed();
			Log.d("有图","" + nopic);
		}
		Log.d("去图标签题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");

		// This parse is only printed; the method returns the string.
		spanned = Html.fromHtml(strNew1,null, null);
		System.out.println("NetworkTools:"+spanned);

		// The text with img and a tags removed; other HTML stays in place.
		return strNew1;
	}

	/**
	 * Same steps as stringToString, but the load task does not record its thread in GloalValue.
	 */
	public static String stringToString2(final Activity context, String string){
		Spanned spanned;
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				application.setCache("has_pic", true);
				// 在线程池中加载图片
				executorService.submit(
						new Runnable() {
							@Override
							public void run() {
								Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
								Display mdisplay = context.getWindowManager().getDefaultDisplay();
								int screenwidth = mdisplay.getWidth();
								mdisplay.getHeight();
								int w = drawable.getIntrinsicWidth();
								int h = drawable.getIntrinsicHeight();
								float rate = ((float) h) / w;
								if (w > h) {
									w = (int) (screenwidth * 0.8);
								} else {
									w = (int) (screenwidth * 0.6);
								}
								drawable.setBounds(0, 0, w, (int) (w * rate));
								application.setCache("drawable_ready", false);
								application.setCache("drawable", drawable);
								((MainActivityForCollection) context).performed();
							}
						});
				return context.getResources().getDrawable(R.drawable.whitepic);
			}

		};

		String TAG = "NetworkTools";
		Log.i(TAG, "string:"+ string);
		// Starts a download for each img tag in the original text.
		spanned = Html.fromHtml(string, imgGetter, null);
		// 获取剥离图片标签的字符串
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		boolean nopic = strNew.equals(string);
		if(nopic){
			Log.d("无图","" + nopic);
		}else{
			((MainActivityForCollection)context).prePerformed();
			Log.d("有图","" + nopic);
		}
		Log.d("去图标签题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");

		spanned = Html.fromHtml(strNew1,null, null);
		System.out.println("NetworkTools:"+spanned);

		return strNew1;
	}

	/**
	 * Same flow as stringToString2, but it writes to the cache keys ending in "2" and does not
	 * call performed() when an image is ready.
	 */
	public static String stringToString2a(final Activity context, String string){
		Spanned spanned;
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				// The "2" suffix keeps this text's image flag apart from the one set by the plain
				// helpers.
				application.setCache("has_pic2", true);
				// 在线程池中加载图片
				executorService.submit(
						new Runnable() {
							@Override
							public void run() {
								Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
								Display mdisplay = context.getWindowManager().getDefaultDisplay();
								int screenwidth = mdisplay.getWidth();
								mdisplay.getHeight();
								int w = drawable.getIntrinsicWidth();
								int h = drawable.getIntrinsicHeight();
								float rate = ((float) h) / w;
								if (w > h) {
									w = (int) (screenwidth * 0.8);
								} else {
									w = (int) (screenwidth * 0.6);
								}
								drawable.setBounds(0, 0, w, (int) (w * rate));
								// Stored under the "2" keys; this path only logs, so the activity
								// must look in the cache itself.
								application.setCache("drawable_ready2", false);
								application.setCache("drawable2", drawable);
								Log.d("解析图片","好了");
							}
						});
				return context.getResources().getDrawable(R.drawable.whitepic);
			}

		};

		String TAG = "NetworkTools";
		Log.i(TAG, "string:"+ string);
		// Queues a download for each img tag in the original text.
		spanned = Html.fromHtml(string, imgGetter, null);
		// 获取剥离图片标签的字符串
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		boolean nopic = strNew.equals(string);
		if(nopic){
			Log.d("无图","" + nopic);
		}else{
			((MainActivityForCollection)context).analysisNoPic();
			Log.d("有图","" + nopic);
		}
		Log.d("去图标签题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");

		spanned = Html.fromHtml(strNew1,null, null);
		System.out.println("NetworkTools:"+spanned);

		return strNew1;
	}

	/**
	 * Same flow as stringToString2a, but uses cache keys ending in "1" and calls analysisYesPic()
	 * or analysisNoPic() on the activity.
	 */
	public static String stringToStringa(final Activity context, String string){
		Spanned spanned;
		final MyApplication application = (MyApplication) context.getApplication();

		// 我们定义了一个内联的ImageGetter类并且在其中重写了getDrawable()方法并且返回一个Drawable对象
		Html.ImageGetter imgGetter = new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				context.getResources().getDrawable(R.drawable.whitesquare);
				// The "1" suffix separates this text's flag from the plain and "2" variants.
				application.setCache("has_pic1", true);
				// 在线程池中加载图片
				executorService.submit(
						new Runnable() {
							@Override
							public void run() {
								Drawable drawable = NetworkTools.returnDrawable(context, source, 1);
								Display mdisplay = context.getWindowManager().getDefaultDisplay();
								int screenwidth = mdisplay.getWidth();
								mdisplay.getHeight();
								int w = drawable.getIntrinsicWidth();
								int h = drawable.getIntrinsicHeight();
								float rate = ((float) h) / w;
								if (w > h) {
									w = (int) (screenwidth * 0.8);
								} else {
									w = (int) (screenwidth * 0.6);
								}
								drawable.setBounds(0, 0, w, (int) (w * rate));
								application.setCache("drawable_ready1", false);
								// The scaled image waits under "drawable1" for the activity to
								// read.
								application.setCache("drawable1", drawable);
								Log.d("解析图片","好了");
							}
						});
				return context.getResources().getDrawable(R.drawable.whitepic);
			}

		};

		String TAG = "NetworkTools";
		Log.i(TAG, "string:"+ string);
		// Queues downloads for the original text's images before the tags are stripped.
		spanned = Html.fromHtml(string, imgGetter, null);
		// 获取剥离图片标签的字符串
		String pattern ="(<img.*?>|<img.*?><br />)";
		Pattern p=Pattern.compile(pattern);
		String strNew = p.matcher(string).replaceAll("");
		boolean nopic = strNew.equals(string);
		if(nopic){
			// Each branch tells the MainActivityForCollection whether the analysis has a picture. The context
			// must be that class.
			Log.d("无图","" + nopic);
			((MainActivityForCollection)context).analysisYesPic();
		}else{
			((MainActivityForCollection)context).analysisNoPic();
			Log.d("有图","" + nopic);
		}
		Log.d("去图标签题目",strNew);
		//将字符串中所有a标签去除
		String pattern1 = "(<a.*?>|</a>)";
		Pattern p1 = Pattern.compile(pattern1);
		String strNew1 = p1.matcher(strNew).replaceAll("");

		spanned = Html.fromHtml(strNew1,null, null);
		System.out.println("NetworkTools:"+spanned);

		return strNew1;
	}

	/**
	 * 将字符串中的HTML实体还原为普通字符，并将<br />换为换行
	 * @param string 需要处理的字符串
	 * @return
	 */
	public static String stringToHtml(String string) {
		// The order of the replacements matters. "&amp;" is replaced before "&lt;", so "&amp;lt;"
		// ends up as "<". The pair "&nbsp;&nbsp;" is handled before a single one, so three in a
		// row become a tab followed by a space. &#65279; is U+FEFF and is simply dropped.
		return string.replace("&apos;", "'").replace("&amp;", "&")
				              .replace("&quot;", "\"")
				              .replace("&nbsp;&nbsp;", "\t")
				              .replace("&nbsp;", " ")
				              .replace("&lt;", "<")
				              .replace("&gt;", ">")
				              .replace("<br />", "\r\n")
				              .replace("&#8226;", "•")
				              .replace("&#65279;", "");
	}
	
	/**
	 * Adds a session cookie with this value to the shared client's store, for the whole site and
	 * every path. A null or empty sid is ignored.
	 */
	public static void setSID(String sid){
		if(sid!=null && !sid.equals("")){
			// The cookie store replaces an existing cookie with the same name, domain and path, so
			// calling this again swaps the session.
			BasicClientCookie c=new BasicClientCookie("PHPSESSID",sid);
			c.setVersion(0);
			c.setDomain(".puzzle-app.example");
			c.setPath("/");
			httpClient.getCookieStore().addCookie(c);
		}
	}

	/**
	 * Returns the value of the first cookie named PHPSESSID in the shared store, or null if there
	 * is none.
	 */
	public static String getSID(){
		String sid=null;
		List<Cookie> cookies=httpClient.getCookieStore().getCookies();
		for(Cookie c:cookies){
			if(c.getName().equals("PHPSESSID")){
				sid=c.getValue();
				break;
			}
		}
		return sid;
	}
	
	/**
	 * Posts the optional reason through postUTF and parses the JSON reply into a SignResult.
	 */
	public static SignResult sign(String reason){
		String url="https://www.puzzle-app.example/index/signin?p=1";
		try 
		{
			List<NameValuePair> param=new ArrayList<NameValuePair>();
			if(reason!=""){
				URLEncoder.encode(reason,"GB2312").replace("%25", "%") ;
				// The reason is added unencoded; the form entity handles the encoding.
				param.add(new BasicNameValuePair("reason",reason));
			}
			String result=postUTF(url,param);
			// The anonymous TypeToken subclass keeps the generic type for Gson. A null result
			// makes Gson return null, and Gson's unchecked parse errors are not caught here.
			return parseJsonToClass(result, new TypeToken<SignResult>(){});
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}catch(IOException io){}
		// Reached after an encoding or I/O failure.
		return null;
	}
	
	/**
	 * After this, the static fields still hold the shut-down client and pool, so later requests
	 * fail and submit throws RejectedExecutionException.
	 */
	public static void close(){
		httpClient.getConnectionManager().shutdown();
		executorService.shutdown();
	}
	
	/**
	 * A new Gson is made on each call; a null json string yields null.
	 */
	public static <T> T parseJsonToClass(String json,TypeToken<T> type)
	{
		Gson gson=new Gson();
		return gson.fromJson(json, type.getType());
	}
	
	/**
	 * 使用HttpUrlConnection模拟Get请求
	 * @param path
	 * @param data
	 * @return
	 */
	public static String MyGet_HttpUrl(String path, String data) {
        // Uses HttpURLConnection, not the shared client, so no stored cookies are sent. Any
        // failure is printed and returns null.
        String result = null;
        try {
            String urlPath = path;
            if (data != null) {
                urlPath = path.concat("?").concat(data);
            }
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A 5 s read timeout and a 10 s connect timeout.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");
            // Only a 200 status reads the body; other codes return null.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                result = StreamUtils.readSteam(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
	/**
	 * 使用HttpUrlConnection模拟Post请求
	 * @param path
	 * @param data
	 * @return
	 */
	public static String MyPost_HttpUrl(String path, String data) {
		// Sends data as the raw POST body over HttpURLConnection, without the shared cookie store.
		// Any failure is printed and returns null.
		String result = null;
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent",
					"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");
			// The length is the char count of data.
			conn.setRequestProperty("Content-Length", data.length() + "");// 设置post请求的数据大小
			// Enabling output makes the connection send the request body.
			conn.setDoOutput(true);// 设置为post请求
			OutputStream os = conn.getOutputStream();
			// Encoded with the platform default charset.
			os.write(data.getBytes());

			// getResponseCode sends the request and waits for the reply status.
			if (conn.getResponseCode() == 200) {
				// 请求成功
				InputStream is = conn.getInputStream();
				result = StreamUtils.readSteam(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 使用HttpClient模拟Get请求
	 * @param path
	 * @param data
	 * @return
	 */
	public static String MyGet_HttpClient(String path, String data) {
		// A new DefaultHttpClient on each call, with library defaults except the User-Agent, so
		// the shared cookies are not used.
		String result = null;
		try {
			String urlPath = path;
			if (data != null) {
				urlPath = path.concat("?").concat(data);
			}
			HttpClient client = new DefaultHttpClient();
			HttpProtocolParams.setUserAgent(client.getParams(),
					"Mozilla/5.0 (Android) AppleWebKit/536.11 (KHTML, like Gecko) Chrome/20.0.1132.57 Safari/536.11");
			HttpGet httpGet = new HttpGet(urlPath);
			// Exceptions, including a null entity on a 200 reply, are caught below and return
			// null.
			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream is = response.getEntity().getContent();
				result = StreamUtils.readSteam(is);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用HttpClient模拟Post请求
	 * @param path
	 * @param params
	 * @return
	 */
	public static String MyPost_HttpClient(String path, List<NameValuePair> params) {
		// A fresh client posts the form as UTF-8, with no shared cookies and no X-Requested-With
		// header.
		String result = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(path);
			HttpEntity entity = new UrlEncodedFormEntity(params,"utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = client.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == 200) {
				// 请求成功
				InputStream is = response.getEntity().getContent();
				result = StreamUtils.readSteam(is);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 发送话题
	 * @param title
	 * @param content
	 * @param captcha_text
	 * @param g_id
	 * @return
	 */
	public static String sendTopic(String title,String content,String captcha_text,String g_id){
		// Posts a new topic to the group named by g_id, using the shared client so the session
		// cookie identifies the user.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content",content));
		params.add(new BasicNameValuePair("captcha_text",captcha_text));
		String strResult = null;
		// g_id is inserted into the query as given, with no encoding.
		String url="https://www.puzzle-app.example/group/addtopic?id="+g_id+"&p=1";
		Log.v("url",url);
		// 创建HttpPost对象
		HttpPost post = new HttpPost(url);
		post.addHeader("X-Requested-With", "XMLHttpRequest");
		try {
			// The form is encoded in GBK, the same charset used to decode the reply.
			UrlEncodedFormEntity text = new UrlEncodedFormEntity(params, ENCODING);
			post.setEntity(text);
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();
			// Only a 200 status yields text; errors are printed and return null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("请求成功");
				if (entity != null) {
					strResult = EntityUtils.toString(entity, ENCODING);
				}
			}
		}catch(Exception e) {
            e.printStackTrace();
		}
		return strResult;
	}
	/**
	 * 上传图片
	 * @param loacalImgPath 本地图片路径
	 * @param fileName 图片名称
	 * @param sid sessionid
	 * @return
	 */
	public static String uploadImg(String loacalImgPath, String fileName,String sid) {
		// Builds a multipart/form-data body by hand and streams the file into it. The session goes
		// in a Cookie header built from sid, not from the shared store. It returns the trimmed
		// reply, or null on any exception.
		String result = null;
		try {
			String uploadFile = loacalImgPath;
			String postUrl = "https://www.puzzle-app.example/imgupload/";
			String end = "\r\n";
			String twoHyphens = "--";
			// The boundary must match the Content-Type header and every delimiter written below.
			String boundary = "*****";

			URL url = new URL(postUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestMethod("GET");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "GBK");
			// Sent as a raw header, so an empty sid still produces the header "PHPSESSID=".
			String val = "PHPSESSID=" + sid;
			Log.i("PersonActivity", "new PHPSESSID set");
			con.setRequestProperty("Cookie", val);
			con.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);

			// penaltyLog only logs disk and network use; the policy stays on the calling thread
			// after this method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build();
			StrictMode.setThreadPolicy(policy);

			DataOutputStream ds;
			ds = new DataOutputStream(con.getOutputStream());

			// Each part starts with "--" plus the boundary and a CRLF, then its headers, a blank
			// line and the value.
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"pictitle\"" + end + end);
			// The pictitle part's value is empty; this line only ends it.
			ds.writeBytes(end);

			ds.writeBytes(twoHyphens + boundary + end);
			// The file part; fileName goes into the header as given.
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"upfile\";"
					+ "filename=\"" + fileName + "\"" + end); // Filename
			// The file part is labelled text/plain.
			ds.writeBytes("Content-Type: text/plain" + end);
			ds.writeBytes(end);

			FileInputStream fStream;

			fStream = new FileInputStream(uploadFile);

			// 设置每次写入8192bytes
			int bufferSize = 8192;
			// The file is copied 8 KB at a time, so large images never sit in memory whole.
			byte[] buffer = new byte[bufferSize];

			int length = -1;

			// 从文件读取数据至缓冲区
			while ((length = fStream.read(buffer)) != -1) {
				// 将资料写入DataOutputStream中
				ds.write(buffer, 0, length);
			}

			// The closing delimiter "--*****--" ends the multipart body.
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

			fStream.close();
			ds.close();
			// Reading the input stream completes the request and returns the reply.
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			// The reply is decoded as GBK, the charset the request names.
			InputStreamReader reader = new InputStreamReader(is, "GBK");
			while ((ch = reader.read()) != -1) {
				// Reads one char at a time into the buffer.
				b.append((char) ch);
			}

			result = b.toString().trim();
			System.out.println("--->" + b.toString().trim());
		} catch (Exception e) {
			System.out.println("--->失败Fail:" + e);
			result = null;
		}
		return result;
	}

	/**
	 * 使用HttpClient模拟Get请求
	 * @param url GET请求的链接
	 * @param params
	 * @return
	 * @throws IOException
	 */
	public static String get(String url, List<NameValuePair> params) throws IOException{
		// Sends a GET on the shared client with params appended as a GBK-encoded query. The reply
		// is decoded as GBK.
		String strResult = null;
		if (url != null && !url.equals("")) {
			String param = URLEncodedUtils.format(params, ENCODING);
			HttpGet httpGet = new HttpGet(url+param);

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// A non-200 status or an empty body returns null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK && entity != null) {
				strResult = EntityUtils.toString(entity, ENCODING);
			}
		} else {
			strResult = null;
		}
		return strResult;
	}

}
