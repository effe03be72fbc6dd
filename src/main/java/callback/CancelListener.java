package callback;

/**
 * Told when the user cancels a dialog or a request (onCancel).
 */
public interface CancelListener extends CallbackHooks {
}
