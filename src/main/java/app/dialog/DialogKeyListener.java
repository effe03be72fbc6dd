package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the pay page's security warning (BinderInterface kind 4): the back key is
 * swallowed, so only the dialog's button closes it, as an outside touch does not either.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
