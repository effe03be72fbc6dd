package app.photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Invoked by PhotoTapListener when a confirmed single tap is not a photo tap.
 */
public
interface SingleTapCallback extends PhotoViewAttacher.OnViewTapListener {

    /**
     * A callback to receive a notification of a single-tap event.
     */
    void onSingleTap ();

    /** A tap on the view outside the photo counts as a single tap. */
    @Override
    default void onViewTap (View view, float x, float y) {
        onSingleTap();
    }

} /* SingleTapCallback */
