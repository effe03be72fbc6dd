/*
 * Answers the retry prompt shown when a topic question fails to load. Cancel calls
 * refreshButtonStates(true, false) on the owner's activity, and confirm calls loadQuestion again
 * with the owner's type.
 */
package com.cysania.iq.client.activities;

import listener.NetworkListener;
import listener.OnDismissListener;

/**
 * Forwards refresh and topic-change events to the activity held by the owning
 * AnswerTopicQuestionCallback.
 */
public final class AnswerTopicLoadRetryCallback implements NetworkListener, OnDismissListener {
    public final AnswerTopicQuestionCallback owner;

    public AnswerTopicLoadRetryCallback(AnswerTopicQuestionCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        AnswerTopicActivity activity = owner.activity;
        activity.refreshButtonStates(true, false);
    }

    @Override
    public final void onConfirm() {
        // The activity and type are read from the owner on each call, so a retry uses whatever
        // type the owner holds at that moment.
        AnswerTopicQuestionCallback callback = owner;
        AnswerTopicActivity activity = callback.activity;
        String type = callback.type;
        int defaultMode = AnswerTopicActivity.DEFAULT_MODE;

        activity.loadQuestion(type);
    }
}
