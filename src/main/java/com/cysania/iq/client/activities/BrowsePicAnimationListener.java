/*
 * Reacts to an animation on BrowsePicActivity stopping, with action choosing the outcome: 0
 * restores the browsing state and any other value closes the activity. Cancel and end run
 * identical code, so a cancelled animation leaves the activity exactly as a finished one would.
 */
package com.cysania.iq.client.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BrowsePicAnimationListener extends AnimatorListenerAdapter {
    /**
     * Only 0 is told apart; every other value finishes the activity.
     */
    public final int action;
    public final BrowsePicActivity activity;

    public BrowsePicAnimationListener(BrowsePicActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onAnimationCancel(Animator animator) {
        switch (action) {
            case 0: {
                BrowsePicActivity activity = this.activity;
                activity.hasThumb = true;
                // Drops the activity's reference to the animator set that has just stopped.
                activity.animatorSet = null;
                // The index view is shown only once the animation is over, whether it ran out or
                // was cancelled.
                activity.indexView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                this.activity.finish();
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0: {
                BrowsePicActivity activity = this.activity;
                activity.hasThumb = true;
                activity.animatorSet = null;
                activity.indexView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                this.activity.finish();
        }
    }
}
