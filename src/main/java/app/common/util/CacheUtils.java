/*
 * Stores API responses as UTF-8 text files in the app cache's noNet folder, one file per account
 * and key. Reading them back happens by default only when offline. Every read and write alias
 * funnels into the synchronized saveCache, readCache or remove, which share the path rule in
 * file(). The remaining methods are separate helpers: event logging, handing non-web links to the
 * system, Wi-Fi checks, file hashing, package uid lookup and wrapping message text.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import app.config.AppConstants;
import app.resolve.AppUtils;
import app.state.ActivityState;
import com.cysania.iq.client.base.BaseApplication;
import com.meizu.cloud.pushsdk.handler.MessageV3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 接口数据的本地缓存：每个账号（dir，一般是 BitmapHelper.cacheDir 里的登录邮箱）一组文件，
 * 存在 cache/noNet/账号_key.txt。dir 为 null 时用当前账号；没有账号时不读不写。
 * 读取时 ignoreNet 为 false 表示只在没网时返回缓存（有网时返回 null，由调用方去请求）。
 */
public class CacheUtils {
	private static final String TAG = "CacheUtils";

	private static File file(String dir, String key) {
		// A null dir falls back to the logged-in account. For example, cacheDir "acct" and key
		// "feed" map to cache/noNet/acct_feed.txt.
		if (dir == null) {
			dir = BitmapHelper.cacheDir;
		}
		// With no account or no key there is no file, so writes are skipped and reads return null.
		if (dir == null || key == null) {
			return null;
		}
		File folder = new File(BaseApplication.instance.getCacheDir(), "noNet");
		// mkdirs runs on every call, so the folder exists even after the cache directory has been
		// cleared; its result is not checked.
		folder.mkdirs();
		return new File(folder, dir + "_" + key + ".txt");
	}

