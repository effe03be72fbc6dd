/*
 * Fetches task data for TTaskActivity and converts it with parseTaskInfo, which TaskListCallback
 * also uses. It then saves the result in the cache file under "task" and rebuilds the list rows.
 * On a parse error nothing is cached, the rows stay as they were, and a toast is shown.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.config.CacheKeys;
import com.cysania.iq.client.domain.TaskInfo;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.utils.CacheUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * 任务列表（TTaskActivity）的任务信息请求：成功时存入缓存（"task"），再重建列表。
 */
public class TaskLoadCallback extends RequestCallBack<String> {

	private final TTaskActivity activity;

	public TaskLoadCallback(TTaskActivity activity) {
		this.activity = activity;
	}

	/**
	 * 服务器的任务 JSON 转成 TaskInfo。每个任务可以是 {status, num, score, max} 对象，
	 * 对应 TaskInfo 的 xxx、xxxNum、xxxScore、xxxMax；已经是这种平铺形式的字段原样使用。
	 */
	static TaskInfo parseTaskInfo(String json) {
		// Invalid JSON throws here, and a body of null gives a null object that fails at entrySet.
		// Both callers catch either case.
		JSONObject object = JSON.parseObject(json);
		JSONObject flat = new JSONObject();
		// For example, {"a":{"status":"1","num":"2","score":"5","max":"10"}} becomes a=1, aNum=2,
		// aScore=5 and aMax=10. A top-level "b":"1" is copied unchanged. Inner keys that are
		// missing become null.
		for (Map.Entry<String, Object> e : object.entrySet()) {
			if (e.getValue() instanceof JSONObject) {
				JSONObject task = (JSONObject) e.getValue();
				flat.put(e.getKey(), task.getString("status"));
				flat.put(e.getKey() + "Num", task.getString("num"));
				flat.put(e.getKey() + "Score", task.getString("score"));
				flat.put(e.getKey() + "Max", task.getString("max"));
			} else {
				flat.put(e.getKey(), e.getValue());
			}
		}
		return JSON.toJavaObject(flat, TaskInfo.class);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppLog.d("task", responseInfo.result);
		if (activity.isFinishing()) {
			return;
		}
		TaskInfo info;
		try {
			info = parseTaskInfo(responseInfo.result);
		} catch (Exception e) {
			UIUtils.showToast(activity.getString(R.string.str_1666));
			return;
		}
		// The cache gets the re-serialised TaskInfo, not the server's raw text, so it holds the
		// flat form.
		CacheUtils.setCache(CacheKeys.CACHE_FILE, "task", JSON.toJSONString(info));
		activity.taskInfo = info;
		activity.buildTaskRows();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppLog.d("task", msg);
		UIUtils.showToast(activity.getString(R.string.orphans_a_net_error));
	}
}
