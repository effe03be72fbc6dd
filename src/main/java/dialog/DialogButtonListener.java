package dialog;

import android.app.AlertDialog;
import android.view.View;

import com.cysania.iq.client.activities.AccountActivity;

/**
 * Click listener of the two buttons of a consent dialog: index 0 agrees, any other index refuses.
 * The dialog is dismissed after the action has run.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final AccountActivity action;
    public final AlertDialog dialog;
    public final int index;

    public DialogButtonListener(AccountActivity action, AlertDialog dialog, int index) {
        this.action = action;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            action.agree();
        } else {
            action.cancel();
        }
        dialog.dismiss();
    }
}
