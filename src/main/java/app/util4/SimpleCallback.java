package app.util4;

import callback.CallbackHooks;

/**
 * Answers of a dialog with input fields (getString) or buttons.
 */
public interface SimpleCallback extends CallbackHooks {
}
