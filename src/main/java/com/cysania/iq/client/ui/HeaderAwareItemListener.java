/*
 * Sits between a GridViewWithHeaderAndFooter and that grid's own click and long-click listeners.
 * It shifts the adapter position past the header rows before forwarding, so callers get positions
 * counted from the first data item.
 */
package com.cysania.iq.client.ui;

import android.view.View;
import android.widget.AdapterView;

public final class HeaderAwareItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public final GridViewWithHeaderAndFooter gridView;

    public HeaderAwareItemListener(GridViewWithHeaderAndFooter gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (gridView.itemClickListener != null) {
            int headerCount = gridView.getHeaderViewCount();
            // Each header takes up a whole row of columns
            position = position - GridViewWithHeaderAndFooter.columnCount(gridView)* headerCount;
            // Taps on header cells give a negative position and are dropped. With 3 columns and 1
            // header, position 2 becomes -1 and position 4 becomes 1.
            if (position >= 0) {
                gridView.itemClickListener.onItemClick(parent, view, position, id);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

        if (gridView.itemLongClickListener != null) {
            int headerCount = gridView.getHeaderViewCount();
            position = position - GridViewWithHeaderAndFooter.columnCount(gridView)* headerCount;
            if (position >= 0) {
                gridView.itemLongClickListener.onItemLongClick(parent, view, position, id);
            }
        }
        // Returns true even when nothing was forwarded, so every long press is treated as
        // consumed.
        return true;
    }

}
