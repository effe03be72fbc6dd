package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one row of the wrong-questions list (ActivityListAdapter type 10): id, content,
 * difficulty stars, answer time, up to three pictures, two tags, praise and comment counts.
 */
public final class WrongQuestionViewHolder {
    public TextView idView;
    public TextView contentView;
    public RatingBar ratingBar;
    public TextView timeView;
    public LinearLayout tagsRow;
    public ImageView pictureView;
    public ImageView pictureView2;
    public ImageView pictureView3;
    public TextView tagView;
    public TextView tagView2;
    public TextView praiseView;
    public TextView commentView;
}
