/*
 * Runs one of two actions on a BrowsePicActivity, chosen by kind: kind 0 zooms the thumbnail view
 * from its recorded bounds up to fill its parent, and any other kind calls the activity's exit
 * animation. The runnable reads and writes the activity's fields directly (thumbX, thumbY, thumbW,
 * thumbH, thumbView, indexView, hasThumb, animatorSet), so those must be set before run is called.
 * The animator set it builds is stored back on the activity, along with a
 * BrowsePicAnimationListener of kind 0.
 */
package com.cysania.iq.client.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class BrowsePicRunnable implements Runnable {

    /**
     * Picks the action in run: 0 zooms the thumbnail in, and any other value runs the activity's
     * exit animation.
     */
    public final int kind;
    public final BrowsePicActivity activity;

    public BrowsePicRunnable(final BrowsePicActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // @formatter:off
        switch (kind) {
            case 0: {
                activity.indexView.setVisibility(View.GONE);
                final Rect bounds = new Rect(activity.thumbX, activity.thumbY, activity.thumbX + activity.thumbW, activity.thumbY + activity.thumbH);
                final View parentView = (View) activity.thumbView.getParent();
                // A thumbView with no parent has nothing to zoom into, so hasThumb is set and the
                // index view is shown again straight away, with no animation.
                if (parentView == null) {
                    activity.hasThumb = true;
                    activity.indexView.setVisibility(View.VISIBLE);
                } else {
                    final Rect parentRect = new Rect();
                    final Point offset = new Point();
                    parentView.getGlobalVisibleRect(parentRect, offset);
                    // Subtracting the parent's global offset puts both rects in the parent's own
                    // coordinate space, which is the space setX and setY on its child use.
                    bounds.offset(-offset.x, -offset.y);
                    parentRect.offset(-offset.x, -offset.y);
                    // Widen the start bounds to the parent's aspect ratio, then animate from them to the parent's bounds
                    float scale = 0f;
                    // Example: a 1080x1920 parent (ratio 0.56) and a 200x200 thumbnail (ratio 1)
                    // take the else branch: scale = 200/1080 ≈ 0.185, the scaled parent height is
                    // about 356, so top and bottom each move out by about 78 px; the compound
                    // assignments truncate to int.
                    if (parentRect.width() / (float) parentRect.height() > bounds.width() / (float) bounds.height()) {
                        scale = bounds.height() / (float) parentRect.height();
                        final float width = (parentRect.width() * scale - bounds.width()) / 2f;
                        bounds.left -= width;
                        bounds.right += width;
                    } else {
                        scale = bounds.width() / (float) parentRect.width();
                        final float height = (parentRect.height() * scale - bounds.height()) / 2f;
                        bounds.top -= height;
                        bounds.bottom += height;
                    }
                    // With the pivot at the top-left corner, the scaled view's corner sits exactly
                    // at the x and y set below, so at the start it covers the widened bounds.
                    activity.thumbView.setPivotX(0f);
                    activity.thumbView.setPivotY(0f);
                    activity.thumbView.setX(bounds.left);
                    activity.thumbView.setY(bounds.top);
                    activity.thumbView.setScaleX(scale);
                    activity.thumbView.setScaleY(scale);
                    activity.animatorSet = new AnimatorSet();
                    // Position and scale animate together to the parent's top-left and to 1, so
                    // the view ends up exactly filling the parent after 300 ms of decelerating
                    // motion.
                    activity.animatorSet.play(ObjectAnimator.ofFloat(activity.thumbView, "x", bounds.left, parentRect.left))
                            .with(ObjectAnimator.ofFloat(activity.thumbView, "y", bounds.top, parentRect.top))
                            .with(ObjectAnimator.ofFloat(activity.thumbView, "scaleX", scale, 1f))
                            .with(ObjectAnimator.ofFloat(activity.thumbView, "scaleY", scale, 1f));
                    activity.animatorSet.setDuration(300L);
                    activity.animatorSet.setInterpolator(new DecelerateInterpolator());
                    activity.animatorSet.addListener(new BrowsePicAnimationListener(activity, 0));
                    activity.animatorSet.start();
                }
                break;
            }
            default: {
                final int defaultValue = BrowsePicActivity.DEFAULT_VALUE;
                activity.exitWithAnimation();
            }
        }
        // @formatter:on
    }
}
