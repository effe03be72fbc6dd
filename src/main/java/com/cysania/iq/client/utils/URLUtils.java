/*
 * Builds and rewrites image URLs for the client. Upload URLs are assembled from the domain,
 * "/upload/", a type, a size and two folder levels cut from the key. Most paths end in
 * allAddHttps, which forces https only on URLs containing the "examplesite" marker and returns all
 * other URLs unchanged. Other helpers swap the "_thumbs", "_thumbs/big" and "images" path segments
 * to move between image sizes. The rest strip HTML tags or rewrite the src attributes of an HTML
 * fragment from a list of replacements.
 */
package com.cysania.iq.client.utils;

import android.text.TextUtils;

import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtils {

	/* 匹配<>括起来的内容 */
	private static final String regEx_html = "<[^>]+>";
	/**
	 * Read once when the class initializes; getImageUrl(type, size, path) builds every upload URL
	 * on top of it.
	 */
	private static String domain = GlobalConstants.SERVER_IMG_URL;

	/**
	 * 在url添加http 或者https
	 * 
	 * @param url
	 * @return
	 */
	public static String addHttp(String url) {
		// URLs without the marker pass through untouched, thumbnail segment included.
		if (!url.contains("examplesite")) {
			return url;
		}

		if (url.contains("_thumbs/big")) {
			url = url.replace("_thumbs/big", "images");
		}
		if (url.startsWith("https:")) {
			return url;
		} else if (url.startsWith("http:")) {
			return url.replaceFirst("http", "https");
		} else {
			return "https:".concat(url);
		}
	}

	/**
	 * 在图片url添加https://
	 * 
	 * @param url
	 * @return
	 */
	public static String addHttps(String url) {
		if (!url.contains("examplesite")) {
			return url;
		}

		if (url.contains("_thumbs/big")) {
			url = url.replace("_thumbs/big", "images");
		}

		if (url.startsWith("https:")) {
			return url;
		} else if (url.startsWith("http:")) {
			return url.replaceFirst("http", "https");
		} else {
			return "https:".concat(url);
		}
	}

	/**
	 * _thumbs或者_thumbs/big替换为images
	 * 
	 * @param url
	 * @return
	 */
	public static String replaceThumbs(String url) {
		// Order matters here: replacing "_thumbs/big" first stops it from turning into
		// "images/big" when the bare "_thumbs" pass runs.
		url = url.replaceAll("_thumbs/big", "images");
		url = url.replaceAll("_thumbs", "images");
		return allAddHttps(url);
	}

	/**
	 * 从小图变成大图
	 * 
	 * @param url
	 * @return
	 */
	public static String replaceSmall2Big(String url) {
		// Collapsing to the plain thumbnail folder first stops the next step from doubling it.
		// ".../_thumbs/big/a.jpg" goes to ".../_thumbs/a.jpg" and back to ".../_thumbs/big/a.jpg",
		// and ".../images/a.jpg" also ends up in "/_thumbs/big/".
		url = url.replaceAll("/_thumbs/big/","/_thumbs/");
		url = url.replaceAll("/_thumbs/","/_thumbs/big/");
		url = url.replaceAll("/images/","/_thumbs/big/");
		return allAddHttps(url);
	}

	/**
	 * 从images 变为 _thumbs/big
	 * @return
	 * @param url
	 */
	public static String replaceImage2Big(String url) {
		// Uses the same three-step order as replaceSmall2Big, so full images and both thumbnail
		// sizes all end in "/_thumbs/big/".
		url = url.replaceAll("/_thumbs/big/","/_thumbs/");
		url = url.replaceAll("/_thumbs/","/_thumbs/big/");
		url = url.replaceAll("/images/","/_thumbs/big/");
		return allAddHttps(url);
	}

	public static String replaceImage2Small(String url) {
		// Big thumbnails are collapsed before full images are mapped, so both end in "/_thumbs/".
		url = url.replaceAll("/_thumbs/big/","/_thumbs/");
		url = url.replaceAll("/images/","/_thumbs/");
		return allAddHttps(url);
	}

	/**
	 * 去掉html标签
	 * 
	 * @param str
	 *            包含html的源码数据
	 * @return
	 */
	public static String removeHTMLTags(String str) {
		String htmlStr = str;
		// Removes each run from "<" to the next ">", so "<b>hi</b>" gives "hi"; a lone "<" with no
		// closing ">" is kept.
		Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		return m_html.replaceAll("");
	}

	public static String getImageUrl(String path) {
		if (path == null) {
			return "";
		}

		// Drops a single leading slash, so "/u/1" yields PORTRAIT_URL + "u/1.jpg".
		if(path.startsWith("/"))
			path = path.substring(1);

		return GlobalConstants.PORTRAIT_URL.concat(path).concat(".jpg");

	}

	/**
	 * 获得圈子头像地址
	 * 
	 * @param path
	 *            保存在数据库中的检索值
	 * @return 圈子头像地址
	 */
	public static String getGroupPortraitUrl(String path) {
		// Only null is caught here; an empty path still reaches getUrl, which returns "" for it.
		if (path == null) {
			return "";
		}

		L.v("url----" + path);
		return getImageUrl("group", "small", path);
	}

	/**
	 * 获得一对一头像地址
	 * 
	 * @param path
	 *            保存在数据库中的检索值
	 * @return 一对一头像地址
	 */
	public static String getOTFPortraitUrl(String path) {
		if (path == null) {
			return "";
		}

		L.v("url----" + path);
		return getImageUrl("om", "small", path);
	}

	/**
	 * 获得抢答头像地址
	 * 
	 * @param path
	 *            保存在数据库中的检索值
	 * @return 抢答头像地址
	 */
	public static String getQuizPortraitUrl(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		L.v("url----" + path);
		return getImageUrl("quiz", "small", path);
	}

	/**
	 * 获取专题图片
	 *
	 * @param path
	 * @return
     */
	public static String getZhuanTiPortraitUrl(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		return getImageUrl("match", "small", path);
	}

	/**
	 * 获得图片的http地址
	 * 
	 * @param type
	 *            指圈子还是用户
	 * @param size
	 *            指大图还是小图
	 * @param path
	 *            保存在数据库中的检索值
	 * @return 图片路径
	 */
	public static String getImageUrl(String type, String size, String path) {
		// For type "group" and size "small" the base is domain + "/upload/group/small/", and
		// getUrl then appends the two folders and the key.
		return getUrl(new StringBuffer(domain).append("/upload/").append(type)
				.append("/").append(size).append("/").toString(), path);
	}

	/**
	 * 
	 * 
	 * @param domain
	 * @param key
	 *            某张图的key值
	 * @return
	 */
	public static String getUrl(String domain, String key) {

		if (TextUtils.isEmpty(key)) {
			return "";
		}

		// The key needs at least six characters or substring throws. Key "abcdef9" gives folders
		// "cd" and "ef" and the URL base + "cd/ef/abcdef9".
		String folder1 = key.substring(2, 4);
		String folder2 = key.substring(4, 6);

		String url = new StringBuffer(domain).append(folder1).append("/")
				.append(folder2).append("/").append(key).toString();

		return allAddHttps(url);
	}

	/**
	 * 给发 commet的时候的替换
	 * 
	 * @param oriUrl
	 * @param replaceDatas
	 * @return
	 */
	public static String replaceUploadImgSrcOfSendTopic(String oriUrl,
			String[] replaceDatas) {
		 System.out.println("------记录url中src的位置放在list中[开始和结束]-------");
		 // Collects index pairs: the start of each "src", then one past the next quote, searched
		 // from six characters after that start. For '<img src="a.png">' the pair is 5 and 16,
		 // which selects 'src="a.png"'. When no quote remains, the end becomes the string length.
		 int start=oriUrl.indexOf("src");
		LinkedList list = new LinkedList();
		while (start != -1) {
			 //while start！=-1 起始位置a和b之间的内容
			 System.out.print(start);

			list.add(start);
			start=start+6;
			int start2=oriUrl.indexOf("\"",start);
			if (start2 == -1) {
				start2 = oriUrl.length() - 1;
			}
			start=oriUrl.indexOf("src",start);
			 
			 System.out.println("---"+start2);
			 list.add(start2+1);
		}
		 
		 
		 System.out.println("***********把url中的src路径取出来放在arr字符串数组中************");
		 System.out.println("oriUrl:"+oriUrl);
		 char[] dst=oriUrl.toCharArray();
		 // Even list slots hold starts and odd slots hold the matching ends, so each pair yields
		 // one segment.
		 String[] arr=new String[list.size()/2];  //arr存放src路径
		 int c=0;
		 for (int j = 0; j < list.size(); j++) {
			if(j!=list.size()&&j%2==0){
				String s=new String(dst,(Integer)list.get(j),(Integer)list.get(j+1)-(Integer)list.get(j));
				System.out.println(s);
				arr[c]=s;
				c++;
			}
		}
		 
		 
		 System.out.println("--------打印字符串数组看看正确么----------");
		 for (int j=0;j<arr.length;j++){
			 System.out.println(arr[j]);}
		 
		// TextUtils.replace swaps each extracted segment for the replaceDatas entry at the same
		// index, so replaceDatas needs at least as many entries as there are src segments.
		return TextUtils.replace(oriUrl, arr, replaceDatas).toString();
	}
	
	
	
	/**
	 * 加https://
	 */
	public static String allAddHttps(String url) {
		// Unlike addHttps, this leaves thumbnail segments alone and only normalizes the scheme of
		// marked URLs.
		if (!url.contains("examplesite")) {
			return url;
		}

		if (url.startsWith("https:")) {
			return url;
		} else if (url.startsWith("http:")) {
			return url.replaceFirst("http", "https");
		} else {
			return "https:".concat(url);
		}
	}
}
