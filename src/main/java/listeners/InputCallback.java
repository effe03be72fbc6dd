package listeners;

import callback.CallbackHooks;

/**
 * Cancel side of an input dialog (DialogHelper.showInputDialog): onCancel when the user closes it
 * without confirming.
 */
public interface InputCallback extends CallbackHooks {
}
