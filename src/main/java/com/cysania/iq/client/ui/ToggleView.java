/*
 * Draws a two-state switch from bitmaps named by XML attributes. Touch events update touchX,
 * dragging and currentState and then invalidate, and onDraw reads those fields to place the
 * slider: it follows the finger within the track while dragging, and otherwise sits at the end
 * given by currentState.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import listeners.ToggleStateListener;

public class ToggleView extends View {
	public int touchX;
	public boolean currentState = false;
	public boolean dragging = false;

	public Bitmap switchBackground;
	public Bitmap slideButtonBackground;

	public final Bitmap switchBackgroundOff;
	public final Bitmap slideButtonBackgroundOff;

	public ToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final String sSchemas = "http://schemas.android.com/apk/res/com.cysania.iq.client";
		currentState = attrs.getAttributeBooleanValue(sSchemas, "tgv_currentState", false);

		int nResId = attrs.getAttributeResourceValue(sSchemas, "switchBackgroundID", -1);
		setSwitchBackgroundID(nResId);

		// The off-state bitmaps are final and decoded once here; the two setters replace only the
		// on-state images.
		nResId = attrs.getAttributeResourceValue(sSchemas, "switchBackgroundIDOff", -1);
		switchBackgroundOff = BitmapFactory.decodeResource(getResources(), nResId);

		nResId = attrs.getAttributeResourceValue(sSchemas, "slideButtonBackgroundID", -1);
		setSlideButtonBackgroundID(nResId);

		nResId = attrs.getAttributeResourceValue(sSchemas, "slideButtonBackgroundIDOff", -1);
		slideButtonBackgroundOff = BitmapFactory.decodeResource(getResources(), nResId);
	}

	public void setSwitchBackgroundID(int nResId) {
		switchBackground = BitmapFactory.decodeResource(getResources(), nResId);
	}

	public void setSlideButtonBackgroundID(int nResId) {
		slideButtonBackground = BitmapFactory.decodeResource(getResources(), nResId);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		final Bitmap bg = switchBackgroundOff;
		canvas.drawBitmap(bg, 0, 0, null);

		// 根据上次手离开时滑块的位置，决定滑块绘制位置
		int nBgMaxX = switchBackground.getWidth() - slideButtonBackground.getWidth();

		if (dragging) {
			// Centres the slider on the finger, clamped to the track: a 100-pixel background and a
			// 40-pixel slider give a limit of 60, so a touch at 10 draws at 0 and one at 95 draws
			// at 60.
			int nDrawX = touchX - slideButtonBackground.getWidth() / 2;
			if (nDrawX < 0) {
				nDrawX = 0;
			} else if (nDrawX > nBgMaxX) {
				nDrawX = nBgMaxX;
			}
			canvas.drawBitmap(slideButtonBackground, nDrawX, 0, null);
		} else {
			// At rest, the on state draws the slider at the right end, and the off state draws the
			// off slider image at the left edge.
			if (currentState) {
				// Drawn before the slider, so the slider sits on top of it.
				canvas.drawBitmap(switchBackground, 0, 0, null);
				canvas.drawBitmap(slideButtonBackground, nBgMaxX, 0, null);
			} else {
				canvas.drawBitmap(slideButtonBackgroundOff, 0, 0, null);
			}
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Size follows the bitmaps, not the measure specs; the second call wins, so the off
		// background sets the final size.
		setMeasuredDimension(switchBackground.getWidth(), switchBackground.getHeight());
		setMeasuredDimension(switchBackgroundOff.getWidth(), switchBackgroundOff.getHeight());
	}

	// Touches pass to the parent row, whose click flips and stores the setting.
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) { return false; }

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				touchX = (int) event.getX();
				break;
			case MotionEvent.ACTION_DOWN:
				dragging = true;
				touchX = (int) event.getX();
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				touchX = (int) event.getX();

				// The lift point picks the state by half of the background: with width 100,
				// lifting at 51 turns it on and lifting at 50 turns it off.
				currentState = (touchX > switchBackground.getWidth() / 2);
				break;
		}
		// 重新绘制
		invalidate();
		return true;
	}

	public boolean getCurrentToggleState() {
		return currentState;
	}

	/**
	 * Only stores the flag; the view shows it at its next redraw.
	 */
	public void setCurrentToggleState(boolean state) {
		currentState = state;
	}

	public void setOnToggleStateChangedListener(ToggleStateListener stateListener) {
	}
}
