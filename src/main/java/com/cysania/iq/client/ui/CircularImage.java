/*
 * Draws the picture cut to a circle: the clip path is rebuilt whenever the view's size changes,
 * and each draw saves the canvas, clips it, lets ImageView draw, then restores it.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round user head: an ImageView whose picture is cut to the circle inside its bounds.
 */
public class CircularImage extends ImageView {

    private final Path clipPath = new Path();

    public CircularImage(Context context) {
        super(context);
        // CENTER_CROP fills the whole bounds, so the circle never shows an empty area inside it.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The radius is half the shorter side: a 100×60 view gets a circle of radius 30 centred at
        // (50, 30).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing that follows onDraw on the
        // same canvas is not cut to the circle.
        canvas.restoreToCount(save);
    }
}
