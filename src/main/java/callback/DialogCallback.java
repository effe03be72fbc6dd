package callback;

/**
 * Told when the user confirms a dialog (onConfirm).
 */
public interface DialogCallback extends CallbackHooks {
}
