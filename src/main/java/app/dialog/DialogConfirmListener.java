/*
 * Confirm-button handler that closes its dialog and then runs the callback, if one was given. The
 * mode 0 case and the default take the same steps, so every mode behaves alike.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import callback.ActionCallback;

public final class DialogConfirmListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final ActionCallback callback;

    public DialogConfirmListener(AlertDialog dialog, ActionCallback callback, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Dismiss comes first, so the callback always runs with the dialog already closed.
                dialog.dismiss();
                if (callback != null) {
                    callback.onAction();
                }
                break;
            default:
                dialog.dismiss();
                if (callback != null) {
                    callback.onAction();
                }
        }
    }
}
