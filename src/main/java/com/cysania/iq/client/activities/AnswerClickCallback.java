package com.cysania.iq.client.activities;

import callback.ActionCallback;

/**
 * Confirm button of the "防误触" prompt: submits the chosen option as the tap would have without
 * the prompt. Mode 0: match screen (owner AnswerKeyClickListener); any other mode: topic screen
 * (owner AnswerTopicClickListener).
 */
public final class AnswerClickCallback implements ActionCallback {
    public final Object owner;
    public final char answer;
    public final int mode;

    public AnswerClickCallback(Object owner, char answer, int mode) {
        this.owner = owner;
        this.answer = answer;
        this.mode = mode;
    }

    @Override
    public void onAction() {
        switch (mode) {
            case 0: {
                AnswerKeyClickListener listener = (AnswerKeyClickListener) owner;
                AnswerMatchActivity.checkAnswer(listener.activity, answer + "", listener.answer);
                return;
            }
            default: {
                AnswerTopicClickListener listener = (AnswerTopicClickListener) owner;
                AnswerTopicActivity.submitAnswer(listener.activity, "" + answer, listener.tag);
            }
        }
    }
}
