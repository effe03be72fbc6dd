/*
 * The same cancel and retry pair through the dialog callback interfaces: cancel calls
 * refreshButtonStates(true, false), and confirm calls loadQuestion with the owner's type.
 */
package com.cysania.iq.client.activities;

import callback.CancelCallback;
import callback.DialogCallback;

public final class AnswerTopicParseRetryCallback implements DialogCallback, CancelCallback {

    public final AnswerTopicQuestionCallback owner;

    public AnswerTopicParseRetryCallback(AnswerTopicQuestionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.refreshButtonStates(true, false);
    }

    @Override
    public void onConfirm() {
        owner.activity.loadQuestion(owner.type);
    }
}
