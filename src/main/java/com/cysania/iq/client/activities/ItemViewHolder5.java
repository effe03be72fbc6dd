package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Plain field holder with no logic; every view field is null until assigned.
 */
public final class ItemViewHolder5 {
	
	public TextView titleText;
	public TextView subtitleText;
	public TextView levelText;
	public TextView countText;
	public TextView scoreText;
	public TextView dateText;
	public View actionView;
	
	public RatingBar ratingBar;
	
	public ImageView avatarImage;
	
	public View divider;

	public View container;

}
