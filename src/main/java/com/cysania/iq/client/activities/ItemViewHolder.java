package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for one row's views. Nothing is assigned here, so every field starts null.
 */
public final class ItemViewHolder {
    public TextView titleView, countView, timeView, subtitleView;
    public RelativeLayout contentLayout, footerLayout;
    public ImageView iconView, avatarView;
    public ProgressBar progressBar, loadingBar;
}
