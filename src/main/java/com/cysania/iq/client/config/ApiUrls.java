/*
 * Holds the endpoint strings built from HOST and a few static fields that screens read and write
 * to pass state between one another. The statics last only as long as the process and start at
 * false, 0 or null.
 */
package com.cysania.iq.client.config;

/**
 * 旧版页面的接口地址（与 net.ellazo.ApiClient 同一服务器）和几个页面之间共用的值。
 */
public class ApiUrls {

	public static final String HOST = "https://www.quizhost.example";

	public static final String HOME_BANNER = HOST + "/app/fengmian";
	public static final String QUESTION_BY_ID = HOST + "/app/question";
	public static final String QUESTION_DETAIL_URL = HOST + "/app/question";
	public static final String SEARCH = HOST + "/index/search?p=1";
	public static final String SEARCH_URL = HOST + "/index/search?p=1";
	public static final String PROVIDE_QUES_URL = HOST + "/index/add?p=1";
	public static final String TASK_URL = HOST + "/member/task?p=1";
	public static final String taskInfoUrl = HOST + "/app/taskall";
	public static final String taskSubmitUrl = HOST + "/member/gettask?p=1";
	public static final String COMMENT_URL = HOST + "/group/commentdeal?p=1";
	public static final String REPLY_URL = HOST + "/group/commentdeal?p=1";
	/**
	 * {g_id} is a literal token in the string; it has to be replaced by the group id before the
	 * request is sent.
	 */
	public static final String EDIT_TOPIC_URL = HOST + "/group/edittopic?id={g_id}&p=1";
	public static final String PUBLISH_TOPIC_URL = HOST + "/group/addtopic?id={g_id}&p=1";

	/** 任务页开始时的状态 */
	public static final int INITIAL_STATE = 0;

	/** 发帖或回复后，列表需要刷新 */
	public static boolean needRefresh;

	/** 新手教程进行到第几步，当前教程题的关和题号 */
	public static int teachStep;
	/**
	 * Kept as strings, so compare them with equals, not ==.
	 */
	public static String teachLevel;
	public static String teachIndex;

	/** 教程题的学识：提示奖励、答对奖励、已有学识（数字字符串） */
	public static String tipsSubScore;
	public static String answerSubScore;
	public static String tipsScore;
}
