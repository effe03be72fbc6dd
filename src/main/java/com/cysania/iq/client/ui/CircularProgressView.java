/*
 * Draws an arc that either spins or shows progress. In indeterminate mode a ValueAnimator turns
 * startAngle through a full circle each second, forever, and each frame redraws a 270 degree arc.
 * In determinate mode the arc starts at 12 o'clock and grows with progress. resetAnimation is the
 * one place a spin starts; it runs on attach, on becoming visible, on mode changes and on
 * startAnimation, while detaching or hiding only stops the spin. Listeners hear each progress
 * update, each reset and each real mode change.
 */
package com.cysania.iq.client.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Round loading indicator shown while a page or list footer loads.
 * Indeterminate (the default): an arc spins while the view is shown.
 * Determinate: the arc covers progress / maxProgress of the circle.
 * Listeners ({@link CircularProgressViewListener}) hear progress updates, resets and mode changes.
 */
public class CircularProgressView extends View {

    /**
     * One full turn of the spinning arc takes this many milliseconds.
     */
    private static final int SPIN_DURATION = 1000;
    /**
     * Arc length in indeterminate mode; the other 90 degrees of the circle stay as a gap.
     */
    private static final float SPIN_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<CircularProgressViewListener> listeners = new ArrayList<>();

    private int color = Color.parseColor("#17a7ff");
    private float thickness;
    private boolean indeterminate = true;
    private float progress;
    private float maxProgress = 100f;
    private float startAngle;
    private ValueAnimator spinAnimator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default stroke width is 3 dp, so on a density-2 screen it is 6 px.
        thickness = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        updatePaint();
    }

    /**
     * onDraw only reads the paint, so every setter copies colour and thickness into it here before
     * invalidating.
     */
    private void updatePaint() {
        paint.setColor(color);
        paint.setStrokeWidth(thickness);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
        updatePaint();
        invalidate();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    /**
     * Listeners hear onModeChanged only on a real change, with true meaning determinate; the
     * animation is reset either way.
     */
    public void setIndeterminate(boolean indeterminate) {
        boolean changed = this.indeterminate != indeterminate;
        this.indeterminate = indeterminate;
        if (changed) {
            for (CircularProgressViewListener l : listeners) {
                l.onModeChanged(!indeterminate);
            }
        }
        resetAnimation();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Every call sends onProgressUpdate; onProgressUpdateEnd also goes out on each call at or past
     * maxProgress, so repeated calls at the maximum repeat it.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        for (CircularProgressViewListener l : listeners) {
            l.onProgressUpdate(progress);
        }
        if (progress >= maxProgress) {
            for (CircularProgressViewListener l : listeners) {
                l.onProgressUpdateEnd(progress);
            }
        }
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Null is ignored, so the notify loops never meet null; adding the same listener twice makes
     * it hear each event twice.
     */
    public void addListener(CircularProgressViewListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(CircularProgressViewListener listener) {
        listeners.remove(listener);
    }

    /** Starts spinning (indeterminate mode); a determinate view just redraws. */
    public void startAnimation() {
        resetAnimation();
    }

    /** Stops the spin, e.g. once loading has finished. */
    public void stopSpinning() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
    }

    /**
     * Always cancels any running spin and puts the arc back at 12 o'clock (-90 degrees in Canvas
     * angles), then redraws and tells listeners, whether or not a new spin starts.
     */
    public void resetAnimation() {
        stopSpinning();
        startAngle = -90f;
        // A spin only starts when all three hold; a hidden or detached view keeps a still arc
        // until onAttachedToWindow or setVisibility calls this again.
        if (indeterminate && getVisibility() == VISIBLE && isAttachedToWindow()) {
            spinAnimator = ValueAnimator.ofFloat(0f, 360f);
            spinAnimator.setDuration(SPIN_DURATION);
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Example: an animated value of 90 gives startAngle 0, so the arc starts at 3
                    // o'clock.
                    startAngle = -90f + (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            spinAnimator.start();
        }
        invalidate();
        for (CircularProgressViewListener l : listeners) {
            l.onAnimationReset();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Spinning starts here, since resetAnimation will not start it while the view is detached.
        resetAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps the endless animator from running on and redrawing a view that has left
        // the window.
        stopSpinning();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        int old = getVisibility();
        super.setVisibility(visibility);
        // Only a real change acts: VISIBLE restarts the spin, INVISIBLE or GONE stops it.
        if (old != visibility) {
            if (visibility == VISIBLE) {
                resetAnimation();
            } else {
                stopSpinning();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc sits in the largest centred square inside the padding, inset by half the stroke
        // so the stroke stays inside. Example: 100×60, no padding, thickness 6 gives size 60, left
        // 20, top 0 and bounds (23, 3, 77, 57).
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float inset = thickness / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indeterminate) {
            canvas.drawArc(bounds, startAngle, SPIN_SWEEP, false, paint);
        } else if (maxProgress > 0) {
            // Example: progress 25 of 100 sweeps 90 degrees clockwise from 12 o'clock; progress
            // above the maximum is capped at a full circle.
            canvas.drawArc(bounds, -90f, 360f * Math.min(progress, maxProgress) / maxProgress, false, paint);
        }
    }
}
