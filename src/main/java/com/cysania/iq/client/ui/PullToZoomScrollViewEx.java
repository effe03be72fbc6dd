/*
 * Holds one ScrollView whose only child is a vertical LinearLayout that stacks headerContainer
 * above the content view. The set methods swap views in and out of those containers. A downward
 * drag is taken over only when the ScrollView is at its top and setHeaderLayoutParams has given a
 * positive height. During that drag the header grows by half the finger travel, and on release it
 * goes back to its resting height. appTitle and parallax are only stored and reported here.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉放大头部的 ScrollView 容器：头部（zoomView 在下，headerView 在上）与内容放在一个 ScrollView 中，
 * 在顶部继续下拉时头部变高，松手恢复。
 */
public class PullToZoomScrollViewEx extends LinearLayout implements IPullToZoom<ScrollView> {

	public final ScrollView rootView;
	public final LinearLayout rootContainer;
	public final FrameLayout headerContainer;
	public View headerView;
	public View zoomView;
	public View contentView;
	public View appTitle;
	/**
	 * This is the resting header height taken from setHeaderLayoutParams. Both touch methods need
	 * it above 0, so the default 0, or a WRAP_CONTENT or MATCH_PARENT value (both negative), turns
	 * zooming off.
	 */
	public int headerHeight;
	public boolean parallax = true;
	public boolean zooming;
	/**
	 * Y of the last ACTION_DOWN seen by onInterceptTouchEvent, and -1 before any. Each move is
	 * measured from this point, not from the previous move.
	 */
	public float lastY = -1;

	public PullToZoomScrollViewEx(Context context) {
		this(context, null);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		rootView = new ScrollView(context);
		rootView.setId(View.generateViewId());
		rootContainer = new LinearLayout(context);
		rootContainer.setOrientation(VERTICAL);
		headerContainer = new FrameLayout(context);
		rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.addView(rootContainer, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setHeaderView(View view) {
		if (headerView != null) {
			headerContainer.removeView(headerView);
		}
		headerView = view;
		if (view != null) {
			headerContainer.addView(view);
		}
	}

	public void setZoomView(View view) {
		if (zoomView != null) {
			headerContainer.removeView(zoomView);
		}
		zoomView = view;
		if (view != null) {
			// Index 0 puts the zoom view beneath any header view in the FrameLayout, and the zoom
			// view fills it.
			headerContainer.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setScrollContentView(View view) {
		if (contentView != null) {
			rootContainer.removeView(contentView);
		}
		contentView = view;
		if (view != null) {
			rootContainer.addView(view);
		}
	}

	public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
		headerContainer.setLayoutParams(params);
		headerHeight = params.height;
	}

	/** 页面的标题栏。 */
	public void setAppTitle(View title) {
		appTitle = title;
	}

	public void setParallax(boolean parallax) {
		this.parallax = parallax;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && rootView.getScrollY() == 0 && ev.getY() - lastY > 0 && headerHeight > 0) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			if (dy > 0 && headerHeight > 0) {
				zooming = true;
				ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
				// Half the finger travel is added to the header: with headerHeight 300, a finger
				// 100px below its down point gives a height of 350.
				lp.height = headerHeight + (int) (dy / 2);
				headerContainer.setLayoutParams(lp);
			}
			// Returns true even when dy is not positive, so once intercepted, upward moves are
			// consumed and do not scroll the content.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The resting height is restored only if a move actually resized the header.
			if (zooming) {
				ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
				lp.height = headerHeight;
				headerContainer.setLayoutParams(lp);
				zooming = false;
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	@Override
	public View getHeaderView() {
		return headerView;
	}

	@Override
	public ScrollView getPullRootView() {
		return rootView;
	}

	@Override
	public View getZoomView() {
		return zoomView;
	}

	@Override
	public void handleStyledAttributes(TypedArray typedArray) {
	}

	@Override
	public boolean isHideHeader() {
		return false;
	}

	@Override
	public boolean isParallax() {
		return parallax;
	}

	@Override
	public boolean isPullToZoomEnabled() {
		return true;
	}

	@Override
	public boolean isZooming() {
		return zooming;
	}
}
