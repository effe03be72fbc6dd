package com.cysania.iq.client.activities;

import android.widget.TextView;

/**
 * Holder of a row with one text view (ActivityListAdapter type 1, the agreement sections).
 */
public final class TextViewHolder {
    public TextView textView;
}
