package prefs;

import app.net2.HttpUtils2;

/**
 * The "SHARE_PREFS_NAME" preferences. Every getXxxPref/putXxxPref and isNightMode() is HttpUtils2's
 * own (inherited static methods); putString/getBoolean are the short names some callers use.
 */
public abstract class AppPrefs extends HttpUtils2 {

	public static void putString(String key, String value) {
		putStringPref(key, value);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getBooleanPref(key, defValue);
	}
}
