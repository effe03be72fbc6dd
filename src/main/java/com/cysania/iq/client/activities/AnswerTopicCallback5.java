package com.cysania.iq.client.activities;

import listener.NetworkListener;
import listener.OnDismissListener;

/**
 * Forwards refresh and topic-change events to the activity held by the owning
 * AnswerTopicCallback3.
 */
public final class AnswerTopicCallback5 implements NetworkListener, OnDismissListener {
    public final AnswerTopicCallback3 owner;

    public AnswerTopicCallback5(AnswerTopicCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
        AnswerTopicActivity activity = owner.activity;
        activity.refreshButtonStates(true, false);
    }

    @Override
    public final void onConfirm() {
        AnswerTopicCallback3 callback = owner;
        AnswerTopicActivity activity = callback.activity;
        String type = callback.type;
        int defaultMode = AnswerTopicActivity.DEFAULT_MODE;

        // The question is reloaded using the owner's type.
        activity.loadQuestion(type);
    }
}
