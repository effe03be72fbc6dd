package com.cysania.iq.client.Switch;

/**
 * 旧版界面的全局开关。
 */
public class AppSwitch {

	/** 夜间模式是否打开 */
	public static boolean openNightMode = false;

	/** 用户面板点 logo 是否进入小组 */
	public static boolean openGroup = true;

	/** 隐藏功能总开关，输入解锁密码后打开 */
	public static boolean allSwitch = false;

	/** 隐藏的搜题功能，输入解锁密码后打开 */
	public static boolean openSeachPro = false;
}
