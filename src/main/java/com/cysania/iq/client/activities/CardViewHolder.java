/*
 * Caches the views of one card row so they are looked up only once; each field stays null until
 * the row's inflating code assigns it.
 */
package com.cysania.iq.client.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder {

	public TextView cardNameText;
	public TextView cardNumText;
	public TextView cardDescText;
	public ImageView iconView;
	public Button actionButton;
	public CardViewHolder() {}
	
}