	private static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network counts as online only when it is connected, not merely present.
		return info != null && info.isConnected();
	}

	// ---- 写 ----

	public static synchronized void saveCache(String value, String dir, String key) {
		// saveCache, readCache and remove all synchronize on the class, so within this process a
		// read never sees a half-written file.
		File f = file(dir, key);
		// A null value writes nothing and leaves any earlier file in place.
		if (f == null || value == null) {
			return;
		}
		// FileOutputStream truncates the file, so each save replaces the whole content. Write
		// errors are only logged.
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.w(TAG, "write " + f, e);
		}
	}

	public static void saveCache(String value, String key) {
		saveCache(value, null, key);
	}

	/** 按页面状态标记（AppConstants.stateFlag）分账号保存。 */
	public static void saveCache(Context context, String value, String key) {
		// context plays no part. The account comes from AppConstants.stateFlag, and a null
		// stateFlag falls back to the current account.
		saveCache(value, AppConstants.stateFlag, key);
	}

	public static void writeCache(String value, String key) {
		saveCache(value, null, key);
	}

	public static void writeCache(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	public static void save(String value, String key) {
		saveCache(value, null, key);
	}

	public static void save(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	public static void saveJson(String value, String key) {
		saveCache(value, null, key);
	}

	public static void saveState(String value, String key) {
		saveCache(value, null, key);
	}

	public static void saveJsonToDir(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	public static void saveToCache(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	public static void putCache(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	public static void writeString(String value, String dir, String key) {
		saveCache(value, dir, key);
	}

	// ---- 读 ----

	public static synchronized String readCache(String dir, String key, boolean ignoreNet) {
		// When online and ignoreNet is false, the method returns null before touching the file,
		// which tells the caller to fetch fresh data.
		if (!ignoreNet && isNetworkAvailable()) {
			return null;
		}
		File f = file(dir, key);
		if (f == null || !f.exists()) {
			return null;
		}
		// Reads in 4096-byte chunks to the end of the file, then decodes the whole buffer at once
		// so multi-byte UTF-8 characters are never split.
		try (InputStream in = new FileInputStream(f)) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.w(TAG, "read " + f, e);
			return null;
		}
	}

	/** 当前账号的缓存，有没有网都返回。 */
	public static String readCache(String key) {
		return readCache(null, key, true);
	}

	public static String read(String key) {
		return readCache(null, key, true);
	}

	/** 取 stateFlag 账号下保存的内容（与 saveCache(Context, ...) 对应）。 */
	public static String readCache(Context context, String key, String stateFlag) {
		// The third argument serves as the dir, and the read happens whether or not there is a
		// network.
		return readCache(stateFlag, key, true);
	}

	public static String getCache(String dir, String key, boolean ignoreNet) {
		return readCache(dir, key, ignoreNet);
	}

	public static String getString(String dir, String key, boolean ignoreNet) {
		return readCache(dir, key, ignoreNet);
	}

	public static String readString(String dir, String key, boolean ignoreNet) {
		return readCache(dir, key, ignoreNet);
	}

	/** 没网时读出当前账号的缓存。 */
	public static String recordEvent(String key) {
		// With a network this returns null without touching the file.
		return readCache(null, key, false);
	}

	// ---- 删 ----

	public static synchronized void remove(String key) {
		// Deletes only under the current account, since there is no dir argument.
		File f = file(null, key);
		if (f != null) {
			// A missing file is not an error: delete just returns false.
			f.delete();
		}
	}

	public static void clearCache(String key) {
		remove(key);
	}

	// ---- 其它 ----

	/** 记录页面事件（只写日志）。 */
	public static void recordEvent(Object state, Object activity, String event) {
		// Only logs the event and the activity as text.
		Log.i(TAG, "event " + event + " " + activity);
	}

	/** 日志里的网址去掉查询参数。 */
	public static String urlForLog(String url) {
		if (url == null) {
			return "";
		}
		int q = url.indexOf('?');
		// Example: "path/a?b=1" logs as "path/a", and a URL without '?' is returned whole.
		return q < 0 ? url : url.substring(0, q);
	}

	/** 非 http(s) 的链接（tel:、其它应用的 scheme）交给系统打开，返回 true 表示已处理。 */
	public static boolean interceptUrl(Activity activity, String url, Object state) {
		// Web, script and blank-page schemes, plus two bridge schemes, return false so the caller
		// keeps loading them itself.
		if (url == null || url.startsWith("http://") || url.startsWith("https://")
				|| url.startsWith("alipayjsbridge://") || url.startsWith("sdklite://")
				|| url.startsWith("about:") || url.startsWith("javascript:")) {
			return false;
		}
		// If no app handles the scheme, the exception is logged and true is still returned, so the
		// link counts as handled.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (RuntimeException e) {
			Log.w(TAG, "no app for " + url);
		}
		return true;
	}

	public static boolean isWifiNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// True only for a connected Wi-Fi network; TYPE_WIFI excludes mobile and other network
		// types.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 文件内容的 SHA-256（小写十六进制）；读不了时为 null。 */
	public static String fileSha256(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) != -1) {
				md.update(b, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte x : md.digest()) {
				// Each byte is masked to 0..255 and printed as two lowercase hex digits, giving 64
				// characters in all.
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, a missing file included, gives null.
			return null;
		}
	}

	public static String getFingerprint(Context context, ActivityState state) {
		return AppUtils.getCachedValue(context, state);
	}

	/** 已安装应用的 uid；没装时为 -1。 */
	public static int getPackageUid(String packageName) {
		try {
			// An unknown package throws NameNotFoundException, which maps to -1, as do other
			// runtime failures.
			return BaseApplication.instance.getPackageManager().getApplicationInfo(packageName, 0).uid;
		} catch (PackageManager.NameNotFoundException | RuntimeException e) {
			return -1;
		}
	}

	/** 透传消息的文字整体作为消息内容。 */
	public static MessageV3 parseMessageV3(String value) {
		// Only the message text is passed; every other argument is null, false or 0.
		return MessageV3.parse(null, null, null, null, null, null, value, false, 0L);
	}
}
