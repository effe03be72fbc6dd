/*
 * Adds to UIUtils a static helper that queues a task on BaseApplication's main handler after the
 * given delay.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.base.BaseApplication;

/**
 * 旧页面用的应用上下文工具：就是 UIUtils（showToast、getColor、getContext、dip2px 都是它的），
 * 只多一个把任务交给主线程执行的 postDelayed。
 */
public class AppContextUtils extends UIUtils {

	/** 在主线程上延时执行（0 表示尽快执行） */
	public static void postDelayed(Runnable runnable, long delayMillis) {
		BaseApplication.mainHandler.postDelayed(runnable, delayMillis);
	}
}
