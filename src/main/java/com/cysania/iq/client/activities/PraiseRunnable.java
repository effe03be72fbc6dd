/*
 * Shows a praise text in the given view and then, depending on mode, queues DelayedTextSetter
 * updates on the activity's praise count and hint views before clearing the activity's praiseBusy
 * flag.
 */
package com.cysania.iq.client.activities;

import android.widget.TextView;

public final class PraiseRunnable implements Runnable {

    public final String text;
    public final TextView view;
    public final AnswerQuestionActivity activity;
    public final int mode;

    public PraiseRunnable(AnswerQuestionActivity activity, String text, TextView view, int mode) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void run() {
        String text = this.text;
        view.setText(text);
        AnswerQuestionActivity activity = this.activity;
        int mode = this.mode;

        // Mode 0 sets only the text; any nonzero mode also posts a count update, and mode 3
        // additionally posts a hint update.
        if (mode != 0) {
            activity.praiseCountText.post(new DelayedTextSetter(this, 0));
        }

        if (mode == 3) {
            activity.praiseHintView.post(new DelayedTextSetter(this, 1));
        }

        activity.praiseBusy = false;
    }
}
