package com.cysania.iq.client.activities;

import android.view.View;

import layout.LayoutUtil;

/**
 * Clicks on the wrong-question book / recent list (MyWrongQuestionActivity): kind 0 the refresh
 * button of the empty view reloads the first page of the current tag; kind 1 the filter icon and
 * kind 2 the title open (or close) the tag filter popup.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MyWrongQuestionActivity activity;
    public final int kind;

    public ViewClickListener(MyWrongQuestionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.progressView.setVisibility(View.VISIBLE);
                activity.loadPage(activity.firstPage, "全部题目".equals(activity.currentTag)
                        ? activity.currentTag : LayoutUtil.convertTag(activity.currentTag));
                break;
            default:
                activity.showFilterPopup();
                break;
        }
    }
}
