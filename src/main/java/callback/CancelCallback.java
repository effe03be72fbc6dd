package callback;

/**
 * Told when the user cancels a dialog (onCancel).
 */
public interface CancelCallback extends CallbackHooks {
}
