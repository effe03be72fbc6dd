package com.cysania.iq.client.activities;

import callback.CancelCallback;
import callback.DialogCallback;

/**
 * Dialog hooks routed back to the owning callback's activity.
 */
public final class AnswerTopicCallback4 implements DialogCallback, CancelCallback {

    public final AnswerTopicCallback3 owner;

    public AnswerTopicCallback4(AnswerTopicCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.refreshButtonStates(true, false);
    }

    @Override
    public void onConfirm() {
        // Reloads with the owner's type, so the same kind of question is fetched again.
        owner.activity.loadQuestion(owner.type);
    }
}
