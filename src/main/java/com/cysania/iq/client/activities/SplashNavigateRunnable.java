/*
 * Runnable that sends the splash screen to LoginActivity through ActivityNavigator.launch. Modes 0
 * and 1 and every other value make the same call, so the mode never changes where it goes.
 */
package com.cysania.iq.client.activities;

import navigation.ActivityNavigator;

public final class SplashNavigateRunnable implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ActivityNavigator.launch(activity, LoginActivity.class, true);
                return;
            default:
                ActivityNavigator.launch(activity, LoginActivity.class, true);
                return;
            case 1:
                ActivityNavigator.launch(activity, LoginActivity.class, true);
                return;
        }
    }
}
