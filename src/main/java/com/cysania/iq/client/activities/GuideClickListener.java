/*
 * Handles clicks on the guide screen: kind 0 enters the app as a guest, and any other kind posts a
 * follow-up runnable on the clicked view.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import androidx.activity.b_2;
import app.base.BaseActivity;
import app.config.AppConstants;

public final class GuideClickListener implements View.OnClickListener {

    public final int kind;
    public final GuideActivity activity;

    public GuideClickListener(final GuideActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // @formatter:off
        switch (kind) {
            case 0: {
                // The guest flag is a global that is set before any activity change. The tracked
                // activities are finished next, then MainActivity starts with the exitAccount
                // extra, and this activity finishes last.
                AppConstants.isGuest = true;
                final Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("exitAccount", true);
                BaseActivity.finishAllActivities(false);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default: {
                v.post(new b_2(13, this));
            }
        }
        // @formatter:on
    }
}
