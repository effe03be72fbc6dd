/*
 * Relays two dialog actions to the activity reached through the held result callback: one
 * re-enables the answer options, the other reloads the question for that callback's key.
 */
package com.cysania.iq.client.activities;

import callback.CancelCallback;
import callback.DialogCallback;

public final class AnswerMatchCallback implements DialogCallback, CancelCallback {

    public final AnswerMatchResultCallback host;

    public AnswerMatchCallback(AnswerMatchResultCallback in_host) {
        this.host = in_host;
    }

    @Override
    public void refreshAnswers() {

        host.activity.setOptionsEnabled(true, false);
    }

    @Override
    public void openAnswerPage() {

        host.activity.loadQuestion(host.key);
    }
}
