package com.cysania.iq.client.activities;

import android.app.Dialog;

/**
 * Runs on the UI thread after a background step; kind 0 closes the progress dialog of the WeChat
 * prepay request (MultiTaskRunnable 0), whether or not an answer came.
 */
public final class DialogRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DialogRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                Dialog dialog = (Dialog) target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
