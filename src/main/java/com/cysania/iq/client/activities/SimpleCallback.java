package com.cysania.iq.client.activities;

import callback.CancelCallback;

/**
 * Cancel side of a two-button dialog that has nothing to undo: cancelling only closes the dialog
 * (the dialog closes itself). kind tells the dialogs apart.
 */
public final class SimpleCallback implements CancelCallback {

    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }
}
