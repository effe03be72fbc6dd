/*
 * Bridges network and dialog events to an AnswerMatchResultHandler's activity: a reload re-enables
 * the answer options, and a submit checks the answer for the handler's current level and user.
 */
package com.cysania.iq.client.activities;

import listener.NetworkListener;
import listener.OnDismissListener;

public final class MatchTabListener implements NetworkListener, OnDismissListener {
    public final AnswerMatchResultHandler presenter;

    public MatchTabListener(AnswerMatchResultHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReload() {
        presenter.activity.setOptionsEnabled(true, false);
    }

    @Override
    public void onSubmit() {
        AnswerMatchActivity.checkAnswer(presenter.activity, presenter.currentLevel, presenter.userName);
    }
}
