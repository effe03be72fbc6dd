/*
 * Any message, whatever its what value, redraws the task buttons. It does so only while the page
 * is open and its task info has been loaded.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.os.Message;

/**
 * 任务页：领取成功、任务状态改变后重新显示各任务的按钮。
 */
public class TaskButtonsHandler extends Handler {

	private final TaskActivity activity;

	public TaskButtonsHandler(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.isFinishing() && activity.taskInfo != null) {
			activity.updateTaskViews();
		}
	}
}
