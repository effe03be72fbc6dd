package app.photo;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Double tap steps the zoom through 1.75, 3 and back to 1.0 around the tapped point.
 */
public final class PhotoTapListener implements GestureDetector.OnDoubleTapListener {
    public PhotoViewAttacher attacher;

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PhotoViewAttacher attacher = this.attacher;

        // ArrayIndexOutOfBoundsException is swallowed; the tap is still reported as consumed.
        try {
            float scale = attacher.h();
            float x = e.getX();
            float y = e.getY();

            // Below 1.75 goes to 1.75, from 1.75 to under 3 goes to 3, anything else returns to
            // 1.0.
            if (scale < 1.75F) {
                attacher.k(1.75F, x, y);
            } else {
                if (scale >= 1.75F && scale < 3.0F) {
                    attacher.k(3.0F, x, y);
                } else {
                    attacher.k(1.0F, x, y);
                }
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            // ignored
        }

        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Returns true only when the tap lands inside the display rectangle; otherwise the single-tap
     * callback, if any, is notified.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        attacher.e();

        PhotoViewAttacher attacher = this.attacher;
        if (attacher.j != null) {
            attacher.b();
            RectF displayRect = attacher.c(attacher.d());

            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();

                    attacher.j.onPhotoTap();

                    return true;
                }
            }
        }

        // Reached when the tap missed the rectangle or no rectangle exists; no coordinates are
        // passed on.
        SingleTapCallback callback = attacher.k;
        if (callback != null) {
            e.getX();
            e.getY();

            callback.onSingleTap();
        }

        return false;
    }

}
