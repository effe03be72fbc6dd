/*
 * Every getter alias ends in getSession and every setter alias ends in saveSession, so all callers
 * see one session id and one rule for empty values. The other methods are separate helpers:
 * push-channel flags kept per package in one preference file, a persisted counter that hands out
 * sequence numbers, and a zip extractor that keeps every entry inside its target folder.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.net.NetworkHelper;
import app.net2.HttpUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps the PHP session (cookie PHPSESSID). The id is saved in the preference "sid"; when none is
 * saved the text "null" stands for "no session", which is what the callers compare against.
 * getSession() prefers the id in the live cookie store of NetworkHelper's client, so reading it
 * right after a login and saving it keeps the new session.
 */
public class SessionHelper {

	public static final String KEY_SID = "sid";
	public static final String NO_SESSION = "null";

	/** 当前会话：先取网络客户端里的 PHPSESSID，没有再取保存的 */
	public static String getSession() {
		// A non-empty id in the live cookie store wins even when the saved id differs; null or ""
		// falls through to the saved value.
		String live = NetworkHelper.getSessionId();
		if (!TextUtils.isEmpty(live)) {
			return live;
		}
		return getSavedSessionId();
	}

	/** 保存的会话 id，没有时为 "null" */
	public static String getSavedSessionId() {
		// The default is the text "null", so a fresh install returns "null" here and never null or
		// "".
		return HttpUtils2.getStringPref(KEY_SID, NO_SESSION);
	}

	/** 保存的会话 id，没有时为 "" */
	public static String loadSessionId() {
		String sid = getSavedSessionId();
		// Example: saved "abc" gives "abc"; nothing saved gives "null", which turns into "".
		return NO_SESSION.equals(sid) ? "" : sid;
	}

	public static void saveSession(String sid) {
		// Null or "" is stored as "null", so reading it back looks the same as never having saved;
		// saving the literal text "null" does too.
		HttpUtils2.putStringPref(KEY_SID, TextUtils.isEmpty(sid) ? NO_SESSION : sid);
	}

	/**
	 * All these aliases, readUid, readUserId and getAccountInfo included, return the session id
	 * through getSession.
	 */
	public static String getSessionId() {
		return getSession();
	}

	public static String getCookie() {
		return getSession();
	}

	public static String getToken() {
		return getSession();
	}

	public static String getSessionValue() {
		return getSession();
	}

	public static String getSessionState() {
		return getSession();
	}

	public static String loadSession() {
		return getSession();
	}

	public static String readUid() {
		return getSession();
	}

	public static String readUserId() {
		return getSession();
	}

	public static String getAccountInfo() {
		return getSession();
	}

	/**
	 * All these setters store through saveSession, so passing null or "" to any of them clears the
	 * saved session.
	 */
	public static void setSession(String sid) {
		saveSession(sid);
	}

	public static void setSessionId(String sid) {
		saveSession(sid);
	}

	public static void saveSessionId(String sid) {
		saveSession(sid);
	}

	public static void saveToken(String sid) {
		saveSession(sid);
	}

	public static void resetSession(String sid) {
		saveSession(sid);
	}

	public static void setSessionState(String sid) {
		saveSession(sid);
	}

	public static void storeSession(String sid) {
		saveSession(sid);
	}

	public static void restoreUid(String sid) {
		saveSession(sid);
	}

	public static void restoreUser(String sid) {
		saveSession(sid);
	}

	// ---- 推送通道状态（mz_push_preference） ----

	private static SharedPreferences pushPrefs(Context context) {
		// All packages share this one file; each key is prefixed with the package name and a dot,
		// so entries do not collide.
		return context.getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE);
	}

	public static void savePushId(Context context, String pushId, String packageName) {
		// Example: packageName "a.b" writes the key "a.b.push_id"; apply() saves in the background
		// and does not report failure.
		pushPrefs(context).edit().putString(packageName + ".push_id", pushId).apply();
	}

	public static void savePushIdExpireTime(Context context, int expireTime, String packageName) {
		pushPrefs(context).edit().putInt(packageName + ".push_id_expire_time", expireTime).apply();
	}

	public static void setNotificationSwitch(Context context, String packageName, boolean on) {
		pushPrefs(context).edit().putBoolean(packageName + ".notification_message_switch_status", on).apply();
	}

	public static void setThroughSwitch(Context context, String packageName, boolean on) {
		pushPrefs(context).edit().putBoolean(packageName + ".through_message_switch_status", on).apply();
	}

	/** 取下一个序号并保存（从 1 开始） */
	public static long nextSeq(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first call returns 1 and each later call returns one
		// more than the last.
		long next = sp.getLong(key, 0L) + 1;
		sp.edit().putLong(key, next).apply();
		return next;
	}

	/** 把 zip 文件解到目录 */
	public static void unzip(String zipPath, String destDir) throws IOException {
		File dir = new File(destDir);
		// The result of mkdirs is not checked; if the folder cannot be made, the first
		// FileOutputStream throws IOException.
		dir.mkdirs();
		// The trailing separator matters: for root "/data/out/" a path such as "/data/out2/x" does
		// not pass the prefix test below.
		String root = dir.getCanonicalPath() + File.separator;
		InputStream in = new FileInputStream(zipPath);
		ZipInputStream zin = new ZipInputStream(in);
		try {
			byte[] buf = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File out = new File(dir, entry.getName());
				// An entry whose resolved path leaves destDir, such as "../x", is skipped silently
				// rather than failing the whole unzip.
				if (!out.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent folders are made here because a zip may list a file without a separate
				// entry for its folder.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					// read returns -1 at the end of the current entry, which stops the copy; the
					// next getNextEntry then moves on.
					while ((n = zin.read(buf)) > 0) {
						os.write(buf, 0, n);
					}
				} finally {
					os.close();
				}
			}
		} finally {
			// Closing the ZipInputStream also closes the FileInputStream it wraps.
			zin.close();
		}
	}
}
