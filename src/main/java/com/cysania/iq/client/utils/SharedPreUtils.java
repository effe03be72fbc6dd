/*
 * Static helpers over one private SharedPreferences file named by SHARE_PREFS_NAME. It is opened
 * lazily from UIUtils.getContext() by whichever method runs first and then kept in a static field.
 * Writes use commit, which saves synchronously before returning. Besides typed get and put pairs
 * and fixed-key shortcuts, lists are stored as numbered keys and the login password is stored as
 * hex of MCrypt.encrypt output.
 */
package com.cysania.iq.client.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.util.ArrayList;

public class SharedPreUtils {
	public static String SHARE_PREFS_NAME = "SHARE_PREFS_NAME";
	/**
	 * Null until the first call; every method opens it on demand, so none needs an explicit init.
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * 根据关键词获取boolean
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		return mSharedPreferences.getBoolean(key, defValue);
	}
	public static boolean getNightMode() {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		// Reads the same key as getBoolean("toggleViewNight", false).
		return mSharedPreferences.getBoolean("toggleViewNight", false);
	}

	/**
	 * 根据关键词、值设置boolean
	 * 
	 * @param key
	 * @param value
	 */
	public static void putBoolean(String key, boolean value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		mSharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * 根据关键词、值设置String
	 * 
	 * @param key
	 * @param value
	 */
	public static void putString(String key, String value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		mSharedPreferences.edit().putString(key, value).commit();
	}

	/**
	 * 根据关键词读取String类型
	 * 
	 * @param key
	 * @return
	 */
	public static String getString(String key, String defValue) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		return mSharedPreferences.getString(key, defValue);
	}

	/**
	 * 根据关键词设置int类型
	 * 
	 * @param key
	 * @param value
	 */
	public static void putInt(String key, int value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		mSharedPreferences.edit().putInt(key, value).commit();
	}

	/**
	 * 根据关键词读取int类型
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static int getInt(String key, int defValue) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		return mSharedPreferences.getInt(key, defValue);
	}

	public static void setHotCategory(String value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);

		}
		mSharedPreferences.edit().putString("hotCategory", value).commit();
	}

	public static String getHotCategory() {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		// This JSON object is returned only when no hotCategory value has been stored.
		return mSharedPreferences.getString("hotCategory",
				"{\"apptuijian0\":\"侦探推理-推理漫画\", \"apptuijian1\":\"谜语大全-看图猜谜\","
						+ "\"apptuijian2\":\"侦探推理-恐怖推理\",\"apptuijian3\":\"知识百科-生活百科\","
						+ "\"apptuijian4\":\"侦探推理-短篇推理\",\"apptuijian5\":\"脑筋急转弯\"}");
	}

	// 保存标签
	public static void setArray(ArrayList<String> sourceList, String sharedKey) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		Editor prefEditor = mSharedPreferences.edit();
		// Layout: for sharedKey "tag" and the list [a, b], this writes tagStatus_size=2,
		// tagStatus_0=a and tagStatus_1=b. Entries past the new size left by a longer earlier list
		// stay stored, but getArray reads only up to the size.
		prefEditor.putInt(sharedKey + "Status_size", sourceList.size());
		for (int i = 0; i < sourceList.size(); i++) {
			prefEditor.remove(sharedKey + "Status_" + i);
			prefEditor.putString(sharedKey + "Status_" + i, sourceList.get(i));
		}
		prefEditor.commit();
	}

	// 获取标签
	public static ArrayList<String> getArray(String sharedKey) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		ArrayList<String> result = null;
		int size = mSharedPreferences.getInt(sharedKey + "Status_size", 0);
		// Returns null rather than an empty list when the size is 0 or was never stored. A missing
		// item inside the range is added as null.
		if (size == 0) {
			return null;
		}
		result = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			result.add(mSharedPreferences.getString(sharedKey + "Status_" + i,
					null));
		}
		return result;
	}

	public static void clearArray(String sharedKey) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		Editor prefEditor = mSharedPreferences.edit();
		// Removes only indices 0 to 9. Resetting the size to 0 is what makes getArray return null
		// afterwards.
		for (int i = 0; i < 10; i++) {
			if (mSharedPreferences.getString(sharedKey + "Status_" + i, null) != null) {
				prefEditor.remove(sharedKey + "Status_" + i);
			}
		}
		prefEditor.putInt(sharedKey + "Status_size", 0);
		prefEditor.commit();
	}
	
	/**
	 * 获取当前语言
	 * 
	 * @return
	 */
	public static int getLanguage() {
		// Defaults to 1 when no language has been stored.
		return getInt("language", 1);
	}

	/**
	 * 根据关键词设置long类型
	 * 
	 * @param key
	 * @param value
	 */
	public static void putLong(String key, long value) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}

		mSharedPreferences.edit().putLong(key, value).commit();

	}
	
	/**
	 * 根据关键词读取long类型
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static long getLong(String key, long defValue) {
		if (null == mSharedPreferences) {
			mSharedPreferences = UIUtils.getContext().getSharedPreferences(
					SHARE_PREFS_NAME, Activity.MODE_PRIVATE);
		}
		return mSharedPreferences.getLong(key, defValue);
	}
	/**
	 * 设置应用的开始时间
	 */
	public static void putAppStartTime(long startTime){
		putLong("AppStartTime", startTime);
	}
	/**
	 * 获取应用的开始时间
	 */
	public static long getAppStartTime(){
		// Returns 0 when no start time has been stored.
		return getLong("AppStartTime", 0);
	}
	
	/**
	 * 设置应用是否从闪屏页面激活
	 */
	public static void putIsSplash(boolean isSplash) {
		putBoolean("isSplash", isSplash);
	}
	/**
	 * 获取应用是否从闪屏页面激活
	 */
	public static boolean getIsSplash() {
		return getBoolean("isSplash", false);
	}
	/**
	 * 设置登录邮箱
	 * @param email
	 */
	public static void putLoginEmail(String email) {
		putString("loginEmail", email);
	}
	
	/**
	 * 获取缓存的登录邮箱
	 */
	public static String getLoginEmail() {
		// Returns "" when no email has been stored.
		return getString("loginEmail", "");
	}
	
	/**
	 * 设置登录密码
	 * @param pwd
	 */
	public static void putLoginPwd(String pwd) {
		MCrypt tempMCrypt = new MCrypt();  
        String tempString = "";  
        try {
			// If encrypt throws, tempString stays "" and "" is stored, so getLoginPwd later
			// returns "".
			tempString = MCrypt.bytesToHex( tempMCrypt.encrypt(pwd) );
		} catch (Exception e) {
			e.printStackTrace();
		}   
		putString("pwd", tempString);
	}
	
	/**
	 * 获取缓存的登录密码
	 */
	public static String getLoginPwd() {
		String tempString = "";
		String strQwd = getString("pwd", "");
		if (!TextUtils.isEmpty(strQwd)) {
			MCrypt tempMCrypt = new MCrypt(); 
			try {
				// Decrypts the hex string exactly as stored. The bytes are turned into text with
				// the platform default charset, and "" is returned when nothing is stored or
				// decryption throws.
				tempString = new String( tempMCrypt.decrypt( strQwd ) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tempString;
	}
	
	
}
