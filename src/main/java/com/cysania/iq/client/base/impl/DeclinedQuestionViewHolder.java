package com.cysania.iq.client.base.impl;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one row of the declined-questions list (ActivityListAdapter type 27): id, content,
 * decline reason, status label, up to three pictures, two tags, praise and comment counts.
 */
public final class DeclinedQuestionViewHolder {
    public TextView idView;
    public TextView contentView;
    public TextView resultView;
    public TextView statusView;
    public LinearLayout tagsRow;
    public ImageView pictureView;
    public ImageView pictureView2;
    public ImageView pictureView3;
    public TextView tagView;
    public TextView tagView2;
    public TextView praiseView;
    public TextView commentView;
}
