package com.cysania.iq.client.activities;

import android.content.Intent;

import callback.ActionCallback;
import callback.CancelListener;

/**
 * Buttons of the two notices the discussion list can answer with (QuestionDiscussResultCallback):
 * "forbid" (kinds 0 confirm, 1 cancel) - the discussion opens only after the question has been
 * answered, so confirming goes to the question; "openforbid" (kinds 2 confirm, 3 cancel) - the
 * discussion gives the answer away, so confirming keeps it open. Cancelling either leaves the
 * discussion screen.
 */
public final class ForbidDialogCallback implements ActionCallback, CancelListener {
    public final QuestionDiscussResultCallback owner;
    public final int kind;

    public ForbidDialogCallback(QuestionDiscussResultCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAction() {
        QuestionDiscussActivity activity = owner.activity;
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, AnswerQuestionActivity.class);
                intent.putExtra("from_search_q_id", activity.questionId);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 2:
                break;
            default:
                activity.finish();
                break;
        }
    }

    @Override
    public final void onCancel() {
        owner.activity.finish();
    }
}
