/*
 * Plain container pairing an icon view with its text label.
 */
package com.cysania.iq.client.base.impl;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder {

    public ImageView icon;
    public TextView label;
}
