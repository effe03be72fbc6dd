/*
 * Holds references to one list row's name, time, title and operation text views and its three
 * image views; it has no behaviour of its own.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView titleView;
    public TextView operationView;
    public ImageView vipView;
    public ImageView picView;
    public ImageView avatarView;
}
