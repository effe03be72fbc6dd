/*
 * Deletes a directory tree depth first, so each directory is already empty when its own delete
 * runs.
 */
package com.cysania.iq.client.utils;

import java.io.File;

/**
 * 删除目录（连同其中的文件和子目录）。
 */
public class RemoveDir {

	public static void removeDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					removeDir(f);
				} else {
					f.delete();
				}
			}
		}
		dir.delete();
	}
}
