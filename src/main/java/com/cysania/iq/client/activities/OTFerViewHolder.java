/*
 * Plain holder of one OTFer row's views: container, circular avatar, and the name, rank and tip
 * texts.
 */
package com.cysania.iq.client.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class OTFerViewHolder
{
    public CircularImage avatar;
    public LinearLayout container;
    public TextView nameText;
    public TextView rankText;
    public TextView tipText;
}
