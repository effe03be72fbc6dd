package com.cysania.iq.client.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {

	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public ImageView iconView;
	public Button actionButton;
	public ItemViewHolder2() {}
	
}
