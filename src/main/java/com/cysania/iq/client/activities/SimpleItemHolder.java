/*
 * Holds one item's avatar, name and score views. Every field starts null until assigned.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleItemHolder {

    public ImageView avatarView;
    public TextView nameView;
    public TextView scoreView;

    public SimpleItemHolder() {
    }
}
