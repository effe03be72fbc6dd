/*
 * Turns pinch gestures into zoom steps on a ZoomableImageView: each scale event multiplies the
 * current scale by the gesture factor, clamps it between 1 and the view's computed maximum, and
 * zooms around the gesture's focal point.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

import com.cysania.iq.client.webview.ZoomableImageView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomableImageView view;

    public ZoomScaleListener(ZoomableImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Returns false, leaving the event unhandled, when there is no detector or no gesture in
        // progress.
        if (detector != null && detector.isInProgress()) {
            try {
                float scale = view.getScale() * detector.getScaleFactor();
                scale = Math.max(scale, 1.0f);
                scale = Math.min(view.computeMaxScale(), scale);
                view.zoomTo(scale, detector.getFocusX(), detector.getFocusY());
                view.invalidate();
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }
}
