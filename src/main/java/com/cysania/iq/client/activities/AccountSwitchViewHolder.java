/*
 * Holds one list row's views: a frame container and its title text.
 */
package com.cysania.iq.client.activities;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class AccountSwitchViewHolder {
    public FrameLayout container;
    public TextView titleView;
}
