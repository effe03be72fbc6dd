/*
 * Names a cached image file by CommonUtil.md5 of its URL; fromUrl makes the same call.
 */
package files;

import app.util3.CommonUtil;

/**
 * 下载图片在缓存目录里的文件名：取网址的 md5，同一张图只存一份。
 */
public final class FileNameUtils {

	public static String getFileName(String url) {
		return CommonUtil.md5(url);
	}

	public static String fromUrl(String url) {
		return getFileName(url);
	}
}
