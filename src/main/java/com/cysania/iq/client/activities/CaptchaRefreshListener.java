package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import java.lang.ref.SoftReference;

/**
 * Confirm button of the rating dialog on the answer screen: closes the dialog and submits the
 * stars chosen in it.
 */
public final class CaptchaRefreshListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SoftReference activityRef;
    public final RatingBar ratingBar;

    public CaptchaRefreshListener(AlertDialog dialog, SoftReference activityRef, RatingBar ratingBar) {
        this.dialog = dialog;
        this.activityRef = activityRef;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AnswerQuestionActivity activity = (AnswerQuestionActivity) activityRef.get();
        if (activity != null) {
            activity.submitRating(ratingBar.getRating());
        }
    }
}
