package com.cysania.iq.client.activities;

/**
 * Writes owner.text into a label. Kind 0 targets firstLabel and any other value targets
 * secondLabel. It touches views, so it must run on the UI thread.
 */
public final class DelayedTextSetter implements Runnable {
    public final int kind;
    public final TextUpdateRunnable owner;

    public DelayedTextSetter(TextUpdateRunnable owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.activity.firstLabel.setText(owner.text);
                break;
            default:
                owner.activity.secondLabel.setText(owner.text);
                break;
        }
    }
}
