/*
 * Downloads an image from a URL on a background thread and writes it into the app's pictures
 * directory, or into internal files when that directory is unavailable. The thread then reports
 * the saved path, or a failure, with a toast on the main thread. save does the file naming and
 * copying and throws on any failure. downPicFromNet turns that failure into the failure message.
 */
package com.cysania.iq.client.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cysania.iq.client.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网上的图片下载保存到本机（应用的图片目录），完成后提示保存位置。
 */
public class NetUtils {

	public static void downPicFromNet(final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		// The network and file work runs off the main thread, where Android forbids network calls.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String message;
				try {
					File file = save(url.startsWith("//") ? "https:" + url : url);
					message = "图片已保存到 " + file.getAbsolutePath();
				} catch (Exception e) {
					message = "图片保存失败";
				}
				final String text = message;
				// The toast is posted to the main looper, because the worker thread has no Looper
				// to show it.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(BaseApplication.instance, text, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	private static File save(String url) throws Exception {
		File dir = BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = BaseApplication.instance.getFilesDir();
		}
		dir.mkdirs();
		// The file name is the text after the last '/', with unsafe characters replaced. For
		// example, ".../p%20q.png" becomes "p_20q.png", and "a.webp" becomes "a.webp.jpg" below.
		// The extension check is case-sensitive.
		String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		if (!name.matches(".*\\.(jpg|jpeg|png|gif)$")) {
			name = name + ".jpg";
		}
		// The millisecond prefix keeps repeated downloads of one name from overwriting each other.
		File file = new File(dir, System.currentTimeMillis() + "_" + name);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		InputStream in = connection.getInputStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the copy.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
			in.close();
			connection.disconnect();
		}
		return file;
	}
}
