/*
 * Draws a round download indicator whose look is picked by status. Status 1 shows the idle bitmap,
 * 2 the done bitmap and 5 the error bitmap. Status 3 draws a track circle with a clockwise
 * progress arc and the number in the middle, and status 4 draws the same arc covered by the ring
 * bitmap. The constructor reads radius, stroke width, colors and four bitmaps from styled
 * attributes and scales each bitmap to a 2×radius square, which is also the measured size, so
 * bitmaps drawn at 0,0 fill the view. setProgress and setStatus store the value and request a
 * redraw.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.cysania.iq.client.R;

public class DownloadPercentView extends View {

	public Bitmap idleBitmap;
	public Bitmap doneBitmap;
	public Bitmap errorBitmap;
	public Bitmap ringBitmap;
	public final Paint backgroundPaint;
	public final Paint progressPaint;
	public final Paint textPaint;

	public final int radius;
	public int strokeWidth = 2;

	public final int maxProgress = 100;
	/**
	 * Not clamped; the arc sweeps progress/100 of a full turn.
	 */
	public int progress;

	public final int backgroundColor;
	public final int progressColor;

	public int centerX;
	public int centerY;

	/**
	 * Starts at 1, so the idle bitmap shows first; a value outside 1 to 5 draws nothing.
	 */
	public int status = 1;

	public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// Per-axis factors, e.g. a 50×50 source scaled to 200×200 gives 4.0 on each axis; the
		// final true turns on filtering for smoother scaling.
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
		return newBM;
	}

	public DownloadPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.b, 0, 0);
		// Falls back to 100 px when the attribute is absent.
		radius = (int) a.getDimension(4, 100);

		// Each of these four attributes must hold a bitmap drawable: anything else fails the cast,
		// and a missing one gives a NullPointerException.
		idleBitmap = ((BitmapDrawable) a
				.getDrawable(2)).getBitmap();
		ringBitmap = ((BitmapDrawable) a
				.getDrawable(3)).getBitmap();
		doneBitmap = ((BitmapDrawable) a
				.getDrawable(7)).getBitmap();
		errorBitmap = ((BitmapDrawable) a
				.getDrawable(1)).getBitmap();

		idleBitmap = scaleBitmap(idleBitmap, radius * 2, radius * 2);
		ringBitmap = scaleBitmap(ringBitmap, radius * 2, radius * 2);
		doneBitmap = scaleBitmap(doneBitmap, radius * 2, radius * 2);
		errorBitmap = scaleBitmap(errorBitmap, radius * 2, radius * 2);

		strokeWidth = (int) a.getDimension(6, 2);
		backgroundColor = a.getColor(0,
				0xFFFFFFFF);
		progressColor = a.getColor(5,
				0xFFFFFFFF);
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#17a7ff"));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(24);

	}

	public int getStatus() {
		return status;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		switch (status) {

		case 1:
			canvas.drawBitmap(idleBitmap, 0, 0, null);
			break;
		case 2:
			canvas.drawBitmap(doneBitmap, 0, 0, null);
			break;
		case 3:
			// Radius and oval are inset by half the stroke so the stroke stays inside the 2×radius
			// square: radius 100 and stroke 4 give a circle of radius 98. Integer division drops
			// the odd pixel, so stroke 3 insets by 1.
			canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2,
					backgroundPaint);
			RectF oval3 = new RectF();
			oval3.left = centerX - radius + strokeWidth / 2;
			oval3.top = centerY - radius + strokeWidth / 2;
			oval3.right = centerX + radius - strokeWidth / 2;
			oval3.bottom = centerY + radius - strokeWidth / 2;
			// Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 90 degrees.
			canvas.drawArc(oval3, -90,
					((float) progress / maxProgress) * 360, false,
					progressPaint);
			String progressString = String.valueOf(progress);
			Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
			// Centers the font box vertically in the oval: oval top 2, height 196, font top -25
			// and bottom 7 give (196 - 7 - 25) / 2 + 2 + 25 = 109, so the box spans 84 to 116
			// around center 100.
			float baseline = ((oval3.bottom - oval3.top) - metricsInt.bottom + metricsInt.top) / 2 + oval3.top - metricsInt.top;
			canvas.drawText(progressString, centerX, baseline,
					textPaint);
			break;
		case 4:
			canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2,
					backgroundPaint);
			RectF oval = new RectF();
			oval.left = centerX - radius + strokeWidth / 2;
			oval.top = centerY - radius + strokeWidth / 2;
			oval.right = centerX + radius - strokeWidth / 2;
			oval.bottom = centerY + radius - strokeWidth / 2;
			canvas.drawArc(oval, -90,
					((float) progress / maxProgress) * 360, false,
					progressPaint);
			// Drawn after the arc, so the ring bitmap covers it wherever the bitmap is opaque.
			canvas.drawBitmap(ringBitmap, 0, 0, null);
			break;
		case 5:
			canvas.drawBitmap(errorBitmap, 0, 0, null);
			break;
		}

	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's constraints and always asks for the 2×radius square.
		int d = (int) Math.ceil(radius);
		setMeasuredDimension(d * 2, d * 2);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate lets both setters be called from a background thread.
		postInvalidate();
	}
	
	public void setStatus(int status){

		this.status = status;
		postInvalidate();
	}

}
