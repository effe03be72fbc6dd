/*
 * Runnable for the login screen. Mode 0 shows the account popup through the activity's static
 * helper; any other mode creates the Tencent SDK instance with the application context and stores
 * it in the activity's mTencent field.
 */
package com.cysania.iq.client.activities;

import com.tencent.tauth.Tencent;

public final class LoginInitTask implements Runnable {
    public final int mode;
    public final LoginActivity activity;

    public LoginInitTask(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LoginActivity.showAccountPopup(activity);
                break;
            }
            default: {
                activity.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
                break;
            }
        }
    }
}
