/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.cysania.iq.client.utils;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class StorageUtils {

	/** SD 卡（外部存储）已挂载可读写 */
	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
