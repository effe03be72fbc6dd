/*
 * Routes a two-choice dialog button to AccountActivity: action 0 calls cancel and any other value
 * calls agree. The dialog is dismissed after the call, so the activity callback runs while the
 * dialog is still showing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.cysania.iq.client.activities.AccountActivity;

public final class DialogChoiceListener implements View.OnClickListener
{

    public final AccountActivity listener;
    public final AlertDialog dialog;
    public final int action;

    public DialogChoiceListener(AccountActivity listener, AlertDialog dialog, int action)
    {
        this.action = action;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
            case 0:
                listener.cancel();
                dialog.dismiss();
                return;

            default:
                listener.agree();
                dialog.dismiss();
                return;
        }
    }
}
