/*
 * Handles a tap on the answer-result dialog: it dismisses the dialog, then either opens the result
 * screen and finishes the host activity, or loads the next question in place. The mode field picks
 * which activity type host is cast to, so host must match that mode or the cast throws
 * ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.base.BaseActivity;

public final class AnswerResultClickListener implements View.OnClickListener {

    /**
     * Zero means host is an AnswerMatchActivity; any other value means it is an
     * AnswerTopicActivity.
     */
    public final int mode;
    public final BaseActivity host;
    public final AlertDialog dialog;
    public final boolean passed;
    public final String answer;

    public AnswerResultClickListener(BaseActivity host, AlertDialog dialog, boolean passed, String answer, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
        this.passed = passed;
        this.answer = answer;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                com.cysania.iq.client.activities.AnswerMatchActivity answerMatch = (AnswerMatchActivity) host;
                dialog.dismiss();
                if (passed) {
                    com.cysania.iq.client.activities.MatchResultActivity.start(answerMatch.matchId, answerMatch.level, answerMatch.index, answerMatch, true);
                    answerMatch.finish();
                } else {
                    // answer must parse as an integer or Integer.valueOf throws; the next index is
                    // one higher, so answer "4" loads question "5".
                    String index = "" + (Integer.valueOf(answer) + 1);
                    int mode = AnswerMatchActivity.MODE_NONE;
                    answerMatch.loadQuestion(index);
                }
                break;
            default:
                AnswerTopicActivity answerTopic = (AnswerTopicActivity) host;
                dialog.dismiss();
                if (passed) {
                    // The question number is advanced before the result screen is launched, so "3"
                    // becomes "4".
                    answerTopic.questionNo = "" + (Integer.valueOf(answerTopic.questionNo) + 1);
                    answerTopic = (AnswerTopicActivity) host;
                    com.cysania.iq.client.activities.ZhuanTiResultActivity.launch(answerTopic, answerTopic.matchName, answerTopic.matchId, answerTopic.reward, answerTopic.imageId, answerTopic.passNum, true, answerTopic.numQuestions);
                    answerTopic.finish();
                } else {
                    String index = "" + (Integer.valueOf(answer) + 1);
                    int mode = AnswerTopicActivity.DEFAULT_MODE;
                    answerTopic.loadQuestion(index);
                }
                break;
        }
    }
}
