/*
 * Closes its TopicImagePreviewDialog on either a confirm or a single tap, so one instance can
 * serve both callback interfaces.
 */
package com.cysania.iq.client.ui;

import app.photo.ConfirmCallback;
import app.photo.SingleTapCallback;

public final class TapDismissListener implements ConfirmCallback, SingleTapCallback {

    public final TopicImagePreviewDialog dialog;

    public TapDismissListener(TopicImagePreviewDialog topicImagePreviewDialog) {
        this.dialog = topicImagePreviewDialog;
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
