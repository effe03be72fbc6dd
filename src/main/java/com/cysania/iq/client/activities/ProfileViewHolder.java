/*
 * Holds one item's avatar, otf, badge, rank, name, exp and vip views, so they are looked up once.
 * Every field starts null until assigned.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ProfileViewHolder {

    public CircularImage avatarView;
    public ImageView otfView;
    public ImageView badgeView;
    public TextView rankView;
    public TextView nameView;
    public TextView expView;
    public ImageView vipView;

    public ProfileViewHolder() {
    }
}
