/*
 * Connects a confirm/cancel dialog to the answer-topic screen. Confirming submits the answer using
 * the handler's activity, current index and title. Cancelling calls refreshButtonStates(true,
 * false) on that activity.
 */
package com.cysania.iq.client.activities;

import callback.CancelCallback;
import callback.DialogCallback;

/**
 * AnswerTopicCallback implements both {@link DialogCallback} and {@link CancelCallback}.
 */
public final class AnswerTopicCallback implements DialogCallback, CancelCallback {
    public final AnswerTopicResultHandler host;

    public AnswerTopicCallback(AnswerTopicResultHandler host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        AnswerTopicResultHandler h = this.host;
        AnswerTopicActivity.submitAnswer(h.activity, h.currentIndex, h.title);
    }

    @Override
    public void onCancel() {
        AnswerTopicActivity act = this.host.activity;
        act.refreshButtonStates(true, false);
    }
}
