/*
 * Gesture callbacks that act only in mode 2, where target is a ZoomableImageView; any other mode
 * returns false so the detector treats the gesture as unhandled. Double tap and fling hand the
 * motion to a ZoomAnimator posted on the view, stored in its touchListener field, while a scroll
 * moves the picture at once.
 */
package com.cysania.iq.client.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cysania.iq.client.webview.ZoomableImageView;

import app.gesture.ZoomAnimator;

/**
 * 手势监听；mode 2：大图（ZoomableImageView）双击缩放、拖动和甩动。
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	public final int mode;
	public final Object target;

	public GestureListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	/** 双击：已放大则在 200 ms 内缩回最小倍数，否则放大到三倍。 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (mode != 2) {
			return false;
		}
		ZoomableImageView view = (ZoomableImageView) target;
		float scale = view.getScale();
		float min = view.computeMinScale();
		// Example: with minimum 1 and maxScale 5, scale 1 goes to 3; with maxScale 2 it only goes
		// to 2; any scale above the minimum returns to the minimum.
		float to = scale > min ? min : Math.min(min * 3, view.maxScale);
		// The scale change is passed divided by 200, e.g. 0.01 from scale 1 to 3, together with
		// the tap position.
		view.touchListener = new ZoomAnimator(view, System.currentTimeMillis(), scale, (to - scale) / 200f, e.getX(), e.getY());
		view.post(view.touchListener);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (mode != 2) {
			return false;
		}
		ZoomableImageView view = (ZoomableImageView) target;
		// The detector gives distances as old minus new position, so they are negated to move the
		// picture with the finger.
		view.suppMatrix.postTranslate(-distanceX, -distanceY);
		view.centerImage();
		return true;
	}

	/** 甩动：按速度在 300 ms 内继续移动一段。 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (mode != 2) {
			return false;
		}
		ZoomableImageView view = (ZoomableImageView) target;
		view.touchListener = new ZoomAnimator(view, System.currentTimeMillis(), velocityX / 4f, velocityY / 4f);
		view.post(view.touchListener);
		return true;
	}
}
