/*
 * Two fixed addresses that differ only in the lang parameter, plus a mutable static pointing at
 * the current one.
 */
package com.cysania.iq.client.net;

/**
 * 旧版题目接口地址：req_question_url 是当前使用的地址，设置页切换语言时换成简体或繁体的地址。
 */
public class ReqUrl {

	public static final String req_question_url_zh = "https://www.quizsite.example/answer/getquestion?p=1&lang=zh-cn";
	public static final String req_question_url_tw = "https://www.quizsite.example/answer/getquestion?p=1&lang=zh-tw";
	/**
	 * Starts as the simplified-Chinese address. It is not final, so any assignment changes it for
	 * every later read.
	 */
	public static String req_question_url = req_question_url_zh;
}
