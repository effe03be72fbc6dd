/*
 * Holds the title, subtitle and rating bar of one rating row so an adapter looks them up once.
 */
package com.cysania.iq.client.base.impl;

import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingViewHolder {

    public TextView title;
    public TextView subtitle;
    public RatingBar ratingBar;

}
