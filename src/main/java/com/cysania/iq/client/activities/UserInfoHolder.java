/*
 * Holds one item's avatar, info, level and name views. Every field starts null until assigned.
 */
package com.cysania.iq.client.activities;

import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class UserInfoHolder {

    public CircularImage avatarView;
    public TextView infoView;
    public TextView levelView;
    public TextView nameView;

    public UserInfoHolder() {
    }
}
