package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views. Every field is null until assigned by the code that inflates the row.
 */
public final class ItemViewHolder6 {

    public ImageView arrowView;
    public ImageView badgeView;
    public TextView countView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView titleView;

    public ItemViewHolder6() {
    }
}
