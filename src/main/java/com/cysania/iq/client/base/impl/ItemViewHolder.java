/*
 * Plain holder for one row's text views, avatar and two icons, with no methods; callers set and
 * read the fields directly.
 */
package com.cysania.iq.client.base.impl;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

public final class ItemViewHolder {
	public TextView timeView;

	public TextView nameView;
	public TextView countView;

	public CircularImage avatar;
	public TextView contentView;
	
	public ImageView unreadIcon;
	public ImageView vipIcon;
}
