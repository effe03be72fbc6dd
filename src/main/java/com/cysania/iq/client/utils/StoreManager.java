/*
 * Keeps text in files. Named files in the app's internal files directory are written once and read
 * back as UTF-8. Two append helpers add to the end of a file: appendA takes a full path and writes
 * UTF-8, while appendB targets FileUtils.getAppCacheDir() and uses FileWriter's default charset.
 * Every IO error is printed and swallowed rather than thrown.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 
 * @Description:数据持久化到文件中，获取固有数据或缓存数据
 * 
 */
public class StoreManager {
	private static String charset = "UTF-8";

	/**
	 * 保存固有数据到文件中<br/>
	 * 如果文件已存在则不写入
	 */
	public static void writeToData_Data_Files(String info, String originName) {
		File file = new File(UIUtils.getContext().getFilesDir(), originName);
		L.v("---writeToData_Data_Files" + file.getAbsolutePath());
		// An existing file is never overwritten, so the first content written persists until the
		// file is deleted.
		if (file.exists()) {
			return;
		}

		FileOutputStream fileOutputStream = null;

		try {
			file.createNewFile();

			fileOutputStream = new FileOutputStream(file);

			fileOutputStream.write(info.getBytes(charset));

			// The finally block closes the stream again; a second close of a FileOutputStream is
			// harmless.
			fileOutputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从文件中获取info中固有数据 <br>
	 * 如果没有从在则返回null
	 */
	public static String readFromData_Data_Files(String originName) {
		File file = new File(UIUtils.getContext().getFilesDir(), originName);
		if (!file.exists()) {
			return null;
		}
		L.v("---readFromData_Data_Files" + file.getAbsolutePath());
		StringBuffer buffer = new StringBuffer();
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int len = -1;
			while ((len = stream.read(bytes)) != -1) {
				buffer.append(new String(bytes, 0, len, charset));
			}
			stream.close();
			// Null is returned both for a missing file and after a read error, so callers cannot
			// tell the two apart.
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Appends at the current end of the file, creating it if absent. Content is written in the
	 * class charset. IO errors are only printed.
	 */
	public static void appendA(String filePath, String content) {
		RandomAccessFile randomFile;
		try {
			randomFile = new RandomAccessFile(filePath, "rw");

			// 文件长度，字节数

			long fileLength = randomFile.length();
			// 将写文件指针移到文件尾。

			randomFile.seek(fileLength);
			randomFile.write(content.getBytes(charset));
			randomFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void appendB(String fileName, String content) {
		File file;
		try {
			// fileName is resolved inside the app cache directory, unlike appendA, which takes a
			// full path.
			File cacheDir = FileUtils.getAppCacheDir();
			file = new File(cacheDir, fileName);
			// 如果文件存在，则追加内容；如果文件不存在，则创建文件

			FileWriter fw = new FileWriter(file, true);
			fw.write(content);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
