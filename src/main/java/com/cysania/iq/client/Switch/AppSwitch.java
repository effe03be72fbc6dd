package com.cysania.iq.client.Switch;

/**
 * 旧版界面的全局开关。
 */
public class AppSwitch {

	/** 夜间模式是否打开 */
	public static boolean openNightMode = false;
}
