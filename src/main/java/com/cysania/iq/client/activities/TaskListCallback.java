/*
 * Fetches task data for TaskActivity. The raw reply is always logged first. Unless the page is
 * closing, the reply is then parsed with TaskLoadCallback.parseTaskInfo into activity.taskInfo and
 * the views are refreshed. Unlike TaskLoadCallback, nothing is cached here.
 */
package com.cysania.iq.client.activities;

import com.cysania.iq.client.R;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 任务页（TaskActivity）的任务信息请求：解析成 TaskInfo 后刷新各任务的学识和按钮。
 */
public class TaskListCallback extends RequestCallBack<String> {

	private final TaskActivity activity;

	public TaskListCallback(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppLog.log(responseInfo.result);
		if (activity.isFinishing()) {
			return;
		}
		try {
			// If parsing throws, taskInfo keeps its previous value and the views are not
			// refreshed.
			activity.taskInfo = TaskLoadCallback.parseTaskInfo(responseInfo.result);
			activity.updateTaskViews();
		} catch (Exception e) {
			// 数据不全（如未登录时没有任务状态）
			UIUtils.showToast(activity.getString(R.string.str_1666));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UIUtils.showToast(activity.getString(R.string.orphans_a_net_error));
	}
}
