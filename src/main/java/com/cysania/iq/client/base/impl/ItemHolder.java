/*
 * Plain holder for one list row's action button, icon, title and subtitle views; it has no
 * behaviour.
 */
package com.cysania.iq.client.base.impl;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder
{

    public Button actionButton;
    public ImageView iconView;
    public TextView subtitleText;
    public TextView titleText;

    public ItemHolder()
    {
    }
}
