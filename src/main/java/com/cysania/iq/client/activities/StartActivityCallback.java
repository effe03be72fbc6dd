/*
 * Completion callback for a QuestionDiscussResultCallback's activity. Modes 0 and 2 open
 * AnswerQuestionActivity with the activity's questionId as "from_search_q_id" and then finish the
 * current screen; mode 1 and any other mode only finish it. onDone is the only listener method
 * implemented here.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;

import listener.AdToggleListener;
import callback.CancelListener;

public final class StartActivityCallback implements AdToggleListener, CancelListener {
    public final QuestionDiscussResultCallback owner;
    public final int mode;

    public StartActivityCallback(QuestionDiscussResultCallback owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public void onDone() {
        switch (this.mode) {
            case 0:
                QuestionDiscussResultCallback questionDiscussResultCallback = this.owner;
                Intent intent = new Intent(questionDiscussResultCallback.activity, AnswerQuestionActivity.class);
                // The question id goes under "from_search_q_id", the extra AnswerQuestionActivity
                // is started with here.
                intent.putExtra("from_search_q_id", questionDiscussResultCallback.activity.questionId);
                questionDiscussResultCallback.activity.startActivity(intent);
                // finish() follows startActivity so this screen closes as the answer screen opens.
                questionDiscussResultCallback.activity.finish();
                return;
            case 1:
                this.owner.activity.finish();
                return;
            case 2:
                QuestionDiscussResultCallback questionDiscussResultCallback2 = this.owner;
                Intent intent2 = new Intent(questionDiscussResultCallback2.activity, AnswerQuestionActivity.class);
                intent2.putExtra("from_search_q_id", questionDiscussResultCallback2.activity.questionId);
                questionDiscussResultCallback2.activity.startActivity(intent2);
                questionDiscussResultCallback2.activity.finish();
                return;
            default:
                this.owner.activity.finish();
                return;
        }
    }
}
