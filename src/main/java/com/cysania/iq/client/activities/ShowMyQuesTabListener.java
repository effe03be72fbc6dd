/*
 * Handles tab clicks by moving the activity's pager to the page for the mode: 0 to page 0, 1 to
 * page 1, and any other value to page 2.
 */
package com.cysania.iq.client.activities;

import android.view.View;

public final class ShowMyQuesTabListener implements View.OnClickListener {
    public final int mode;
    public final ShowMyQuesActivity activity;

    public ShowMyQuesTabListener(ShowMyQuesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ShowMyQuesActivity activity = this.activity;
                activity.pager.setCurrentItem(0);
                break;
            }
            case 1: {
                ShowMyQuesActivity activity = this.activity;
                activity.pager.setCurrentItem(1);
                break;
            }
            // Modes above 2 and negative modes also land on the third page.
            default: {
                ShowMyQuesActivity activity = this.activity;
                activity.pager.setCurrentItem(2);
                break;
            }
        }
    }
}
