package com.cysania.iq.client.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Action 0 restores the browsing state whether the animation ends or is cancelled. Any other
 * action closes the activity in both cases.
 */
public final class BrowsePicAnimationListener extends AnimatorListenerAdapter {
    public final int action;
    public final BrowsePicActivity activity;

    public BrowsePicAnimationListener(BrowsePicActivity paramBrowsePicActivity, int paramInt) {
        this.action = paramInt;
        this.activity = paramBrowsePicActivity;
    }

    public final void onAnimationCancel(Animator paramAnimator) {
        switch (action) {
            case 0: {
                BrowsePicActivity localBrowsePicActivity = this.activity;
                // The animator reference is dropped however the animation stops, and the index
                // view is shown again.
                localBrowsePicActivity.hasThumb = true;
                localBrowsePicActivity.animatorSet = null;
                localBrowsePicActivity.indexView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                this.activity.finish();
        }
    }

    public final void onAnimationEnd(Animator paramAnimator) {
        switch (action) {
            case 0: {
                BrowsePicActivity localBrowsePicActivity = this.activity;
                localBrowsePicActivity.hasThumb = true;
                localBrowsePicActivity.animatorSet = null;
                localBrowsePicActivity.indexView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                this.activity.finish();
        }
    }
}
