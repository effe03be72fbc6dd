/*
 * Maps grid positions onto header cells first and then the wrapped adapter's items: the first
 * headers.size() × columns positions are header cells, and every later position is shifted down by
 * that count. Observers register on this adapter's own observable, which passes on change and
 * invalidation events from the wrapped adapter.
 */
package com.cysania.iq.client.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Wraps a grid's adapter and puts the header rows first. A header fills a whole row: its view in
 * the row's first cell and empty cells after it.
 */
public class HeaderGridAdapter extends BaseAdapter {

	public final DataSetObservable dataSetObservable = new DataSetObservable();
	public final List<FixedViewInfo> headers;
	public final ListAdapter adapter;
	public final GridViewWithHeaderAndFooter grid;

	public HeaderGridAdapter(GridViewWithHeaderAndFooter grid, List<FixedViewInfo> headers, ListAdapter adapter) {
		this.grid = grid;
		this.headers = headers;
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					dataSetObservable.notifyChanged();
				}

				@Override
				public void onInvalidated() {
					dataSetObservable.notifyInvalidated();
				}
			});
		}
	}

	int columns() {
		return Math.max(1, grid.getNumColumns());
	}

	int headerCells() {
		// Example: 2 headers in a 3-column grid take 6 cells, positions 0 to 5; the column count
		// is read on each call, so it follows column changes.
		return headers.size() * columns();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		dataSetObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservable.unregisterObserver(observer);
	}

	@Override
	public int getCount() {
		return headerCells() + (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public Object getItem(int position) {
		if (position < headerCells()) {
			// Only the first cell of each header row carries data: with 3 columns, position 3
			// returns the second header's data, and positions 4 and 5 return null.
			return position % columns() == 0 ? headers.get(position / columns()).data : null;
		}
		return adapter == null ? null : adapter.getItem(position - headerCells());
	}

	@Override
	public long getItemId(int position) {
		// Header cells, and all cells when no adapter is wrapped, report -1 as their id.
		return position < headerCells() || adapter == null ? -1 : adapter.getItemId(position - headerCells());
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because the padding cells of header rows are never enabled.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		if (position < headerCells()) {
			// Only a header row's first cell can be tapped, and only if its header isSelectable;
			// with no wrapped adapter, item positions count as enabled.
			return position % columns() == 0 && headers.get(position / columns()).isSelectable;
		}
		return adapter == null || adapter.isEnabled(position - headerCells());
	}

	@Override
	public int getViewTypeCount() {
		// One type more than the wrapped adapter; header cells use IGNORE_ITEM_VIEW_TYPE, so the
		// grid does not recycle them as item views.
		return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < headerCells()) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
		return adapter == null ? 0 : adapter.getItemViewType(position - headerCells());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < headerCells()) {
			if (position % columns() == 0) {
				return headers.get(position / columns()).view;
			}
			// A new invisible view for each padding cell keeps the rest of the header row empty.
			View empty = new View(parent.getContext());
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}
		return adapter.getView(position - headerCells(), convertView, parent);
	}
}
