package com.cysania.iq.client.activities;

import android.content.Intent;

import base.LoginHolder;
import cache.UserCache;
import navigation.ActivityNavigator;

/**
 * Mode 0 and mode 2 run the same logout path, mode 1 opens InputSexAgeActivity, and mode 3 or any
 * other value opens MainActivity.
 */
public final class SplashNavigationTask implements Runnable {

    public final int mode;
    public final SplashHolder holder;
    public SplashNavigationTask(SplashHolder holder, int mode){
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                SplashHolder holder = this.holder;
                // activityRef.activity must be a SplashActivity, or the cast throws.
                Intent intent = new Intent(((SplashActivity)holder.activityRef.activity), InputSexAgeActivity.class);
                intent.putExtra("exitAccount", true);
                // The cached user is cleared and other activities are finished before the next
                // screen starts, so nothing started afterwards sees the old user.
                UserCache.value = null;
                LoginHolder.finishAllActivities(false);
                (((SplashActivity)holder.activityRef.activity)).startActivity(intent);
                (((SplashActivity)holder.activityRef.activity)).finish();
                break;
            case 1:
                ActivityNavigator.launch((SplashActivity)this.holder.activityRef.activity, InputSexAgeActivity.class, true);
                break;
            case 2:
                SplashHolder holder2 = this.holder;
                Intent intent2 = new Intent(((SplashActivity)holder2.activityRef.activity), InputSexAgeActivity.class);
                intent2.putExtra("exitAccount", true);
                UserCache.value = null;
                LoginHolder.finishAllActivities(false);
                (((SplashActivity)holder2.activityRef.activity)).startActivity(intent2);
                (((SplashActivity)holder2.activityRef.activity)).finish();
                break;
            case 3:
            default:
                ActivityNavigator.launch((SplashActivity)this.holder.activityRef.activity, MainActivity.class, true);
                break;
        }
    }
}
