/*
 * Filters touches for two screens. Mode 0 swallows a press on OtherUserInfoActivity that comes
 * within 300 ms of the previous one. Any other mode takes a PopupHolder target, schedules its
 * resize runnable 250 ms after a press inside the showing popup, and cancels it on release.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import popup.PopupHolder;
import popup.PopupRunnable;

public final class TouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;

    public TouchListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                OtherUserInfoActivity otherUserInfoActivity = (OtherUserInfoActivity) this.target;
                // Only ACTION_DOWN is timed; moves and releases pass through without changing
                // lastClickTime.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - otherUserInfoActivity.lastClickTime;
                System.out.println(elapsed);
                // For example, lastClickTime 1000 and now 1200 give 200, below 300, so the press
                // is consumed. The time is stored either way, so each rapid press restarts the
                // window.
                if (elapsed < 300L) {
                    otherUserInfoActivity.lastClickTime = currentTimeMillis;
                    return true;
                }
                otherUserInfoActivity.lastClickTime = currentTimeMillis;
                return false;
            default:
                PopupHolder popupHolder = (PopupHolder) this.target;

                PopupRunnable popupRunnable = popupHolder.resizeRunnable;
                Handler handler = popupHolder.handler;
                PopupWindow popupWindow = popupHolder.popup;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                // x and y are relative to the touched view and are checked against the popup's
                // width and height. A release within 250 ms cancels the runnable before it runs.
                // This branch always returns false, so the touch still reaches the view.
                if (action == MotionEvent.ACTION_DOWN
                        && popupWindow != null
                        && popupWindow.isShowing()
                        && x >= 0
                        && x < popupWindow.getWidth()
                        && y >= 0
                        && y < popupWindow.getHeight()) {
                    handler.postDelayed(popupRunnable, 250L);
                    break;
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(popupRunnable);
                    break;
                }
                return false;
        }
        return false;

    }
}
