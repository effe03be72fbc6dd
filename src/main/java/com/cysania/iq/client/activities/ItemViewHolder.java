/*
 * Holds the views of a row with a left and a right item, each with a layout, image, name, join
 * count and progress bar.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView leftJoinNumView, rightNameView, rightJoinNumView, leftNameView;
    public RelativeLayout leftLayout, rightLayout;
    public ImageView rightImageView, leftImageView;
    public ProgressBar rightProgressBar, leftProgressBar;
}
