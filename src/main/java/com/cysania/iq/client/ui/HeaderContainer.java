package com.cysania.iq.client.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * Holds a header view of a grid; it is measured across the grid's full width, not one column.
 */
public class HeaderContainer extends FrameLayout {

	public final GridView grid;

	public HeaderContainer(GridView grid, Context context) {
		super(context);
		this.grid = grid;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		if (width > 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
