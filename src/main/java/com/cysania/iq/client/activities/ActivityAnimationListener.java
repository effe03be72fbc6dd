/*
 * Runs one of two end-of-animation actions chosen by kind: kind 0 finishes the target as a
 * DownStarActivity, and any other kind clears the animation on the target as a View. Start and
 * repeat events are ignored for every kind.
 */
package com.cysania.iq.client.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that, when the animation ends, finishes DownStarActivity
 * or clears the animation of a view.
 */
public final class ActivityAnimationListener implements Animation.AnimationListener {

    /**
     * Selects the action in onAnimationEnd; it must match the runtime type of target, or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public ActivityAnimationListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the end event acts, so the finish or clear happens once the animation has run its
        // course.
        switch (kind) {
            case 0:
                ((DownStarActivity) target).finish();
                break;
            default:
                ((View) target).clearAnimation();
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            default:
                break;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    private void handleAnimationCancel(Animation animation) {
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    private void handleAnimationFinish(Animation animation) {
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    private void handleAnimationRepeat(Animation animation) {
    }

    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    private void handleAnimationStart(Animation animation) {
    }
}
