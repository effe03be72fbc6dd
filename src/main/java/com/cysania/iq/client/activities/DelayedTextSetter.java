package com.cysania.iq.client.activities;

/**
 * Writes owner.text into a label. Kind 0 targets praiseCountText and any other value targets
 * praiseHintView. It touches views, so it must run on the UI thread.
 */
public final class DelayedTextSetter implements Runnable {
    public final int kind;
    public final PraiseRunnable owner;

    public DelayedTextSetter(PraiseRunnable owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.activity.praiseCountText.setText(owner.text);
                break;
            default:
                owner.activity.praiseHintView.setText(owner.text);
                break;
        }
    }
}
