/*
 * Routes tap gestures on a zoomable image to the attacher in the public field. Double taps step
 * the zoom through three levels around the touch point. Single taps go to the photo-tap listener
 * when they land on the photo, otherwise to the view-tap listener.
 */
package app.photo;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PhotoTapListener implements GestureDetector.OnDoubleTapListener {
    /**
     * Must be assigned before the gesture detector delivers any event; every handler dereferences
     * it without a null check.
     */
    public PhotoViewAttacher attacher;

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PhotoViewAttacher attacher = this.attacher;

        try {
            float scale = attacher.getScale();
            float x = e.getX();
            float y = e.getY();

            // The zoom steps by current scale: 1.0 goes to 1.75, 2.0 goes to 3.0, and 3.0 or more
            // returns to 1.0, each animated around the tap.
            if (scale < 1.75F) {
                attacher.setScale(1.75F, x, y, true);
            } else {
                if (scale >= 1.75F && scale < 3.0F) {
                    attacher.setScale(3.0F, x, y, true);
                } else {
                    attacher.setScale(1.0F, x, y, true);
                }
            }
        } catch (ArrayIndexOutOfBoundsException exception) {
            // ignored
        }

        // The double tap is reported as handled even when the zoom threw the
        // ArrayIndexOutOfBoundsException caught above.
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the down, move and up events inside a double tap unconsumed.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        attacher.getImageView();

        PhotoViewAttacher attacher = this.attacher;
        if (attacher.getOnPhotoTapListener() != null) {
            RectF displayRect = attacher.getDisplayRect();

            if (null != displayRect) {
                // With a display rect at left 100 and width 200, a tap at x 150 is reported as
                // 0.25.
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // The listener gets the tap as a fraction of the photo's width and height.
                    attacher.getOnPhotoTapListener().onPhotoTap(attacher.getImageView(),
                            (x - displayRect.left) / displayRect.width(), (y - displayRect.top) / displayRect.height());

                    return true;
                }
            }
        }

        // Reached when the tap missed the rectangle or no rectangle exists.
        PhotoViewAttacher.OnViewTapListener callback = attacher.getOnViewTapListener();
        // The view tap gets raw view coordinates, and false is returned even when this callback
        // runs.
        if (callback != null) {
            callback.onViewTap(attacher.getImageView(), e.getX(), e.getY());
        }

        return false;
    }

}
