/*
 * Opens the VIP purchase screen from a puzzle screen when an ad-toggle action fires. The owner's
 * target is cast to PuzzleActivity both to start the new activity and to serve as the Intent's
 * context, so it must be a PuzzleActivity.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;

import app.ui.ViewActionClickListener;
import listener.AdToggleListener;

public final class BuyVipListener implements AdToggleListener {
    public final int mode;
    public final ViewActionClickListener owner;

    public BuyVipListener(ViewActionClickListener titleClickListener, int mode) {
        this.mode = mode;
        this.owner = titleClickListener;
    }

    @Override
    public final void onAction() {
        // Both branches launch BuyVIPActivity the same way, so the mode value does not change what
        // opens.
        switch (mode) { case 0: {
            ViewActionClickListener c = owner;
            ((PuzzleActivity) c.target).startActivity(new Intent((PuzzleActivity) c.target, (Class<?>) BuyVIPActivity.class));
            break;
        } default: {
            ViewActionClickListener c2 = owner;
            ((PuzzleActivity) c2.target).startActivity(new Intent((PuzzleActivity) c2.target, (Class<?>) BuyVIPActivity.class));
            break;
        }}
    }
}
