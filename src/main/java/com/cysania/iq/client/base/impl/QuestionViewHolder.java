package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one row of the collected-questions list (MultiViewAdapter type 0): id, content,
 * difficulty stars, up to three pictures, two tags, praise and comment counts.
 */
public final class QuestionViewHolder {
    public TextView idText;
    public TextView contentText;
    public RatingBar ratingBar;
    public View tagContainer;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public TextView tagOne;
    public TextView tagTwo;
    public TextView praiseText;
    public TextView commentText;
}
