/*
 * Sends a click on a dialog's list to the AlertParams itemClickListener, passing the dialog held
 * by ScrollSyncHelper and the row position, then dismisses that dialog unless keepDialogOpen is
 * set. itemClickListener has to be set before any click arrives.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
        public final AlertParams builder;
        public final ScrollSyncHelper dialog;

    public DialogItemClickListener(AlertParams alertParams, ScrollSyncHelper alertDialogController) {
                this.builder = alertParams;
                this.dialog = alertDialogController;
            }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
                AlertParams alertParams = this.builder;
        alertParams.itemClickListener.onClick(this.dialog.dialog, i);
                if (!alertParams.keepDialogOpen) {
                    this.dialog.dialog.dismiss();
                }
            }
        }
