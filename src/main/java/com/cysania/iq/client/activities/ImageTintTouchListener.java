/*
 * Gives an ImageView a press tint. In the default mode it turns blue on touch down and grey on up
 * or cancel (actions 0, 1 and 3); mode 0 does nothing.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageTintTouchListener implements android.view.View.OnTouchListener {

    public final int mode;

    public ImageTintTouchListener(int i) {
        mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (mode) {
            default:
                int action = motionevent.getAction();
                if (action == 0) {
                    ((ImageView) view).setColorFilter(Color.parseColor("#17a7ff"));
                } else if (action == 1 || action == 3) {
                    ((ImageView) view).setColorFilter(Color.parseColor("#757575"));
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;

            case 0:
                return false;

        }
    }
}
