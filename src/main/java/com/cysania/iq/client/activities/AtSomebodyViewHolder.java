/*
 * A plain holder for one list row's views: two texts, a circular avatar, two images, a divider and
 * the container, with no behaviour.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class AtSomebodyViewHolder {

    public TextView titleView;
    public TextView lettersView;
    public CircularImage avatar;
    public ImageView iconView;
    public View dividerView;
    public ImageView badgeView;
    public View container;
}
