package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.cysania.iq.client.activities.DeferredAction;

/**
 * Picture view of the preview dialogs. Once zooming is on (enable() or zoomEnabled = true) a pinch
 * scales the picture (PinchScaleListener mode 0), a drag moves a zoomed picture, a double tap
 * zooms in twice or back, a single tap runs the click listener (DeferredAction 12) and a long press
 * the long-click listener.
 * Without zooming it behaves as a plain ImageView.
 */
public class PhotoView extends ImageView {

    /** Whether touches zoom and move the picture. */
    public boolean zoomEnabled;
    /** The picture's matrix while zoomed; applyMatrix() puts it on the view. */
    public final Matrix matrix = new Matrix();
    /** Product of all pinch factors since the picture was set. */
    public float scale = 1f;
    /** The listener given to setOnClickListener, run on a single tap. */
    public OnClickListener onClickListener;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener(0, this));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                post(new DeferredAction(12, PhotoView.this));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    resetZoom();
                } else {
                    startMatrix();
                    scale *= 2f;
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        zoomEnabled = true;
    }

    /** Shows the picture through matrix. */
    public void applyMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(matrix);
    }

    /** Starts from the picture's current placement when zooming begins. */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
        }
    }

    private void resetZoom() {
        scale = 1f;
        matrix.reset();
        if (getScaleType() == ScaleType.MATRIX) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // called by ImageView's constructor before the fields are set
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            startMatrix();
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
