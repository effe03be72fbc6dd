/*
 * Routes both a confirm callback and a single-tap callback from the photo view to one result:
 * closing the wrapped preview dialog.
 */
package com.cysania.iq.client.ui;

import app.photo.ConfirmCallback;
import app.photo.SingleTapCallback;

public final class DialogTapCallbacks implements ConfirmCallback, SingleTapCallback {
    public final LinkImagePreviewDialog dialog;

    public DialogTapCallbacks(LinkImagePreviewDialog linkImagePreviewDialog) {
        this.dialog = linkImagePreviewDialog;
    }

    @Override
    public final void dismissOnPhotoTap() {
        this.dialog.dismiss();
    }

    @Override
    public final void onSingleTap() {
        this.dialog.dismiss();
    }
}
