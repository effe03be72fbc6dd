/*
 * The message's what value is the index of the group to expand. Nothing happens while the page is
 * closing or while the list has no adapter yet.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.os.Message;

/**
 * 任务列表建好后稍等片刻展开第一组（TTaskActivity.buildTaskRows 发出消息）。
 */
public class TaskHandler extends Handler {

	private final TTaskActivity activity;

	public TaskHandler(TTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing() || activity.taskListView.getExpandableListAdapter() == null) {
			return;
		}
		activity.taskListView.expandGroup(msg.what);
	}
}
