/*
 * Measures a file, or a directory by adding up its files recursively, and formats byte counts with
 * two decimals in 1024-based units, through a lazily created shared instance.
 */
package com.cysania.iq.client.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 计算文件或目录的大小，并格式化成 B / K / M / G。
 */
public class GetFileSizeUtil {

	private static GetFileSizeUtil instance;

	public static synchronized GetFileSizeUtil getInstance() {
		if (instance == null) {
			instance = new GetFileSizeUtil();
		}
		return instance;
	}

	/** 文件的长度，目录则为其中所有文件之和 */
	public long getFileSize(File f) {
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		File[] files = f.listFiles();
		// listFiles returns null for a directory it cannot read, and such a directory counts as 0.
		if (files != null) {
			for (File child : files) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	public String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// The thresholds are powers of 1024, so 500 becomes "500.00B" and 1536 becomes "1.50K".
		if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "K";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "M";
		}
		return df.format((double) size / 1073741824) + "G";
	}
}
