package com.cysania.iq.client.ui;

import android.view.View;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;

/**
 * Buttons of the question image preview (QuestionImagePreviewDialog): kind 0 praises the question (the
 * preview's icon and count, flag 3 of toggleFavoriteLike), kind 1 closes the preview and opens the
 * question's discussion.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final QuestionImagePreviewDialog dialog;
    public final AnswerQuestionActivity activity;
    public final int kind;

    public ActivityClickListener(QuestionImagePreviewDialog dialog, AnswerQuestionActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.toggleFavoriteLike(dialog.praiseIcon, dialog.praiseText, 3);
                return;
            default:
                dialog.dismiss();
                QuestionDiscussActivity.start(activity, activity.questionInfo.getQ_id(), "-1");
                return;
        }
    }
}
