/*
 * Handles the responses for loading a puzzle question into PuzzleQuesActivity. The response text
 * is parsed into a PuzzleQuesRoot, whose id, answer count and my_answer details fill activity
 * fields and the static isAnswered and rank shared by all instances. Type 0 is the first load: it
 * also renders the content, resets the list and schedules a handler message, and a parse failure
 * shows a dialog; any other type updates the fields quietly. A request failure shows a dialog too,
 * and onAction closes the screen.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.PuzzleQuesRoot;
import config.AppConfig;
import app.dialog.DialogHelper;
import listener.AdToggleListener;

public final class PuzzleQuesCallback implements OnSuccess, OnFailure, AdToggleListener {

    public final int type;
    public final PuzzleQuesActivity activity;

    public PuzzleQuesCallback(PuzzleQuesActivity activity, int type) {
        this.type = type;
        this.activity = activity;

    }

    /**
     * 数据出错
     */
    @Override
    public void error(int errorNo, String errorMsg) {
        // Uses the same titled confirmation dialog as a type 0 parse failure, but its callbacks
        // are built with codes 1 and 18 instead of 0 and 17.
        DialogHelper.showDefaultConfirmDialog(activity,
                activity.getString(R.string.str_1436),
                activity.getString(R.string.str_1435),
                "",
                new MultiResultCallback(1, this),
                new UserInfoCallback(18));
    }

    @Override
    public void onAction() {
        activity.finish();
    }

    @Override
    public void result(JSONObject json, String tag) {
        switch (type) {
            case 0:
                // Both buttons are enabled before parsing and disabled again if it fails, so the
                // user cannot submit or ask for a hint on a question that did not load.
                activity.submitButton.setEnabled(true);
                activity.hintButton.setEnabled(true);

                try {
                    // The second argument carries the raw response body, which is parsed here in
                    // place of the JSONObject.
                    activity.quesRoot = JSON.parseObject(tag, PuzzleQuesRoot.class);
                } catch (Exception e) {
                    activity.submitButton.setEnabled(false);
                    activity.hintButton.setEnabled(false);

                    DialogHelper.showDefaultConfirmDialog(activity,
                            activity.getString(R.string.str_1436),
                            activity.getString(R.string.str_1435),
                            "",
                            new MultiResultCallback(0, this),
                            new UserInfoCallback(17));
                    return;
                }

                activity.showHtml(activity.quesRoot.getContext());
                activity.pId = activity.quesRoot.getP_id();

                // Each my_answer read is guarded by a null check, so a question with no my_answer
                // gets tip count 0, answered flag 0, an empty answer and rank -1.
                activity.tipNum = (activity.quesRoot.getMy_answer() == null) ? "0" : activity.quesRoot.getMy_answer().getTip_num();
                PuzzleQuesActivity.isAnswered = (activity.quesRoot.getMy_answer() == null) ? "0" : activity.quesRoot.getMy_answer().getIsanswer();
                activity.answer = (activity.quesRoot.getMy_answer() == null) ? "" : activity.quesRoot.getMy_answer().getAnswer();
                activity.answerNum = activity.quesRoot.getMur_spanswernum();

                PuzzleQuesActivity.rank = (activity.quesRoot.getMy_answer() == null) ? "-1" : activity.quesRoot.getMy_answer().getRank();

                // my_answer can be present with null members; these checks give those the same
                // defaults.
                if (activity.tipNum == null)
                    activity.tipNum = "0";
                if (PuzzleQuesActivity.isAnswered == null)
                    PuzzleQuesActivity.isAnswered = "0";
                if (PuzzleQuesActivity.rank == null)
                    PuzzleQuesActivity.rank = "-1";
                if (activity.answer == null)
                    activity.answer = "";

                String tipsSubScore = activity.quesRoot.getTipsSubScore();
                String answerSubScore = activity.quesRoot.getAnswerSubScore();
                String tipsScore = activity.quesRoot.getTipsScore();
                // Only non-null values overwrite the shared AppConfig fields, so a response that
                // lacks them keeps the earlier values.
                if (tipsSubScore != null) {
                    AppConfig.userCity = tipsSubScore;
                }
                if (answerSubScore != null) {
                    AppConfig.userBirthday = answerSubScore;
                }
                if (tipsScore != null) {
                    AppConfig.userEmail = tipsScore;
                }
                // A new adapter with no data replaces the list contents, and message 1 reaches the
                // activity's handler after 300 ms.
                activity.listView.setAdapter(new ContentListAdapter(activity, null));
                activity.handler.sendEmptyMessageDelayed(1, 300);
                break;
            default:
                try {
                    // A parse failure here returns silently, so quesRoot and every field set from
                    // the last good response stay as they were.
                    activity.quesRoot = JSON.parseObject(tag, PuzzleQuesRoot.class);
                } catch (Exception e) {
                    return;
                }
                // pId and answerNum are set before the my_answer reads, so the catch below does
                // not clear them.
                activity.pId = activity.quesRoot.getP_id();

                try {
                    // If my_answer is missing, the first my_answer read throws; the catch then
                    // clears these fields so the defaults below apply.
                    activity.answerNum = activity.quesRoot.getMur_spanswernum();
                    activity.tipNum = activity.quesRoot.getMy_answer().getTip_num();
                    PuzzleQuesActivity.isAnswered = activity.quesRoot.getMy_answer().getIsanswer();
                    activity.answer = activity.quesRoot.getMy_answer().getAnswer();
                    PuzzleQuesActivity.rank = activity.quesRoot.getMy_answer().getRank();
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.tipNum = null;
                    PuzzleQuesActivity.isAnswered = null;
                    activity.answer = null;
                    PuzzleQuesActivity.rank = null;
                }

                if (activity.tipNum == null)
                    activity.tipNum = "0";
                if (PuzzleQuesActivity.isAnswered == null)
                    PuzzleQuesActivity.isAnswered = "0";
                if (PuzzleQuesActivity.rank == null)
                    PuzzleQuesActivity.rank = "-1";
                if (activity.answer == null)
                    activity.answer = "";

                // The same copy as in type 0; unlike type 0, this branch shows no content, sets no
                // adapter and sends no handler message.
                String tipsSubScore1 = activity.quesRoot.getTipsSubScore();
                String answerSubScore1 = activity.quesRoot.getAnswerSubScore();
                String tipsScore1 = activity.quesRoot.getTipsScore();
                if (tipsSubScore1 != null) {
                    AppConfig.userCity = tipsSubScore1;
                }
                if (answerSubScore1 != null) {
                    AppConfig.userBirthday = answerSubScore1;
                }
                if (tipsScore1 != null) {
                    AppConfig.userEmail = tipsScore1;
                }
                break;
        }
    }
}
