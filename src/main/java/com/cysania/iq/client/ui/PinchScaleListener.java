/*
 * Applies pinch-zoom gestures to one of two targets chosen by mode. Mode 0 scales a PhotoView
 * directly, and any other mode forwards the factor and focus point to a ScaleTarget's helper. The
 * target is held as Object and cast on each scale event, so a mode and target of mismatched kinds
 * fail there with ClassCastException.
 */
package com.cysania.iq.client.ui;

import android.view.ScaleGestureDetector;

import scale.ScaleTarget;

public final class PinchScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final int mode;
    public final Object target;

    public PinchScaleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void onScaleStarted(ScaleGestureDetector detector) {
    }

    private final void onScaleFinished(ScaleGestureDetector detector) {
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        boolean handled = false;
        switch (this.mode) {
            case 0:
                PhotoView photoView = (PhotoView) this.target;
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is skipped and false is returned, so the detector keeps
                // accumulating span until a later event is handled.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    photoView.scale *= scaleFactor;
                    // The running scale field and the matrix are both multiplied by the same
                    // factor, so they stay in step.
                    photoView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    photoView.applyMatrix();
                    handled = true;
                }
                return handled;
            default:
                float scaleFactor2 = detector.getScaleFactor();
                if (!Float.isNaN(scaleFactor2) && !Float.isInfinite(scaleFactor2)) {
                    ((ScaleTarget) this.target).helper.onScale(scaleFactor2, detector.getFocusX(), detector.getFocusY());
                    handled = true;
                }
                return handled;
        }
    }


    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale events for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
