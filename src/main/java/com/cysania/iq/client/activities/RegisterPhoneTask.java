/*
 * Runs one of three small steps on a RegisterPhoneActivity, chosen by mode. Mode 0 re-enables
 * submitButton and mode 1 shows progressView. Any other value creates the Tencent API instance
 * from the application context and stores it in tencentApi.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.tencent.tauth.Tencent;

public final class RegisterPhoneTask implements Runnable {

    public final int mode;
    public final RegisterPhoneActivity activity;
    public RegisterPhoneTask(RegisterPhoneActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (mode){
            case 0:
                this.activity.submitButton.setEnabled(true);
                break;
            case 1:
                this.activity.progressView.setVisibility(View.VISIBLE);
                break;
            default:
                RegisterPhoneActivity activity = this.activity;
                activity.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
                break;
        }
    }
}
