/*
 * A GridView whose header rows are kept in headerInfos and take effect when setAdapter wraps the
 * caller's adapter in a HeaderGridAdapter, which puts the header cells before the items. Click and
 * long-click listeners are stored in fields, and the grid itself gets one shared
 * HeaderAwareItemListener in their place.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header rows above its items (see HeaderGridAdapter). Callers add to
 * headerInfos before setAdapter; the given adapter is then wrapped.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	/**
	 * If this is empty when setAdapter runs, the adapter is not wrapped; the wrapper keeps this
	 * same list, not a copy.
	 */
	public final ArrayList<FixedViewInfo> headerInfos = new ArrayList<FixedViewInfo>();

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The caller's listeners; the grid passes them item positions through HeaderAwareItemListener. */
	public AdapterView.OnItemClickListener itemClickListener;
	public AdapterView.OnItemLongClickListener itemLongClickListener;
	public HeaderAwareItemListener headerAwareListener;

	public int getHeaderViewCount() {
		return headerInfos.size();
	}

	public static int columnCount(GridViewWithHeaderAndFooter grid) {
		// At least 1, so divisions by the column count never use zero or a negative number.
		return Math.max(1, grid.getNumColumns());
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		// A null listener clears the framework listener; any other listener is reached through the
		// shared wrapper.
		super.setOnItemClickListener(listener == null ? null : headerAwareListener());
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
		super.setOnItemLongClickListener(listener == null ? null : headerAwareListener());
	}

	/**
	 * Created on first use and then shared by click and long click.
	 */
	HeaderAwareItemListener headerAwareListener() {
		if (headerAwareListener == null) {
			headerAwareListener = new HeaderAwareItemListener(this);
		}
		return headerAwareListener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// An adapter that already is a HeaderGridAdapter passes through, so setting it again does
		// not wrap it twice.
		if (!headerInfos.isEmpty() && !(adapter instanceof HeaderGridAdapter)) {
			adapter = new HeaderGridAdapter(this, headerInfos, adapter);
		}
		super.setAdapter(adapter);
	}
}
