/*
 * Plain holder grouping an image view, a text view and a linear layout, with no behavior of its
 * own.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextImageLayoutHolder {
    public ImageView    imageView;
    public TextView     textView;
    public LinearLayout layout;
}
