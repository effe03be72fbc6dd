/*
 * Plain holder of one message-reply row's views: avatar, vip and otf images, name, title, time and
 * operation text.
 */
package com.cysania.iq.client.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class MessageReplyViewHolder {

    public ImageView vipView;
    public ImageView otfView;
    public TextView operationView;
    public ImageView avatarView;
    public TextView timeView;
    public TextView titleView;
    public TextView nameView;

    public MessageReplyViewHolder() {
    }
}
