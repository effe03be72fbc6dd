/*
 * Routes clicks on the group page's entries by kind. Kind 0 moves the host activity's view pager
 * to page 2. Kind 1 opens PostReplyTopicActivity with type mytopic, and any other kind opens it
 * with type myreply.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;

import com.cysania.iq.client.activities.PostReplyTopicActivity;
import com.cysania.iq.client.activities.TopicGroupChoiceActivity;

/**
 *	圈子消息条点击监听器
 */
public final class TopicClickListener
	implements View.OnClickListener
{
	public final int kind;
	public final JoinedGroupsPage target;

	public TopicClickListener(JoinedGroupsPage target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
		case 0:
			JoinedGroupsPage groupsPage = target;
			TopicGroupChoiceActivity activity = groupsPage.activity;
			// activity may be null, and in that case the click does nothing.
			if (activity != null) {
				activity.viewPager.setCurrentItem(2);
			}
			break;
		// default comes before case 1 in the code but only catches kinds other than 0 and 1.
		default:
			Intent histIntent = new Intent(target.context, PostReplyTopicActivity.class);
			//区别是我的回复还是发帖
			histIntent.putExtra("type", "myreply");
			target.context.startActivity(histIntent);
			break;
		case 1:
			Intent myIntent = new Intent(target.context, PostReplyTopicActivity.class);
			//区别是我的回复还是发帖
			myIntent.putExtra("type", "mytopic");
			target.context.startActivity(myIntent);
			break;
		}
	}

}
