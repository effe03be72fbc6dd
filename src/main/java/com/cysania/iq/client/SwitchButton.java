/*
 * Draws a pill-shaped toggle that flips on each finished touch: blue track when on, grey when off,
 * white knob at the matching end; only touch flips reach the listener.
 */
package com.cysania.iq.client;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 旧版设置页的开关：点一下切换开或关，切换后通知 OnChangeListener。
 */
public class SwitchButton extends View {

	public interface OnChangeListener {
		void onChange(SwitchButton sb, boolean state);
	}

	private boolean checked;
	private OnChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	/** 只改变显示的状态，不通知监听器 */
	public void onClick1(boolean state) {
		setChecked(state);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed below, so the view keeps getting the gesture until ACTION_UP,
		// where the state flips.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setChecked(!checked);
			if (listener != null) {
				listener.onChange(this, checked);
			}
			// Runs any OnClickListener and the accessibility click after the listener has the new
			// state.
			performClick();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		rect.set(0, 0, w, h);
		paint.setColor(checked ? 0xFF17A7FF : 0xFFBDBDBD);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(0xFFFFFFFF);
		// Knob radius is half the height minus 2 px, leaving a 2 px track ring; for height 40 the
		// radius is 18, centred 20 px from one end.
		float r = h / 2 - 2;
		canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
	}
}
