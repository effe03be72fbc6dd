package app.photo;

/**
 * Invoked by PhotoTapListener when a confirmed single tap is not a photo tap.
 */
public
interface SingleTapCallback {

    /**
     * A callback to receive a notification of a single-tap event.
     */
    void onSingleTap ();

} /* SingleTapCallback */
