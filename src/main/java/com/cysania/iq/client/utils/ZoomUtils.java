/*
 * Animates an image view between a thumbnail's on-screen rectangle and the full container.
 * zoomImageFromThumb must run first: it remembers the thumbnail, which closeZoomAnim later uses to
 * shrink back and show it again. Both directions take their start or end values from startValues.
 * The listener hears the end of each animation.
 */
package com.cysania.iq.client.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * 图片放大/缩回动画：从缩略图的位置放大到容器（大图页），关闭时再缩回缩略图的位置
 */
public class ZoomUtils {

	/**
	 * Its callbacks run in the animation end actions, on the UI thread.
	 */
	public interface OnZoomListener {
		/** 已缩回缩略图 */
		void onThumbed();

		/** 已放大 */
		void onExpanded();
	}

	private static final long DURATION = 300;

	private final View container;
	private final View expandedView;
	/**
	 * This is set by zoomImageFromThumb and stays null until then. In that case closing falls back
	 * to identity values and no thumbnail alpha is restored.
	 */
	private View thumbView;
	private OnZoomListener listener;

	public ZoomUtils(View container, View expandedView) {
		this.container = container;
		this.expandedView = expandedView;
	}

	public void setOnZoomListener(OnZoomListener listener) {
		this.listener = listener;
	}

	/** 从缩略图放大到整个容器 */
	public void zoomImageFromThumb(View thumb) {
		this.thumbView = thumb;
		float[] start = startValues();
		// The pivot sits at the top-left, so translation to the thumbnail's corner plus scaling
		// from that corner cover exactly the thumbnail's rectangle.
		expandedView.setPivotX(0f);
		expandedView.setPivotY(0f);
		expandedView.setTranslationX(start[0]);
		expandedView.setTranslationY(start[1]);
		expandedView.setScaleX(start[2]);
		expandedView.setScaleY(start[3]);
		expandedView.setVisibility(View.VISIBLE);
		if (thumb != null) {
			// The thumbnail is hidden during the zoom, so the image is not seen twice.
			thumb.setAlpha(0f);
		}
		expandedView.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onExpanded();
						}
					}
				}).start();
	}

	/** 缩回缩略图；position 为当前显示的图片序号 */
	public void closeZoomAnim(int position) {
		// The values are taken again at close time, so the view shrinks to where the thumbnail is
		// now, for example after scrolling.
		float[] end = startValues();
		expandedView.animate().translationX(end[0]).translationY(end[1]).scaleX(end[2]).scaleY(end[3])
				.setDuration(DURATION).withEndAction(new Runnable() {
					@Override
					public void run() {
						// The view is hidden first and the thumbnail is then shown, so the two
						// never overlap visibly.
						expandedView.setVisibility(View.GONE);
						if (thumbView != null) {
							thumbView.setAlpha(1f);
						}
						if (listener != null) {
							listener.onThumbed();
						}
					}
				}).start();
	}

	/** 缩略图相对容器的位置和缩放：translationX, translationY, scaleX, scaleY */
	private float[] startValues() {
		Rect thumbRect = new Rect();
		Rect containerRect = new Rect();
		// Missing views, an off-screen rectangle or a zero-size container give identity values, so
		// the view just animates in place.
		if (thumbView == null || container == null || !thumbView.getGlobalVisibleRect(thumbRect)
				|| !container.getGlobalVisibleRect(containerRect) || containerRect.width() == 0
				|| containerRect.height() == 0) {
			return new float[] { 0f, 0f, 1f, 1f };
		}
		// A thumbnail at (100, 200) sized 200x150, in a container at (0, 50) sized 1000x1500,
		// gives translation 100 and 150 and scale 0.2 and 0.1. The values assume the expanded view
		// fills the container.
		return new float[] { thumbRect.left - containerRect.left, thumbRect.top - containerRect.top,
				(float) thumbRect.width() / containerRect.width(), (float) thumbRect.height() / containerRect.height() };
	}
}
