package listener;

import callback.CallbackHooks;

/**
 * Told when a dialog button closes the dialog (onDismiss, onCancel, onReload ...).
 */
public interface OnDismissListener extends CallbackHooks {
}
