package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header rows above its items (see HeaderGridAdapter). Callers add to
 * headerInfos before setAdapter; the given adapter is then wrapped.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	public final ArrayList<FixedViewInfo> headerInfos = new ArrayList<FixedViewInfo>();

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!headerInfos.isEmpty() && !(adapter instanceof HeaderGridAdapter)) {
			adapter = new HeaderGridAdapter(this, headerInfos, adapter);
		}
		super.setAdapter(adapter);
	}
}
