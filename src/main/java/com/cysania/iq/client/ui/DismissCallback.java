/*
 * Closes its QuestionImageDialog on either a confirm or a single tap; QuestionImageDialog
 * registers one instance as both its photo-tap and view-tap listener.
 */
package com.cysania.iq.client.ui;

import app.photo.ConfirmCallback;
import app.photo.SingleTapCallback;

public final class DismissCallback implements ConfirmCallback, SingleTapCallback {

    public final QuestionImageDialog dialog;

    public DismissCallback(QuestionImageDialog questionImageDialog) {
        this.dialog = questionImageDialog;
    }

    @Override
    public final void onConfirm() {
        this.dialog.dismiss();
    }

    @Override
    public final void onSingleTap() {
        this.dialog.dismiss();
    }
}
