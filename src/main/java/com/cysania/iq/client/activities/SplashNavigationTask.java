/*
 * Moves the app on from the splash screen. Every path casts the callback's activityRef.holder to
 * SplashActivity. The two logout paths clear AtSomebodyTarget.target and call
 * finishAllActivities(false). They then start the next screen with the "exitAccount" flag set and
 * finish the splash. The plain paths hand the target class to ActivityNavigator.launch with true.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;

import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import navigation.ActivityNavigator;

/**
 * Mode 0 and mode 2 run the same logout path, mode 0 into InputSexAgeActivity and mode 2 into
 * MainActivity; mode 1 opens InputSexAgeActivity, and mode 3 or any other value opens MainActivity.
 */
public final class SplashNavigationTask implements Runnable {

    public final int mode;
    public final SplashUserInfoCallback holder;
    public SplashNavigationTask(SplashUserInfoCallback holder, int mode){
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                SplashUserInfoCallback holder = this.holder;
                // activityRef.holder must be a SplashActivity, or the cast throws.
                Intent intent = new Intent(((SplashActivity)holder.activityRef.holder), InputSexAgeActivity.class);
                intent.putExtra("exitAccount", true);
                AtSomebodyTarget.target = null;
                // Shared state is cleared before startActivity, and the splash itself is finished
                // explicitly once the next screen is started.
                BaseActivity.finishAllActivities(false);
                (((SplashActivity)holder.activityRef.holder)).startActivity(intent);
                (((SplashActivity)holder.activityRef.holder)).finish();
                break;
            case 1:
                ActivityNavigator.launch((SplashActivity)this.holder.activityRef.holder, InputSexAgeActivity.class, true);
                break;
            case 2:
                SplashUserInfoCallback holder2 = this.holder;
                Intent intent2 = new Intent(((SplashActivity)holder2.activityRef.holder), MainActivity.class);
                intent2.putExtra("exitAccount", true);
                AtSomebodyTarget.target = null;
                BaseActivity.finishAllActivities(false);
                (((SplashActivity)holder2.activityRef.holder)).startActivity(intent2);
                (((SplashActivity)holder2.activityRef.holder)).finish();
                break;
            case 3:
            default:
                ActivityNavigator.launch((SplashActivity)this.holder.activityRef.holder, MainActivity.class, true);
                break;
        }
    }
}
