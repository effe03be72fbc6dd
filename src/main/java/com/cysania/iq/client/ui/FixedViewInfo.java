package com.cysania.iq.client.ui;

import android.view.View;

/**
 * A header row of GridViewWithHeaderAndFooter: its view, the item it stands for and whether it
 * can be tapped.
 */
public class FixedViewInfo {
	public View view;
	public Object data;
	public boolean isSelectable;
}
