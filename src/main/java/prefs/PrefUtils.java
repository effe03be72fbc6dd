package prefs;

/**
 * The same "SHARE_PREFS_NAME" preferences as AppPrefs / HttpUtils2, under the names these callers use.
 */
public abstract class PrefUtils extends AppPrefs {

	public static String getString(String key, String defValue) {
		return getStringPref(key, defValue);
	}
}
