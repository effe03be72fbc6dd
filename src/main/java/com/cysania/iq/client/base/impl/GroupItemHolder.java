/*
 * Plain container for the icon, title, subtitle and action button views of one item.
 */
package com.cysania.iq.client.base.impl;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class GroupItemHolder {

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public Button actionButton;
}
