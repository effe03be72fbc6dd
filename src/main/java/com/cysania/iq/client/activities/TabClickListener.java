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
	public final TopicTagActivity bizField;

	public TabClickListener(TopicTagActivity bizField, int mode) {
		this.mode = mode;
		this.bizField = bizField;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0: {
				TopicTagActivity bizField2 = bizField;
				// Tapping the tab that is already active does nothing, so no redundant refresh
				// runs. The active tab gets the app_title colour and the other tab the second
				// colour.
				if (!"new".equals(bizField2.sortOrder)) {
					bizField2.sortOrder = "new";
					bizField2.firstSortTab.setTextColor(ColorUtils.getColor(BaseApplication.assetManager, R.color.app_title));
					bizField2.secondSortTab.setTextColor(ColorUtils.getColor(BaseApplication.assetManager, 2131034344));
					TopicTagActivity.refresh(bizField2);
				}
				break;
			}
			default: {
				TopicTagActivity bizField3 = bizField;
				if (!"good".equals(bizField3.sortOrder)) {
					bizField3.sortOrder = "good";
					bizField3.secondSortTab.setTextColor(ColorUtils.getColor(BaseApplication.assetManager, R.color.app_title));
					bizField3.firstSortTab.setTextColor(ColorUtils.getColor(BaseApplication.assetManager, 2131034344));
					TopicTagActivity.refresh(bizField3);
					break;
				} else {
					break;
				}
			}
		}
	}
}
