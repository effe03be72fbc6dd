/*
 * Makes a tap on a group header collapse that group if it is expanded and expand it otherwise.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 任务列表的标题：点一下展开，再点收起（箭头由 getGroupView 按展开状态换图）。
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	private final TTaskActivity activity;

	public GroupClickListener(TTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
		} else {
			parent.expandGroup(groupPosition);
		}
		// Returning true marks the click as handled, so the list does not also apply its own
		// toggle.
		return true;
	}
}
