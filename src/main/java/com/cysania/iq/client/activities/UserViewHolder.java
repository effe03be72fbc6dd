/*
 * Holds references to one list row's views, namely its texts, icons and a circular avatar, so an
 * adapter can reuse them without finding them again.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class UserViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView rankView;
    public TextView scoreView;
    public ImageView iconView;
    public CircularImage avatar;
    public ImageView flagIcon;
}
