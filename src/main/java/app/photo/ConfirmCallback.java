package app.photo;

/**
 * Told when the picture itself is tapped in a photo preview (the preview dialogs close on it).
 */
public interface ConfirmCallback {

	default void onConfirm() {
	}

	default void dismissOnPhotoTap() {
	}
}
