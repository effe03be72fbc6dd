/*
 * Passes every scroll offset change, after ScrollView has handled it, to the single
 * LoadStateListener set by setScrollListener; with no listener set, scrolling works as usual.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to one LoadStateListener.
 */
public class CustomScrollView extends ScrollView {

	public LoadStateListener scrollListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(LoadStateListener listener) {
		this.scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// Setting a null listener turns the forwarding off.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(x, y, oldX, oldY);
		}
	}
}
