package com.cysania.iq.client.activities;

import android.view.View;

import listener.AdToggleListener;
import app.ui.ViewActionClickListener;

/**
 * Shows progress, then submits: kind 0 submits a tip and any other kind submits an answer.
 * target.target must be a WriteClueAndAnswerActivity, or the cast throws.
 */
public final class ConfirmClickListener implements AdToggleListener {

    public final int kind;
    public final ViewActionClickListener target;

    public ConfirmClickListener(final ViewActionClickListener target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The confirm dialog's button calls onAction. */
    @Override
    public final void onAction() {
        onConfirm();
    }

    @Override
    public final void onConfirm() {
        // @formatter:off
        switch (kind) {
            case 0: {
                ((WriteClueAndAnswerActivity) target.target).progressView.setVisibility(View.VISIBLE);
                ((WriteClueAndAnswerActivity) target.target).submitTip();
                break;
            }
            default: {
                ((WriteClueAndAnswerActivity) target.target).progressView.setVisibility(View.VISIBLE);
                ((WriteClueAndAnswerActivity) target.target).submitAnswer();
            }
        }
        // @formatter:on
    }
}
