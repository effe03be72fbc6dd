package com.cysania.iq.client.utils;

/**
 * 题目 HTML 文本的整理：去掉图片或 span 标签，给列表显示做简单格式化。
 */
public class HtmlUtil {

	/** 去掉所有 img 标签 */
	public static String delHTMLImageTag(String html) {
		if (html == null) {
			return "";
		}
		return html.replaceAll("(?i)<img[^>]*>", "").trim();
	}

	/** 去掉 span 开闭标签，保留其中文字 */
	public static String delHTMLSpanTag(String html) {
		if (html == null) {
			return "";
		}
		return html.replaceAll("(?i)</?span[^>]*>", "").trim();
	}

	/** 列表中显示：去掉图片，换行符改为 br */
	public static String format(String html) {
		if (html == null) {
			return "";
		}
		return delHTMLImageTag(html).replaceAll("\r\n|\n", "<br>");
	}

	/** 列表中显示：去掉图片与 span，换行符改为 br */
	public static String formatHtml(String html) {
		return format(delHTMLSpanTag(html));
	}
}
