package com.cysania.iq.client.activities;

import android.view.View;

/**
 * The two sort tabs of TopicTagActivity: tab 0 lists the newest questions of the tag, tab 1 the
 * most popular. Choosing a tab reloads the list from page 1 in that order.
 */
public final class TopicTagTabListener implements View.OnClickListener {
    public final TopicTagActivity activity;
    public final int tab;

    public TopicTagTabListener(TopicTagActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        String order = tab == 0 ? "new" : "hot";
        if (order.equals(activity.sortOrder)) {
            return;
        }
        activity.sortOrder = order;
        activity.firstSortTab.setSelected(tab == 0);
        activity.secondSortTab.setSelected(tab == 1);
        TopicTagActivity.refresh(activity);
    }
}
