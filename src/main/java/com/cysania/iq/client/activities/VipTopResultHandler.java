/*
 * Retries a failed VIP top-question load: onReload takes the VipTopActivity from the owning
 * callback and calls loadQuestions with the position saved at construction.
 */
package com.cysania.iq.client.activities;

import listener.NetworkListener;

public final class VipTopResultHandler implements NetworkListener {

    public final VipTopQuestionCallback owner;
    public final int position;
    public VipTopResultHandler(VipTopQuestionCallback callback, final int position){
        this.owner = callback;
        this.position = position;
    }
    @Override
    public final void onReload() {
        VipTopActivity activity = this.owner.activity;
        activity.loadQuestions(this.position);
    }
}
