/*
 * Animates a view's horizontal scroll toward a target in fixed steps, one step per message. The
 * first message carries the view in obj, the start x in arg1 and the target x in arg2. The handler
 * then re-posts empty messages every 10 ms until it reaches the target, keeping startX, step and
 * scrolling as shared progress state.
 */
package com.cysania.iq.client.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class SmoothScrollHandler extends Handler {
    public View targetView;
    public int startX;
    public int targetX;
    public int step = 0;
    public boolean scrolling = false;
    public final MySwipeListView listView;

    public SmoothScrollHandler(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        final int STEP_MULTIPLIER = 10;
        final int MIN_STEP = 1;
        final int SCROLL_THRESHOLD = 10;
        final int TARGET_ZERO = 0;

        // A message with step 0 starts a scroll, and it is dropped if a scroll is already marked
        // as running. While step is nonzero, any message, whatever it carries, only advances the
        // current scroll.
        if (this.step == 0) {
            if (scrolling) {
                return;
            }
            this.scrolling = true;
            this.targetView = (View) message.obj;
            this.startX = message.arg1;
            this.targetX = message.arg2;
            int stepValue = targetX - startX;
            // The step is a tenth of the distance, truncated: 0 to 200 gives 20, and 0 to -55
            // gives -5.
            this.step = (int) (stepValue * STEP_MULTIPLIER * 1.0 / 100.0);
            if (step < 0 && step > -MIN_STEP) {
                step = -MIN_STEP;
            } else if (step > 0 && step < MIN_STEP) {
                step = MIN_STEP;
            }
            // Distances under 10 px jump straight to the target and reset the state without
            // posting another message.
            if (Math.abs(targetX - startX) < SCROLL_THRESHOLD) {
                targetView.scrollTo(targetX, TARGET_ZERO);
                this.scrolling = false;
                this.step = TARGET_ZERO;
                return;
            }
        }
        startX += step;
        // Overshoot counts as the last step but reaching the target exactly does not. With step 20
        // from 0 to 200, landing on 200 posts once more, and the next 220 is clamped to 200, which
        // ends the scroll.
        final boolean isLastStep = (step > 0 && startX > targetX) || (step < 0 && startX < targetX);
        if (isLastStep) {
            startX = targetX;
        }

        targetView.scrollTo(startX, 0);
        listView.invalidate();
        //if boolean is true, stop scrolling

        if (!isLastStep) {
            // Posts message code 0 with a 10 ms delay; the constant named for the threshold is
            // reused here as the delay.
            sendEmptyMessageDelayed(TARGET_ZERO, SCROLL_THRESHOLD);
        } else {
            scrolling = false;
            step = TARGET_ZERO;
        }
    }

}
