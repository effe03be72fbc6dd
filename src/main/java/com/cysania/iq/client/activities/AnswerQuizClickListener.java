/*
 * Handles taps in AnswerQuizActivity, branching on the mode fixed at construction: mode 0 opens
 * the quiz dialog, and any other mode acts on the question image held by the activity.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.dialog.DialogHelper;

public final class AnswerQuizClickListener implements View.OnClickListener {
    public final int mode;
    public final AnswerQuizActivity activity;

    public AnswerQuizClickListener(AnswerQuizActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DialogHelper.showQuizDialog(this.activity, 0);
                break;
            default:
                AnswerQuizActivity activity = this.activity;
                String text = activity.imageSrc;
                // Nothing happens when imageSrc is null, even if imageUrl is set; with
                // showOriginal on, the source text is parsed again instead of opening the image
                // dialog.
                if (text != null) {
                    if (activity.showOriginal) {
                        activity.parseImages(text);
                    } else {
                        text = activity.imageUrl;
                        if (text != null) {
                            AnswerQuizActivity.showImageDialog(activity, text);
                        }
                    }
                }
        }
    }
}
