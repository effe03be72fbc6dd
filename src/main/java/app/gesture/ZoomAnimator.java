/*
 * Runs a short zoom or pan animation on an image view one frame per call, re-posting itself to the
 * view until its duration has passed. The constructor used fixes the mode: 0 is a linear zoom of a
 * ZoomableImageView, 1 is an eased pan of its support matrix, and 2 is an interpolated zoom
 * through a PhotoViewAttacher. Each frame measures wall-clock time against startTime, so late
 * frames skip ahead rather than stretching the animation.
 */
package app.gesture;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cysania.iq.client.webview.ZoomableImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class ZoomAnimator implements Runnable {
    /**
     * Cast to ZoomableImageView in modes 0 and 1, and to PhotoViewAttacher in mode 2.
     */
    public final Object target;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final int mode;
    /**
     * Left mutable because mode 1 stores the last applied X and Y offsets in startValue and rate
     * between frames, and mode 2 uses them as the focal point.
     */
    public float startValue;
    public float rate;

    public ZoomAnimator(ZoomableImageView view, long startTime, float start, float rate, float focusX, float focusY) {
        mode = 0;
        target = view;
        this.startTime = startTime;
        this.startValue = start;
        this.rate = rate;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    /**
     * Pans by (focusX, focusY) in total, and the previously applied offset starts at zero.
     */
    public ZoomAnimator(ZoomableImageView view, long startTime, float focusX, float focusY) {
        mode = 1;
        target = view;
        this.startTime = startTime;
        this.focusX = focusX;
        this.focusY = focusY;
        startValue = 0.0f;
        rate = 0.0f;
    }

    /**
     * Here focusX and focusY are the start and end scales, startValue and rate hold the focal
     * point, and the clock starts at construction.
     */
    public ZoomAnimator(PhotoViewAttacher view, float focusX, float focusY, float scale, float zoom) {
        mode = 2;
        target = view;
        startValue = scale;
        rate = zoom;
        startTime = System.currentTimeMillis();
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // linear zoom over 200 ms around (focusX, focusY)
                ZoomableImageView zoomableImageView = (ZoomableImageView) target;
                long currentTime = System.currentTimeMillis();
                // Elapsed time is capped at 200 ms, so the last frame lands exactly on startValue
                // + 200 * rate; for example, a start of 1 and a rate of 0.005 end at 2.0.
                float t = (float) Math.min(200, currentTime - startTime);
                float zoom = startValue + rate * t;
                zoomableImageView.zoomTo(zoom, focusX, focusY);
                if (t < 200.0f) {
                    zoomableImageView.post(this);
                }
                break;
            }

            case 1: {
                // cubic ease-out translation by (focusX, focusY) over 300 ms
                ZoomableImageView zoomableImageView = (ZoomableImageView) target;
                long currentTime = System.currentTimeMillis();
                float t = (float) Math.min(300, currentTime - startTime);
                // progress runs from -1 to 0, so eased rises from 0 to 1 and slows near the end;
                // at 150 ms, progress is -0.5 and eased is 0.875.
                float progress = t / 300.0f - 1.0f;
                float eased = progress * progress * progress + 1.0f;
                float translateX = focusX * eased + 0.0f;
                float translateY = eased * focusY + 0.0f;
                // postTranslate accumulates on the matrix, so only the change since the previous
                // frame is applied; with focusX 100, a frame at eased 0.875 after one at 0.5 moves
                // by 37.5.
                float tx = translateX - startValue;
                float ty = translateY - rate;
                zoomableImageView.suppMatrix.postTranslate(tx, ty);
                zoomableImageView.centerImage();
                // Keeps this frame's cumulative offset as the base for the next delta.
                startValue = translateX;
                rate = translateY;
                if (t < 300.0f) {
                    zoomableImageView.post(this);
                }
                break;
            }

            case 2: {
                // interpolated zoom from focusX to focusY around (startValue, rate) over 200 ms
                PhotoViewAttacher attacher = (PhotoViewAttacher) target;
                View view = attacher.getImageView();
                // If the attacher no longer has an image view, the animation ends without
                // re-posting.
                if (view == null) return;
                float t = Math.min(1.0f, (float) (System.currentTimeMillis() - startTime) * 1.0f / 200);
                float interpolatedRatio = new AccelerateDecelerateInterpolator().getInterpolation(t);
                float deltaScale = focusX + interpolatedRatio * (focusY - focusX);
                // onScale applies a relative factor, so the target absolute scale is divided by
                // the current one; at scale 2 with a target of 3, the factor is 1.5.
                float scaleFactor = deltaScale / attacher.getScale();
                attacher.onScale(scaleFactor, startValue, rate);
                // The accelerate-decelerate curve returns 1 once t reaches 1, and that stops the
                // re-posting.
                if (interpolatedRatio < 1.0f) {
                    view.postOnAnimation(this);
                }
                break;
            }
        }

    }
}
