/*
 * Fires two requests through ApiClient whose results and errors go only to the log, plus two
 * action methods that just log their names. Nothing is returned to callers.
 */
package com.cysania.iq.client.net;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.log.AppLog;

import net.ellazo.ApiClient;

/**
 * 调试页 CrazyActivity 用的话题请求。调用方只给出名字和参数，行为按名字取最直接的读法：
 * 取一个话题（带每页条数）、取一个用户的资料；两个 action 只记录日志。
 */
public class TopicApi {

	/**
	 * Shared by both requests; it logs the raw text and ignores the parsed JSON.
	 */
	private static final OnSuccess LOG_RESULT = new OnSuccess() {
		@Override
		public void result(JSONObject resultJson, String resultBytes) {
			AppLog.d("TopicApi", resultBytes);
		}
	};

	private static final OnFailure LOG_ERROR = new OnFailure() {
		@Override
		public void error(int code, String message) {
			AppLog.d("TopicApi", code + " " + message);
		}
	};

	/** 取话题 topicId，每页 pageSize 条回复 */
	public static void sendTopic(String topicId, int pageSize) {
		// topicId is inserted as is. For example, topicId "7" and pageSize 20 give
		// /group/topic?id=7&num=20&p=1.
		ApiClient.getRequest("/group/topic?id=" + topicId + "&num=" + pageSize + "&p=1", LOG_RESULT, LOG_ERROR);
	}

	/** 取用户 fromId 的资料 */
	public static void sendFromId(int fromId) {
		// String.valueOf turns the int id into text, e.g. 15 becomes "15".
		ApiClient.showProfile(String.valueOf(fromId), LOG_RESULT, LOG_ERROR);
	}

	public static void runFirstAction() {
		AppLog.d("TopicApi", "runFirstAction");
	}

	public static void runSecondAction() {
		AppLog.d("TopicApi", "runSecondAction");
	}
}
