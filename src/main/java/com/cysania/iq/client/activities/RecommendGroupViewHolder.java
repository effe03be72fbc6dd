/*
 * Plain holder of one image view and two text views, with no logic.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class RecommendGroupViewHolder {

    public ImageView iconView;

    public TextView titleView;

    public TextView subtitleView;
}
