package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.base.BaseApplication;
import com.viewpagerindicator.R;

import compat.ColorUtils;

/**
 * Two sort tabs: mode 0 selects "new", and any other mode selects "good".
 */
public final class TabClickListener implements View.OnClickListener {

	public final int mode;
	public final TopicTagActivity topicTag;

	public final EditTopicActivity editTopic;

	public TabClickListener(TopicTagActivity topicTag, int mode) {
		this.mode = mode;
		this.topicTag = topicTag;
		this.editTopic = null;
	}

	/** The post editor: mode 0 the image tab, any other mode the emoji tab bar. */
	public TabClickListener(EditTopicActivity editTopic, int mode) {
		this.mode = mode;
		this.topicTag = null;
		this.editTopic = editTopic;
	}

	@Override
	public final void onClick(View v) {
		if (editTopic != null) {
			onEditTopicClick(v);
			return;
		}
		switch (mode) {
			case 0: {
				// Tapping the tab that is already active does nothing, so no redundant refresh
				// runs. The active tab gets the app_title colour and the other tab the second
				// colour.
				if (!"new".equals(topicTag.sortOrder)) {
					topicTag.sortOrder = "new";
					topicTag.firstSortTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
					topicTag.secondSortTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.tab_text_normal));
					TopicTagActivity.refresh(topicTag);
				}
				break;
			}
			default: {
				if (!"good".equals(topicTag.sortOrder)) {
					topicTag.sortOrder = "good";
					topicTag.secondSortTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
					topicTag.firstSortTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.tab_text_normal));
					TopicTagActivity.refresh(topicTag);
					break;
				} else {
					break;
				}
			}
		}
	}

	private void onEditTopicClick(View v) {
		EditTopicActivity edit = editTopic;
		if (mode == 0) {
			// The image tab opens the picker, the same as the attach button.
			edit.onClick(edit.findViewById(R.id.img_image_edittopic));
			return;
		}
		// Emoji tab bar: the tapped tab is highlighted, the pager jumps to the first page of its
		// run (pageCounts holds the run sizes) and the page dots show that run.
		int start = 0;
		for (int i = 0; i < edit.tabButtons.size(); i++) {
			android.widget.Button tab = (android.widget.Button) edit.tabButtons.get(i);
			tab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.tab_text_normal));
			if (tab == v) {
				tab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
				edit.emojiPager.setCurrentItem(start);
				edit.updatePageIndicator(edit.pageCounts[i], 1);
			}
			start += edit.pageCounts[i];
		}
	}
}
