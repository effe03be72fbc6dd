package listeners;

import callback.DialogCallback;

/**
 * Told to load its data again; also serves as the confirm side of a two-button dialog.
 */
public interface ReloadListener extends DialogCallback {
}
