package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.view.View;

/**
 * The close, cancel or quit button of a dialog: a tap dismisses the dialog. kind only tells the
 * call sites apart (for example 6 the pay dialog's contact button, 9 the pay dialog's quit button,
 * 14 the input dialog's cancel); every kind does the same.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
