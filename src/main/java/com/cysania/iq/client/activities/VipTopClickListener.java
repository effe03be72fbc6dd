package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

/**
 * Buttons of the VIP top list (VipTopActivity): 0 the title's write button opens the question bank
 * (出题, with its own login and rank checks), 1 the back button closes the screen, 2 "挑战OTF测试"
 * and 3 "续费OTF会员" open the OTF exam start screen, which offers the test or the payment.
 */
public final class VipTopClickListener implements View.OnClickListener {
    public final VipTopActivity activity;
    public final int code;

    public VipTopClickListener(VipTopActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                activity.startActivity(new Intent(activity, ManagerQuesActivity.class));
                break;
            case 1:
                activity.finish();
                break;
            default:
                OTFStartActivity.start(activity);
                break;
        }
    }
}
