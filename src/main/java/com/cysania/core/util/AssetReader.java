/*
 * Reads a whole assets file through the BaseApplication instance, copying it in 4096-byte chunks
 * into memory before decoding it with the named charset.
 */
package com.cysania.core.util;

import com.cysania.iq.client.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读 assets 里的文本文件。
 */
public class AssetReader {

	/** 整个文件按 charset 读成字符串；文件不存在或读不了时返回 null。 */
	public static String readAsset(String fileName, String charset) {
		InputStream in = null;
		try {
			in = BaseApplication.instance.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// An unknown charset name throws UnsupportedEncodingException, which is an
			// IOException, so it also yields null.
			return out.toString(charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// in stays null when open failed, so close is skipped then; a failing close is ignored
			// because the result is already decided.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
