package com.cysania.iq.client.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the home banner one page on every 3 seconds while autoPlay is set; the next message is
 * queued only then, so clearing autoPlay stops the loop.
 */
final class AutoScrollHandler extends Handler {

    private final HomeTestActivity activity;

    AutoScrollHandler(HomeTestActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.autoPlay || activity.isFinishing()) {
            return;
        }
        activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
        sendEmptyMessageDelayed(0, 3000);
    }
}
