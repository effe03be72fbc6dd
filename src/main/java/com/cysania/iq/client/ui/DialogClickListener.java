/*
 * Turns a click into an action on the link image preview dialog. The action code fixed at
 * construction either closes the dialog or starts a download of the dialog's URL.
 */
package com.cysania.iq.client.ui;

import android.view.View;

import app.util3.NetworkUtil;

public final class DialogClickListener implements View.OnClickListener {
    public final LinkImagePreviewDialog dialog;
    public final int action;

    public DialogClickListener(LinkImagePreviewDialog linkImagePreviewDialog, int action) {
        this.action = action;
        this.dialog = linkImagePreviewDialog;
    }

    @Override
    public final void onClick(View view) {
        LinkImagePreviewDialog dialogInstance = this.dialog;
        // Codes 0 and 1 both dismiss the dialog. Every other code, negative ones included, starts
        // a download and leaves the dialog open, and a null url makes the click do nothing.
        switch (this.action) {
            case 0:
                dialogInstance.dismiss();
                return;
            case 1:
                dialogInstance.dismiss();
                return;
            default:
                String url = dialogInstance.url;
                if (url != null) {
                    NetworkUtil.downloadFile(url);
                }
                return;
        }
    }

}
