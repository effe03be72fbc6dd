/*
 * Static helpers for an Android app: reflective device-identifier lookups cached in static fields,
 * bitmap decoding from Base64 text or HTTP response bodies, copying a response body to a file or
 * into an exception's message, WebView settings and teardown, short view animations, and a small
 * statistics map kept in an encrypted preference. The stat methods are static synchronized and so
 * share the class lock; appendStat and removeStat each run a whole load-modify-save cycle through
 * loadStatRecord and saveStatRecord under it. Every response helper reaches the body by casting
 * the MemoryStore's keys field to ResponseBody.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.DeadSystemException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.client.net.TaggedHolder;
import app.codec.Base64Codec;
import v5.BufferedSourceStream;
import app.http.DataBuffer;
import v5.Defaults;
import http.HttpException2;
import http.HttpRequestParams;
import http.ResponseBody;
import app.memory.MemoryStore;
import toast.ToastUtil;
import app.utils.SdkUtils;
import app.webview.WebViewClientWrapper;
import com.cysania.iq.client.activities.ActivityAnimationListener;
import com.umeng.analytics.pro.a0_2;
import web.share.WebCallbackHandler;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class AppUtils {
	public static Field reflectField;
	public static boolean flag;

	/**
	 * Looks the id up by reflection and caches it in deviceId; because an empty cache counts as
	 * unset, a failed lookup stores "" and the lookup is retried on the next call.
	 */
	public static String getDeviceId(Context context) {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		else {
			try {
				Class<?> clazz =Class.forName("com.meizu.cloud.utils.AppDeviceUtils");
				Method m =clazz.getDeclaredMethod("getId", Context.class);
				deviceId =(String)m.invoke(null, context);
			}
			catch(Exception e) {
				a0_2.z(e, new StringBuilder("getDeviceId error "), "DeviceUtils");
				deviceId ="";
			}
		}
		if (deviceId ==null) {
			deviceId ="";
		}
		return deviceId;
	}

	public static BitmapDrawable decodeDrawable(Context context, String base64BimapData) {
		InputStream inputStream =null;
		try {
			byte[] bitmapData =Base64Codec.decode(base64BimapData);
			inputStream =new ByteArrayInputStream(bitmapData);

			BitmapFactory.Options options =new BitmapFactory.Options();

			// The data is treated as 480 dpi art and scaled to the screen, e.g. a 300 px wide
			// image on a 320 dpi device decodes about 200 px wide.
			options.inDensity =DisplayMetrics.DENSITY_XXHIGH;

			options.inTargetDensity =context.getResources().getDisplayMetrics().densityDpi;

			Bitmap bm =BitmapFactory.decodeStream(inputStream, null, options);

			return new BitmapDrawable(context.getResources(), bm);
		}
		catch (Throwable e) {
			return null;
		}
		finally {
			if (inputStream !=null) {
				try {
					inputStream.close();
				}
				catch (Throwable e) {}
			}
		}
	}

	/**
	 * Rotates about the view's centre: open turns from -180 to 0 degrees, closed from 0 to -180,
	 * and fill-after keeps the final angle once the 500 ms run ends.
	 */
	public static void rotateArrow(final ImageView arrow, boolean open) {
		Animation arrowAnim = null;
		if (open) {
			arrowAnim = new RotateAnimation(-180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
		}

		else {
			arrowAnim = new RotateAnimation(0, -180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
		}
		arrowAnim.setFillAfter(true);
		arrowAnim.setDuration(500);
		arrow.startAnimation(arrowAnim);
	}

	/**
	 * Same cache-and-retry scheme as getDeviceId, stored in fdId.
	 */
	public static String getFdId(Context context) {
		if (!TextUtils.isEmpty(fdId)) {
			return fdId;
		}
		else {
			try {
				Class<?> clazz =Class.forName("com.meizu.cloud.utils.AppDeviceUtils");
				Method m =clazz.getDeclaredMethod("getFdId", Context.class);
				fdId =(String)m.invoke(null, context);
			}
			catch(Exception e) {
				a0_2.z(e, new StringBuilder("getFdId error "), "DeviceUtils");
				fdId ="";
			}
		}
		if (fdId ==null) {
			fdId ="";
		}
		return fdId;
	}

	/**
	 * Lazily filled caches for the two reflective lookups above; once a non-empty value is set it
	 * is returned without further lookups.
	 */
	public static String deviceId, fdId;

	/**
	 * Streams the body into path/fileName in 2048-byte chunks, creating the directory first; read
	 * or write errors propagate to the caller, while errors closing either stream are only
	 * printed.
	 */
	public static void saveResponseToFile(MemoryStore memory, String path, String fileName) throws IOException {
		BufferedSourceStream source =((ResponseBody)memory.keys).source;
		java.io.InputStream inputStream =null;
		FileOutputStream outputStream =null;
		try {
			inputStream =source;
			File file =new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			File outputFile = new File(file, fileName);
			outputStream =new FileOutputStream(outputFile);
			byte[] buffer =new byte[2048];
			int length;

			while ( (length =inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}

			outputStream.flush();
		}
		finally {
			if (inputStream !=null) {
				try {
					inputStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outputStream !=null) {
				try {
					outputStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The code is set to status even when reading the body fails, so the caller always gets the
	 * status even if the message stays unchanged.
	 */
	public static void fillResponse(HttpException2 httpException, HttpRequestParams requestParams, int status) {
		try {
			MemoryStore memory =httpException.memory;
			if (memory !=null) {
				ResponseBody body =(ResponseBody)memory.keys;
				if (body !=null) {
					BufferedSourceStream source =body.source;
					int defaultSize =Defaults.value;
					// read the whole response body as the error message
					DataBuffer buffer =new DataBuffer();
					buffer.writeAll(source);
					httpException.message =buffer.readString();
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		httpException.code =status;
	}

	public static WebCallbackHandler decodeImageResponse(MemoryStore memory) {
		// Starts empty so that if reading fails, decoding below yields null and the error branch
		// is taken.
		byte[] data =new byte[0];
		try {
			BufferedSourceStream source =((ResponseBody)memory.keys).source;
			int defaultSize =Defaults.value;
			DataBuffer buffer =new DataBuffer();
			buffer.writeAll(source);
			try {
				data =buffer.readByteArray(buffer.size);
			}
			catch (EOFException e) {
				// readByteArray asks for exactly the bytes already buffered, so end of input here
				// is not expected and is surfaced as an AssertionError.
				throw new AssertionError(e);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		BitmapFactory.Options options =new BitmapFactory.Options();
		// A null config lets the decoder pick the pixel format.
		options.inPreferredConfig =null;
		Bitmap bitmap =BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap ==null) {
			// Bytes that do not decode to a bitmap are reported through the handler as an
			// exception with code 0.
			HttpException2 httpException =new HttpException2(memory);
			httpException.code =0;
			httpException.message =httpException.getMessage();
			return new WebCallbackHandler(httpException);
		}
		return new WebCallbackHandler(bitmap);
	}

	public static void restrictWebView(WebView webview) {
		if (webview ==null) {
			return;
		}
		WebSettings s =webview.getSettings();
		s.setAllowFileAccess(false);
		s.setAllowContentAccess(false);
		s.setMixedContentMode(1);//never allow mixed content
	}

	public static void destroyWebView(WebView webView) {
		if (webView !=null) {
			try {
				ViewParent parent =webView.getParent();
				// Detaching from the parent comes first so the view is no longer in the hierarchy
				// when it is destroyed.
				if (parent !=null) {
					((ViewGroup)parent).removeView(webView);
				}
				webView.stopLoading();
				WebSettings ws =webView.getSettings();
				ws.setJavaScriptEnabled(false);
				webView.clearHistory();
				webView.removeAllViews();
				webView.destroy();
			}
			catch (Throwable e) {
				// failures caused by a dead system process are ignored
				Throwable ex =e;
				while (ex !=null) {
					if (ex instanceof DeadSystemException) {
						return;
					}
					ex =ex.getCause();
				}
				if (e instanceof RuntimeException) {
					throw (RuntimeException)e;
				}
				else {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/**
	 * Returns a fresh holder built with 22 when nothing is stored or when reading or parsing
	 * fails, so callers never get null.
	 */
	public static synchronized TaggedHolder loadStatRecord(Context context) {
		try {
			String text =app.util4.AppUtils.getEncryptedPreference(context, "alipay_cashier_statistic_record", null, null);
			TaggedHolder holder =null;
			if(TextUtils.isEmpty(text)) {
				holder =new TaggedHolder(22);
			}
			else {
				holder =new TaggedHolder(text);
			}
			return holder;
		}
		catch (Throwable e) {
			ToastUtil.logException(e);
			return new TaggedHolder(22);
		}
	}

	/**
	 * Returns null for blank input or any digest error; otherwise 40 lowercase hex characters, two
	 * per byte, e.g. a byte of -1 formats as "ff".
	 */
	public static String sha1(String content) {
		try {
			if (SdkUtils.isBlank(content)) {
				return null;
			}
			MessageDigest digest =MessageDigest.getInstance("SHA-1");
			digest.update(content.getBytes("UTF-8"));
			final byte[] sha1 =digest.digest();
			Formatter formatter =new Formatter();
			for (byte b: sha1) {
				formatter.format("%02x", b);
			}
			return formatter.toString();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Failures are logged and swallowed, so a lost write is not reported to the caller.
	 */
	public static synchronized void saveStatRecord(Context context, TaggedHolder holder) {
		try {
			app.util4.AppUtils.putEncryptedPreference(context, "alipay_cashier_statistic_record", holder.toJsonString(), null);
		}
		catch (Throwable e) {
			ToastUtil.logException(e);
		}
	}

	public static synchronized void appendStat(Context context, String statJson, String requestId) {
		ToastUtil.log("RecordPref", "stat append " +requestId +" , " +statJson);
		if (context ==null || TextUtils.isEmpty(statJson)) {
			return;
		}

		// A missing request id gets a random UUID so the stat is still stored under a unique key.
		if (TextUtils.isEmpty(requestId)) {
			requestId =UUID.randomUUID().toString();
		}
		TaggedHolder holder =loadStatRecord(context);
		// Caps growth by clearing rather than evicting: a map holding 21 entries is emptied before
		// the put and ends with 1, while one holding 20 grows to 21, so it never exceeds 21
		// entries.
		if (((Map<String, String>) holder.value).size() > 20) {
			((Map<String, String>) holder.value).clear();
		}
		((Map<String, String>) holder.value).put(requestId, statJson);
		saveStatRecord(context, holder);
	}

	public static synchronized void removeStat(Context context, String id) {
		ToastUtil.log("RecordPref", "stat remove " +id);
		if (context ==null || TextUtils.isEmpty(id)) {
			return;
		}
		TaggedHolder holder =loadStatRecord(context);
		if (((Map<String, String>) holder.value).isEmpty()) {
			return;
		}
		try {
			// Matching keys are collected first and removed in a second pass, because removing
			// while iterating the entry set would fail.
			List<String> ss =new ArrayList<>();
			for (Map.Entry<String, String> item: ((Map<String, String>) holder.value).entrySet()) {
				// The match is against each entry's value, and every entry with that value is
				// removed, not just one.
				if (id.equals(item.getValue())) {
					ss.add(item.getKey());
				}
			}
			for (String k: ss) {
				((Map<String, String>) holder.value).remove(k);
			}

			saveStatRecord(context, holder);
			ss.size();
		}
		catch (Throwable e) {
			ToastUtil.logException(e);
			((Map<String, String>) holder.value).size();
			// On any failure the stored record is replaced with a fresh holder built with 22,
			// discarding all stats.
			saveStatRecord(context, new TaggedHolder(22));
		}
	}

	public static void fadeIn(final View view) {
		// The view is made visible first so the 1000 ms fade from transparent to opaque is seen;
		// fill-after keeps it opaque.
		view.setVisibility(View.VISIBLE);
		Animation alphaAnim =new AlphaAnimation(0, 1);
		alphaAnim.setDuration(1000);
		alphaAnim.setFillAfter(true);
		alphaAnim.setAnimationListener(new ActivityAnimationListener(view, 1));
		view.startAnimation(alphaAnim);
	}

	public static void scaleImage(final ImageView view) {
		// Grows to 120% about the centre over 500 ms; with fill-after off the view returns to
		// normal size at the end.
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,	Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(500);
		scaleAnim.setFillAfter(false);
		view.startAnimation(scaleAnim);
	}

	public static void wrapWebViewClient(WebView webView) {
		if (webView !=null) {
			// The current client is passed into the wrapper so it can delegate to it; calling this
			// twice wraps the wrapper again.
			WebViewClient client =webView.getWebViewClient();
			webView.setWebViewClient(new WebViewClientWrapper(client));
		}
	}

}
