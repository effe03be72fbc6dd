/*
 * Routes a click on the coin purchase screen to its activity by the action code fixed at
 * construction: code 0 hides the keyboard and closes the screen, and codes 1 to 5 open orders 0 to
 * 4.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import device.DeviceUtils;

public final class BuyCoinClickListener implements View.OnClickListener {

    public final int action;

    public final BuyCoinActivity activity;

    public BuyCoinClickListener(BuyCoinActivity in_activity, int in_action) {
        this.action = in_action;

        this.activity = in_activity;
    }

    @Override
    public final void onClick(View v) {

        // The order index is the action code minus one for codes 1 to 5.
        switch (action) {
            case 0:
                DeviceUtils.hideKeyboard(activity);

                activity.finish();
                break;


            case 1:
                activity.openOrder(0);
                break;

            case 2:
                activity.openOrder(1);
                break;

            case 3:
                activity.openOrder(2);
                break;

            case 4:
                activity.openOrder(3);
                break;

            case 5:
                activity.openOrder(4);
                break;

            // Any code outside 0 to 5, negative ones included, lands here, so codes 6 and 99 both
            // open order 5.
            default:
                activity.openOrder(5);
                break;

        }
    }
}
