/*
 * Closes the given ImageViewDialog when either a confirm or a single-tap callback fires, so one
 * object can serve both roles.
 */
package com.cysania.iq.client.ui;

import app.photo.ConfirmCallback;
import app.photo.SingleTapCallback;

public final class DismissTapListener implements ConfirmCallback, SingleTapCallback {
    public final ImageViewDialog dialog;

    public DismissTapListener(ImageViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }

    @Override
    public void onSingleTap() {
        dialog.dismiss();
    }

}
