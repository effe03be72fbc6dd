package listener;

import callback.ActionCallback;

/**
 * Action behind a dialog button (open VIP, confirm ...); handed to the dialogs as an ActionCallback.
 */
public interface AdToggleListener extends ActionCallback {
}
