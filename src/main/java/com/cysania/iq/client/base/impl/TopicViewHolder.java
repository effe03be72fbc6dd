/*
 * Holds the image, title and detail views of one topic row.
 */
package com.cysania.iq.client.base.impl;

import android.widget.ImageView;
import android.widget.TextView;

public final class TopicViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView detailView;
}
