/*
 * A plain HorizontalScrollView subclass with only the two framework constructors, so it can be
 * used by class name in layout XML.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的推荐分类条。
 */
public class CanScrollView extends HorizontalScrollView {

	public CanScrollView(Context context) {
		super(context);
	}

	public CanScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
