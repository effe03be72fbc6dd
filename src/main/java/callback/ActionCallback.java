package callback;

/**
 * Something a dialog button or a finished request triggers (onAction).
 */
public interface ActionCallback extends CallbackHooks {
}
