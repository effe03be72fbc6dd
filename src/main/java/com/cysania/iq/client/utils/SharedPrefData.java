/*
 * Reads and writes the legacy settings file with apply(), which commits in the background. Switch
 * settings default to 1 (on) when unset, while the rating count and the ability values default to
 * 0. Ability values share the file and are keyed by user name.
 */
package com.cysania.iq.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 旧版页面的设置（SharedPreferences 文件 "Settings"）：首次启动、桌面快捷方式、推送、声音、
 * 推送间隔、评分次数和各题型能力值。开关类的值 1 为开、0 为关。
 */
public class SharedPrefData {

	private final SharedPreferences sp;

	/** mode 没有用到，调用方都传 -1 */
	public SharedPrefData(Context context, int mode) {
		// The mode argument is ignored here, and the file is always opened with MODE_PRIVATE.
		sp = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	public int getFirstBoot() {
		return sp.getInt("firstBoot", 1);
	}

	public void setFirstBoot(int value) {
		sp.edit().putInt("firstBoot", value).apply();
	}

	public int getAutoLogo() {
		return sp.getInt("autoLogo", 1);
	}

	public void setAutoLogo(int value) {
		sp.edit().putInt("autoLogo", value).apply();
	}

	public int getPushMessage() {
		return sp.getInt("pushMessage", 1);
	}

	public void setPushMessage(int value) {
		sp.edit().putInt("pushMessage", value).apply();
	}

	public int getSoundSwitch() {
		return sp.getInt("soundSwitch", 1);
	}

	public void setSoundSwitch(int value) {
		sp.edit().putInt("soundSwitch", value).apply();
	}

	/** 推送间隔（分钟） */
	public void setJlxs(String minutes) {
		// The interval is stored as a String, unlike the int settings.
		sp.edit().putString("jlxs", minutes).apply();
	}

	public int getPingFengLimit() {
		return sp.getInt("pingFengLimit", 0);
	}

	public void setPingFengLimit(int value) {
		sp.edit().putInt("pingFengLimit", value).apply();
	}

	/** 第 index 类题的能力值，按用户名分开存 */
	public void setUserPower(int index, int value, String username) {
		// The key joins the name and the index, so user "tom" with index 3 is stored as "tom3".
		// getUserPower must be given that same joined key.
		sp.edit().putInt(username + index, value).apply();
	}

	/** key 为用户名加题型序号 */
	public int getUserPower(String key) {
		return sp.getInt(key, 0);
	}
}
