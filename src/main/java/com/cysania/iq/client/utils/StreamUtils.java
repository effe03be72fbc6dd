/*
 * Reads an entire InputStream into a String, defaulting to GBK and returning null on IO error.
 */
package com.cysania.iq.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	public static String readSteam(InputStream is) {
		return readSteam(is, "gbk");

	}

	public static String readSteam(InputStream is, String charsetName) {
		try {
			
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			
			byte[] b = new byte[1024];
			int len;
			while ((len = is.read(b)) != -1) {
				byteArrayOutputStream.write(b, 0, len);
			}
			// The stream is read to its end but not closed here; the caller owns it.
			return new String(byteArrayOutputStream.toByteArray(), charsetName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
