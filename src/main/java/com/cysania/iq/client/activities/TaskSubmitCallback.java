/*
 * Handles the server reply to a task reward claim for one taskType. The body is logged, parsed as
 * JSON, and its status field picks the outcome. On "success" the num value is added to the score
 * and shown in a toast. When the activity already holds taskInfo, the bean goes through a
 * JSONObject so the field named by taskType can be set to "1", and then message 0 is sent to the
 * activity's handler. Other statuses and network failures only show a toast.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.manager.ScoreManager;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 任务页领取奖励的回复：成功时把该任务记为已完成（"1"）、加上学识，再让页面刷新按钮；
 * 已领过、失败时提示。
 */
public class TaskSubmitCallback extends RequestCallBack<String> {

	private final TaskActivity activity;
	/**
	 * Used both in the log line and as the property key written into taskInfo, so it must match a
	 * TaskInfo property name to have any effect.
	 */
	private final String taskType;

	public TaskSubmitCallback(TaskActivity activity, String taskType) {
		this.activity = activity;
		this.taskType = taskType;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppLog.log(taskType + " " + responseInfo.result);
		JSONObject json;
		try {
			json = JSON.parseObject(responseInfo.result);
		} catch (Exception e) {
			UIUtils.showToast(activity.getString(R.string.str_516));
			return;
		}
		String status = json == null ? null : json.getString("status");
		if ("success".equals(status)) {
			String num = json.getString("num");
			if (num != null) {
				// A missing num skips the score change, and a num that is not an integer makes
				// parseInt throw.
				ScoreManager.addScore(Integer.parseInt(num));
			}
			UIUtils.showToast(activity.getString(R.string.str_1667) + activity.getString(R.string.str_1668)
					+ num + activity.getString(R.string.str_1669));
			if (activity.taskInfo != null) {
				JSONObject info = (JSONObject) JSON.toJSON(activity.taskInfo);
				info.put(taskType, "1");
				activity.taskInfo = JSON.toJavaObject(info, com.cysania.iq.client.domain.TaskInfo.class);
				activity.handler.sendEmptyMessage(0);
			}
		} else if ("done".equals(status)) {
			UIUtils.showToast(activity.getString(R.string.str_515));
		} else {
			UIUtils.showToast(activity.getString(R.string.str_516));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UIUtils.showToast(activity.getString(R.string.orphans_a_net_error));
	}
}
