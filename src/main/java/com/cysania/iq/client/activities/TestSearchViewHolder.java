package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of quiz search results (SearchHistoryAdapter): two quizzes side by side.
 */
public final class TestSearchViewHolder {
    public ImageView leftCover, rightCover;
    public TextView leftTitle, rightTitle;
    public TextView leftCount, rightCount;
    public TextView leftTime, rightTime;
    public TextView leftUsers, rightUsers;
    public RelativeLayout leftItem, rightItem;
    public ImageView leftTag, rightTag;
}
