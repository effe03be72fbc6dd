package com.cysania.iq.client.ui;

import android.app.Dialog;

import app.photo.ConfirmCallback;
import app.photo.SingleTapCallback;

/**
 * A tap on the picture or on the view around it closes the image preview.
 */
public final class DialogTapDismiss implements ConfirmCallback, SingleTapCallback {
    public final Dialog dialog;

    public DialogTapDismiss(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public final void onSingleTap() {
        dialog.dismiss();
    }
}
