/*
 * Plain container for the views of one entry: avatar, VIP and level icons, title, subtitle and
 * rank.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class TopicItemHolder {

    public CircularImage avatar;
    public ImageView vipIcon;
    public ImageView levelIcon;
    public TextView title;
    public TextView subtitle;
    public TextView rank;
}
