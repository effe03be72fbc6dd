/*
 * Holds the name, time, action button and icon views of one question row; it has no behaviour of
 * its own.
 */
package com.cysania.iq.client.base.impl;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class QuestionItemHolder {
	public TextView nameView;
	public TextView timeView;
	public Button actionButton;
	public ImageView iconView;
}
