package app.photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Told when the picture itself is tapped in a photo preview (the preview dialogs close on it).
 * A photo tap calls both hooks; each preview overrides the one it uses.
 */
public interface ConfirmCallback extends PhotoViewAttacher.OnPhotoTapListener {

	default void onConfirm() {
	}

	default void dismissOnPhotoTap() {
	}

	@Override
	default void onPhotoTap(View view, float x, float y) {
		onConfirm();
		dismissOnPhotoTap();
	}
}
