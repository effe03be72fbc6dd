package com.cysania.iq.client.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots for the legacy guide: setPointCount sets how many, setPoint which one is
 * current (drawn white, the others half transparent).
 */
public class PointWidget extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public PointWidget(Context context) {
		super(context);
	}

	public PointWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPointCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setPoint(int position) {
		this.current = position;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0) {
			return;
		}
		float radius = getHeight() / 3f;
		float step = radius * 4;
		float start = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
