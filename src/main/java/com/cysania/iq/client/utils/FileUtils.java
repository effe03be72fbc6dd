/*
 * Resolves named directories under the app's external files directory, or under internal storage
 * when that is missing, and creates them on first request.
 */
package com.cysania.iq.client.utils;

import android.content.Context;

import com.cysania.iq.client.base.BaseApplication;

import java.io.File;

/**
 * 应用的文件目录：图片（icon）、缓存（cache）和其它按名字分的目录，不存在时创建。
 */
public class FileUtils {

	private static File root() {
		Context context = BaseApplication.instance;
		// getExternalFilesDir returns null when shared storage is unavailable, which is why
		// internal files are the fallback.
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}

	public static File getDir(String name) {
		File dir = new File(root(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getIconDir() {
		return getDir("icon");
	}

	public static File getCacheDir() {
		return getDir("cache");
	}

	/**
	 * This is the system cache directory, not the "cache" folder that getCacheDir places under
	 * root().
	 */
	public static File getAppCacheDir() {
		return BaseApplication.instance.getCacheDir();
	}
}
