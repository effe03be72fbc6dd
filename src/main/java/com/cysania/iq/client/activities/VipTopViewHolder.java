/*
 * Holds the views of one list row: id, content, comment and praise counts, two category labels, a
 * rating bar, one picture image and picture layouts.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class VipTopViewHolder {
	
	public TextView idText;
	public TextView contentText;
	public TextView commentNumText;
	public TextView praiseNumText;
	public TextView subCategoryText;
	public TextView mainCategoryText;
	public View thirdPicLayout;
	
	public RatingBar ratingBar;
	
	public ImageView firstPicImage;
	
	public View picRow;

	public View secondPicLayout;

}
