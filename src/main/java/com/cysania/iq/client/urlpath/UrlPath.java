/*
 * Holds endpoint URLs as static strings, with simplified and traditional Chinese variants that
 * append a lang query parameter.
 */
package com.cysania.iq.client.urlpath;

/** 保存接口路径 */
public class UrlPath {

	/** 基础路径 */
	public static String BASIC_URL_PATH = "https://www.quizsite.example";
	/** 繁体 */
	public static String ZH_TW = "lang=zh-tw";
	/** 简体 */
	public static String ZH_CN = "lang=zh-cn";
	
	/** 答题解析 */
	public static String PROBLEM_ANALYSIS = BASIC_URL_PATH + "/index/showanswernew?" +  "p=1";
	
	/** 问题与答案*/
	public static String GET_PROBLEM = "https://www.quizsite.example/answer/getquestion?p=1";
	
	/**
	 * Built once at class initialization, e.g. "…getquestion?p=1&lang=zh-cn"; reassigning
	 * GET_PROBLEM or ZH_CN later does not change this value.
	 */
	public static String GET_PROBLEM_ZH_CN = GET_PROBLEM.concat("&").concat(ZH_CN);
	
	public static String GET_PROBLEM_ZH_TW = GET_PROBLEM.concat("&").concat(ZH_TW);
	
	/** 用户个人信息 */
	public static String GET_USER_INFO = "https://www.quizsite.example/answer/getquestion?p=2";
	
	/**
	 * Appends the same language parameter to the user-info endpoint, giving
	 * "…getquestion?p=2&lang=zh-cn".
	 */
	public static String GET_USER_INFO_ZH_CN = GET_USER_INFO.concat("&").concat(ZH_CN);
	
	public static String GET_USER_INFO_ZH_TW = GET_USER_INFO.concat("&").concat(ZH_TW);
	
}
