/*
 * Plain holder pairing a text view with an image view, with no behavior of its own.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageHolder {
    public TextView   textView;
    public ImageView  imageView;
}
