/*
 * Draws a round progress indicator sized to the shorter side of the view. It shows a full grey
 * ring, a blue arc for the part done, and the percentage text in the middle. setProgress stores
 * the clamped value and invalidates, and onDraw then works out the geometry again from the current
 * width and height on every pass.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 题目图片下载进度圈：灰色底圈上画蓝色弧，中间显示百分比。setProgress 取 0~100。
 */
public class LoadingCircleView extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public LoadingCircleView(Context context) {
		this(context, null);
	}

	public LoadingCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stroke widths and text size are given in dp and multiplied by density, so at density 3
		// the 4dp ring becomes 12px.
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		ringPaint.setColor(Color.LTGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4 * density);
		arcPaint.setColor(Color.rgb(0x2a, 0x8c, 0xe0));
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
	}

	/** 进度超出 0~100 时取边界值 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = ringPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		// The oval is inset by half the stroke because a stroke straddles its path, which keeps
		// the ring inside the square. For example, width 200, height 100 and stroke 12 give size
		// 100, left 56 and top 6, so the oval spans 56..144 by 6..94.
		float left = (getWidth() - size) / 2 + half;
		float top = (getHeight() - size) / 2 + half;
		oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
		canvas.drawOval(oval, ringPaint);
		// The sweep starts at twelve o'clock (-90 degrees) and runs clockwise, so progress 25
		// sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
		// Moving the baseline by half of ascent plus descent centres the text's height on the
		// oval's centre.
		float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", oval.centerX(), y, textPaint);
	}
}
