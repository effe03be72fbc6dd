package prefs;

import java.util.ArrayList;

import app.net2.HttpUtils2;

/**
 * 草稿等本地设置：与 HttpUtils2 同一个设置文件（SHARE_PREFS_NAME），名字不同而已。
 * putString、putList、isNightMode 用 HttpUtils2 自己的。
 */
public abstract class Prefs extends HttpUtils2 {

	public static String getString(String key, String defValue) {
		return getStringPref(key, defValue);
	}

	/** putList 存下的字符串列表；没有时为 null */
	public static ArrayList<String> getList(String key) {
		return readStatusList(key);
	}

	/** 删掉 putList 存下的列表 */
	public static void remove(String key) {
		clearStatusList(key);
	}
}
