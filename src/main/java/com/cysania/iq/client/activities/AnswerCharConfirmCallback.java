/*
 * Runs a confirm action that submits one answer character through the click listener that created
 * it. Mode 0 casts the listener to AnswerKeyClickListener and passes its activity and answer to
 * AnswerMatchActivity.checkAnswer. Any other mode casts it to AnswerTopicClickListener and passes
 * its activity and tag to AnswerTopicActivity.submitAnswer. A listener whose type does not match
 * the mode fails at the cast.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import callback.ActionCallback;

public final class AnswerCharConfirmCallback implements ActionCallback {

    public final int mode;
    public final View.OnClickListener listener;
    public final char character;

    /**
     * The argument order differs from the field order: the third argument, i, is the mode.
     */
    public AnswerCharConfirmCallback(View.OnClickListener listener, char c, int i) {
        this.mode = i;
        this.listener = listener;
        this.character = c;
    }

    @Override
    public final void onAction() {
        switch (this.mode) {
            case 0:
                AnswerKeyClickListener answerKeyClickListener =
                        (AnswerKeyClickListener) this.listener;
                AnswerMatchActivity.checkAnswer(answerKeyClickListener.activity,
                        "" + this.character, answerKeyClickListener.answer);
                return;
            default:
                AnswerTopicClickListener answerClickListener =
                        (AnswerTopicClickListener) this.listener;
                AnswerTopicActivity.submitAnswer(
                        answerClickListener.activity, "" + this.character,
                        answerClickListener.tag);
                return;
        }
    }
}
