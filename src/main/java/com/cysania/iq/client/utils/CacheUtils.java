/*
 * Stores strings on disk in two layouts and in SharedPreferences. write and read use a per-user
 * folder under the app's files directory, named by the given id or, when it is null, the global
 * current user id, with a fixed fallback name. writeData and readData use one folder under the
 * cache directory, with files named by email and file name and encoded as UTF-8; readData only
 * reads while the network is unavailable unless told to ignore it, so those files act as offline
 * data. The setCache and getCache pairs wrap SharedPreferences.
 */
package com.cysania.iq.client.utils;

import android.content.Context;

import com.cysania.iq.client.global.G;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import app.util3.CommonUtil;

/**
 * 类 名 称：CacheUtils 类 描 述：缓存工具类
 */
public class CacheUtils {
	/**
	 * Name of the cache-directory subfolder that holds the email-keyed files.
	 */
	public static final String NET = "noNet";

	/**
	 * 文件写到本地的通用方法
	 */
	public static void write(String string, String fileName,
			String currentUserId, Context context) {
		// A null encoder makes the write use the platform default charset.
		write(string, fileName, currentUserId, context,null);
	}
	/**
	 * 文件写到本地的通用方法
	 */
	public static void write(String string, String fileName,
			String currentUserId, Context context,String encoder) {
		L.v("写数据"+fileName);
		FileOutputStream foutput = null;
		try {
			// A null id falls back to GlobalConstants.mCurrentUserId and then to a fixed folder
			// name, so the write always has a folder to go to.
			if (currentUserId == null) {
				if (GlobalConstants.mCurrentUserId == null) {
					currentUserId = "errorid";
				} else {
					currentUserId = GlobalConstants.mCurrentUserId;
				}
			}
			File fileDir = new File(context.getFilesDir().getAbsolutePath()
					+ "/" + currentUserId);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}

			// The .txt suffix is added here and in read, so callers pass bare names; an existing
			// file is overwritten.
			File file = new File(fileDir, fileName.concat(".txt"));
			foutput = new FileOutputStream(file);
			if (encoder == null){
				foutput.write(string.getBytes());
			}else{
				foutput.write(string.getBytes(encoder));
			}
			foutput.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonUtil.closeQuietly(foutput);
		}	
	}

	/**
	 * 把json写到本地
	 */
	public static void writeData(String json, String fileName) {
		// Uses the signed-in email held in G; when it is null, the overload below returns without
		// writing.
		writeData(json, G.userEmail, fileName);
	}

	public static void writeData(String json, String email, String fileName) {
		L.v("--write--adj--" + email + "  " + fileName);
		if (email == null) {
			return;
		}

		File file = getCacheFile(email, fileName);
		// 文件不存在就创建
		if (!file.exists()) {
			// 创建文件
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		FileOutputStream out = null;
		try {
			// Opening the stream truncates the file; the JSON is written as UTF-8 to match
			// readData.
			out = new FileOutputStream(file);
			out.write(json.getBytes("UTF-8"));
			L.v("--write date---" + file.getAbsolutePath());
			// 关闭流
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			CommonUtil.closeQuietly(out);
		}
	}

	public static String readData(String fileName) {
		return readData(G.userEmail, fileName);
	}

	public static String readData(String fileName, boolean ignoreNet) {
		return readData(G.userEmail, fileName, ignoreNet);
	}

	/**
	 * 读取文本信息
	 *
	 * @param email
	 * @param fileName
	 * @return 读取本地整个文本文件
	 */
	public static String readData(String email, String fileName) {
		return readData(email, fileName, false);
	}

	public static String readData(String email, String fileName,
			boolean ignoreNet) {
		// With a network available and ignoreNet false the method returns null without touching
		// the file; ignoreNet true reads the file regardless of the network.
		if (UIUtils.isNetAvailable() && !ignoreNet) {
			// 如果有网络直接返回空，不读取本地
			return null;
		}

		// 如果邮箱为空直接返回空
		if (email == null) {
			return null;
		}
		String savedDttInfoJson = "";
		File file = getCacheFile(email, fileName);

		// 文件不存在则直接返回空
		if (!file.exists()) {
			return null;
		}

		FileInputStream input = null;
		try {
			ByteArrayOutputStream temp = new ByteArrayOutputStream();
			input = new FileInputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// 读完全部字节后再解码，防止中文乱码
			while ((len = input.read(buf)) != -1) {
				temp.write(buf, 0, len);
			}

			input.close();
			// Decoded as UTF-8 to match writeData; an empty file gives an empty string, not null.
			savedDttInfoJson = temp.toString("UTF-8");
			L.v("--get date--" + file.getName() + ":" + savedDttInfoJson);
			return savedDttInfoJson;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonUtil.closeQuietly(input);
		}

		// Reached only after an exception, so an I/O error gives the same null as a missing file.
		return null;
	}

	/**
	 * Example: email u and name list give <cacheDir>/noNet/u_list.txt; the folder is created if
	 * missing, but the file is not.
	 */
	public static File getCacheFile(String email, String fileName) {
		// 布局名称前缀
		StringBuffer sb = new StringBuffer();
		sb.append(email);
		sb.append("_");
		sb.append(fileName);
		String layoutName = sb.toString();
		File dir = new File(UIUtils.getContext().getCacheDir()
				.getAbsolutePath()
				+ File.separator
				+ NET);

		// 如果文件夹不存在就创建
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, layoutName.concat(".txt"));
		L.v("hhh file path----" + file.getAbsolutePath());
		return file;
	}
	
	/**
	 * 文件读取数据的通用方法
	 */
	public static String read(String filePath, String currentUserId,
			Context context) {
		return read(filePath, currentUserId, context,null);
	}
	/**
	 * 文件读取数据的通用方法
	 */
	public static String read(String filePath, String currentUserId,
			Context context, String encoder) {
		FileInputStream fileInputStream = null;
		L.v("读数据 charset " + filePath);
		String data = null;
		try {
			if (currentUserId == null) {
				if (GlobalConstants.mCurrentUserId == null) {
					currentUserId = "errorid";
				} else {
					currentUserId = GlobalConstants.mCurrentUserId;
				}
			}
			File fileDir = new File(context.getFilesDir().getAbsolutePath()
					+ "/" + currentUserId);
			// Same path rule as write, <filesDir>/<id>/<filePath>.txt, except that a missing
			// folder is not created here.
			File file = new File(fileDir, filePath.concat(".txt"));


			if (!file.exists()) {
				return null;
			} else {
				ByteArrayOutputStream temp = new ByteArrayOutputStream();
				fileInputStream = new FileInputStream(file);
				byte[] buf = new byte[1024];
				int len;
				// 读完全部字节后再解码，防止中文乱码
				while ((len = fileInputStream.read(buf)) != -1) {
					temp.write(buf, 0, len);
				}

				fileInputStream.close();
				if(encoder==null){
					// Without an encoder the bytes decode with the platform default charset, so a
					// string must be read with the same encoder argument it was written with.
					data = temp.toString();
				}else{
					data = temp.toString(encoder);
				}
				return data;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonUtil.closeQuietly(fileInputStream);
		}
		return null;
	}
	
	/**
	 * 以sharePre的当时保存只是string类型的方式，简单key-value形式保存
	 */
	public static void setCache(Context context, String key, String value) {
		// context is not used; the value goes through SharedPreUtils.
		SharedPreUtils.putString(key, value);
	}

	/**
	 * 获取sharePre中String类型的信息，简单key-value形式保存
	 */
	public static String getCache(Context context, String key) {
		// Returns null when the key is absent.
		return SharedPreUtils.getString(key, null);
	}

	/**
	 * 按缓存文件（SharedPreferences 文件名）保存/读取 key 对应的字符串，没有时读出 null
	 */
	public static void setCache(String cacheFile, String key, String value) {
		// apply writes to disk in the background, while getCache sees the new value at once.
		UIUtils.getContext().getSharedPreferences(cacheFile, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getCache(String cacheFile, String key) {
		return UIUtils.getContext().getSharedPreferences(cacheFile, Context.MODE_PRIVATE).getString(key, null);
	}

}
