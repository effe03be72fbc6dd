/*
 * Applies one of several fixed UI changes to an AnswerQuestionActivity when run, with the change
 * chosen by the mode given at construction. Most modes restyle the praise icon, zoom image, praise
 * count and hint text between the blue/navy look and the praised/app-title look. Other modes pass
 * a view to AppUtils.scaleImage, show a one-time refresh guide, or re-enable the previous-question
 * container. Every branch works directly on the activity's views, so instances belong on the main
 * thread, as Android requires for view changes.
 */
package com.cysania.iq.client.activities;

import com.cysania.iq.client.base.BaseApplication;
import com.viewpagerindicator.R;

import app.net2.HttpUtils2;
import util.AppUtils;

import zhy.com.highlight.HighLight;

public final class AnswerQuestionUpdater implements Runnable {
    public final AnswerQuestionActivity activity;
    /**
     * Selects the branch in run(); 0 to 10 have their own cases, and any other value falls to the
     * default branch.
     */
    public final int mode;

    public AnswerQuestionUpdater(AnswerQuestionActivity answerQuestionActivity, int mode) {
        this.mode = mode;
        this.activity = answerQuestionActivity;
    }

    @Override
    public final void run() {
        AnswerQuestionActivity activity = this.activity;
        switch (this.mode) {
            // Mode 0 sets all four praise views to the blue/navy look.
            case 0:
                activity.praiseIcon.setImageResource(R.drawable.praise_blue);
                activity.zoomImage.setImageResource(R.drawable.praise_blue);
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.color_navy));
                activity.praiseHintView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.color_navy));
                return;
            // Modes 1 and 2 do the same thing: app-title color on the count and the praised icon,
            // leaving the zoom image and hint untouched.
            case 1:
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.app_title));
                activity.praiseIcon.setImageResource(R.drawable.praised);
                return;
            case 2:
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.app_title));
                activity.praiseIcon.setImageResource(R.drawable.praised);
                return;
            case 3:
                activity.praiseHintView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.app_title));
                return;
            case 4:
                activity.zoomImage.setImageResource(R.drawable.praised);
                return;
            // Modes 5 and 6 hand either the praise icon or the zoom image to AppUtils.scaleImage.
            case 5:
                app.common.util.AppUtils.scaleImage(activity.praiseIcon);
                return;
            case 6:
                app.common.util.AppUtils.scaleImage(activity.zoomImage);
                return;
            case 7:
                // The guide shows only while the "answerQHight" preference is false, which is also
                // the value when it is unset; this branch reads the flag but never writes it.
                if (!HttpUtils2.getBooleanPref("answerQHight", false)) {
                    HighLight highLight = new HighLight(activity);
                    // The overlay is anchored on root_viewpager and points at action_refresh with
                    // the info_gravity_left_down layout, placed by RefreshTipPosCallback.
                    highLight.anchor(activity.findViewById(R.id.root_viewpager));
                    highLight.addHighLight(R.id.action_refresh, R.layout.info_gravity_left_down, new RefreshTipPosCallback());
                    highLight.show();
                    // The click listener goes on the view HighLight returns after show(), and it
                    // gets both the activity and the HighLight instance.
                    highLight.getHightLightView().setOnClickListener(new GuideHighlightClickListener(activity, highLight));
                    return;
                }
                return;
            case 8:
                // Re-enables prevQuestionContainer. Nothing in this class disables it.
                activity.prevQuestionContainer.setEnabled(true);
                return;
            case 9:
                // Modes 9 and 10 are the same: blue icon and navy count, without touching the zoom
                // image or hint.
                activity.praiseIcon.setImageResource(R.drawable.praise_blue);
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.color_navy));
                return;
            case 10:
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.color_navy));
                activity.praiseIcon.setImageResource(R.drawable.praise_blue);
                return;
            // Unknown modes repeat case 0 except for the hint view's color.
            default:
                activity.praiseIcon.setImageResource(R.drawable.praise_blue);
                activity.zoomImage.setImageResource(R.drawable.praise_blue);
                activity.praiseCountText.setTextColor(BaseApplication.instance.getResources().getColor(R.color.color_navy));
                return;
        }
    }
}
