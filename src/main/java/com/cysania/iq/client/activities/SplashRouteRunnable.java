package com.cysania.iq.client.activities;

import android.content.Intent;

import account.AccountCache;
import app.base.BaseActivity;
import navigation.ActivityNavigator;
import session.SessionStore;

/**
 * Where the start screen goes once the saved account's profile has been read
 * (SplashUserCallback mode 0): 0 the profile could not be read, 1 and 2 the profile lacks sex or
 * age (InputSexAgeActivity), 3 and 4 the profile is complete (MainActivity). Modes 1 and 3 come
 * from an added account: the old account's cached profile is dropped, every screen is closed and
 * the next one starts with exitAccount.
 */
public final class SplashRouteRunnable implements Runnable {

    public final SplashUserCallback callback;
    public final int mode;

    public SplashRouteRunnable(SplashUserCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        SplashActivity activity = callback.activity;
        switch (mode) {
            case 1:
                restart(activity, InputSexAgeActivity.class);
                break;
            case 2:
                ActivityNavigator.launch(activity, InputSexAgeActivity.class, true);
                break;
            case 3:
                restart(activity, MainActivity.class);
                break;
            case 0:
            case 4:
            default:
                ActivityNavigator.launch(activity, MainActivity.class, true);
                break;
        }
    }

    private static void restart(SplashActivity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("exitAccount", true);
        AccountCache.currentAccount = null;
        SessionStore.setLoggedIn(false);
        BaseActivity.finishAllActivities(false);
        activity.startActivity(intent);
        activity.finish();
    }
}
