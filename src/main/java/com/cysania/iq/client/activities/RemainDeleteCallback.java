/*
 * Applies the server's reply to a delete request from RemainActivity to that activity's replies
 * list, its adapter and its empty view. Nothing changes locally unless the status is "success". On
 * success the whole list is cleared or one row is removed, the adapter is redrawn, and the list
 * gives way to the empty view once no rows remain.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

import app.util3.CommonUtil;

/**
 * 回复提醒的删除结果。isDeleted 为 true 时是清空全部提醒，否则只删除 position 这一条。
 */
public final class RemainDeleteCallback implements OnSuccess {
	public final RemainActivity activity;
	public final int position;
	public final boolean isDeleted;

	public RemainDeleteCallback(RemainActivity activity, int position, boolean isDeleted) {
		this.activity = activity;
		this.position = position;
		this.isDeleted = isDeleted;
	}

	@Override
	public void result(JSONObject resultJson, String resultBytes) {
		if (resultJson == null || !"success".equals(resultJson.getString("status"))) {
			CommonUtil.showToast("操作失败");
			return;
		}
		if (activity.replies != null) {
			if (isDeleted) {
				activity.replies.clear();
			} else if (position >= 0 && position < activity.replies.size()) {
				activity.replies.remove(position);
			}
		}
		if (activity.replyAdapter != null) {
			activity.replyAdapter.notifyDataSetChanged();
		}
		// 列表删空后显示空页面
		if (activity.replies == null || activity.replies.isEmpty()) {
			// This is also reached when replies is null, which counts as empty. emptyView gets its
			// own null check.
			activity.replyListView.setVisibility(View.INVISIBLE);
			if (activity.emptyView != null) {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}
}
