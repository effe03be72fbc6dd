/*
 * Handles the server's reply to a topic answer and drives the AnswerTopicActivity from it. In mode
 * 0 it parses the JSON "status" and branches: "passed" advances, "no score" opens a buy dialog,
 * "answer wrong" charges the "wrongPay" amount and counts a miss, and "answer correct" shows an
 * explanation dialog or advances. Advancing either loads the next question or, past the last one,
 * launches ZhuanTiResultActivity and finishes the activity. Any other mode only hides the loading
 * view and shows a two-button dialog. The handler writes back into the activity's questionNo,
 * tipCount and wrongAnswers.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;
import app.dialog.DialogHelper;
import com.cysania.iq.client.R;
import display.WindowUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import insets.InsetsRunnable;

public final class AnswerTopicResultHandler implements JsonResultListener, ErrorListener {
    public final AnswerTopicActivity activity;
    public final int mode;
    /**
     * Decimal string index of the answered question; Integer.valueOf parses it to decide whether
     * another question follows.
     */
    public final String currentIndex;
    public final String title;

    /**
     * The parameter order (index, name, mode) differs from the field order.
     */
    public AnswerTopicResultHandler(AnswerTopicActivity answerTopicActivity, String index, String name, int mode) {
        this.mode = mode;
        this.activity = answerTopicActivity;
        this.currentIndex = index;
        this.title = name;
    }

    @Override
    public void result(String str) {
        switch (this.mode) {
            case 0:
                AnswerTopicActivity answerTopicActivity = this.activity;
                // The loading view is hidden before parsing, so it is gone on
                // every outcome.
                answerTopicActivity.loadingView.setVisibility(View.GONE);
                JSONObject parseObject;
                String status;
                try {
                    parseObject = JSON.parseObject(str);
                    status = parseObject.getString("status");
                } catch (Exception e) {
                    answerTopicActivity.refreshButtonStates(true, true);
                    return;
                }
                int intValue;
                // A missing status becomes "" because a switch on a null String throws; "" and any
                // unknown text map to -1, which only hides the loading view.
                switch (status == null ? "" : status) {
                    case "passed":
                        intValue = 0;
                        break;
                    case "no score":
                        intValue = 1;
                        break;
                    case "answer wrong":
                        intValue = 2;
                        break;
                    case "answer correct":
                        intValue = 3;
                        break;
                    default:
                        intValue = -1;
                        break;
                }
                switch (intValue) {
                    case 0:
                        CommonUtil.showToast(answerTopicActivity.getString(R.string.str_971));
                        // Last-question test: currentIndex "5" with numQuestions "5" gives 6 > 5,
                        // so the result screen opens; currentIndex "3" loads question "4" instead.
                        if (Integer.valueOf(this.currentIndex).intValue() + 1 > Integer.valueOf(answerTopicActivity.numQuestions).intValue()) {
                            // questionNo is raised by one (for example "7" to "8") before the
                            // result screen is launched.
                            answerTopicActivity.questionNo = "" + (Integer.valueOf(answerTopicActivity.questionNo).intValue() + 1);
                            ZhuanTiResultActivity.launch(answerTopicActivity, answerTopicActivity.matchName, answerTopicActivity.matchId, answerTopicActivity.reward, answerTopicActivity.imageId, answerTopicActivity.passNum, true, answerTopicActivity.numQuestions);
                            answerTopicActivity.finish();
                            return;
                        }
                        answerTopicActivity.loadQuestion("" + (Integer.valueOf(this.currentIndex).intValue() + 1));
                        return;
                    case 1:
                        // "no score" opens the buy dialog tagged "answer" and gives the buttons
                        // back so the user can retry.
                        answerTopicActivity.showBuyDialog("answer");
                        answerTopicActivity.refreshButtonStates(true, true);
                        return;
                    case 2: {
                        String wrongPay = parseObject.getString("wrongPay");
                        answerTopicActivity.tipCount = wrongPay;
                        // wrongPay "10" gives -10, which goes to subtractScore and is shown in the
                        // toast between two string resources.
                        intValue = 0 - Integer.valueOf(wrongPay).intValue();
                        CommonUtil.subtractScore(intValue);
                        CommonUtil.showToast(answerTopicActivity.getString(R.string.str_972) + intValue + answerTopicActivity.getString(R.string.str_973));
                        // The miss counter and its label are updated together so the displayed
                        // count matches wrongAnswers.
                        answerTopicActivity.wrongAnswers++;
                        answerTopicActivity.wrongCountText.setText("" + answerTopicActivity.wrongAnswers);
                        answerTopicActivity.refreshButtonStates(true, true);
                        return;
                    }
                    case 3: {
                        String analyze = parseObject.getString("analyze");
                        // Computed once and shared by the dialog button and by the path with no
                        // dialog.
                        boolean isLast = Integer.valueOf(this.currentIndex).intValue() + 1 > Integer.valueOf(answerTopicActivity.numQuestions).intValue();
                        // The dialog appears only when the activity is not finishing and the
                        // server sent an "analyze" value; otherwise a toast shows and the flow
                        // advances as for "passed".
                        if (!answerTopicActivity.isFinishing() && !TextUtils.isEmpty(analyze)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(answerTopicActivity);
                            View view = View.inflate(answerTopicActivity, R.layout.dialog_topic_answer, null);
                            view.findViewById(R.id.ll_bg).setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                            AlertDialog dialog = builder.create();
                            // show() comes first because an AlertDialog builds its own content
                            // when shown, and setting the window's content afterwards replaces it
                            // with the inflated layout.
                            dialog.show();
                            WindowUtils.makeWindowTransparent(dialog.getWindow());
                            dialog.getWindow().setContentView(view);
                            // With both cancel paths off, the dialog closes only through its
                            // button.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            Window window = dialog.getWindow();
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                // InsetsRunnable is posted to the decor view so it runs after the
                                // window has been laid out.
                                decorView.post(new InsetsRunnable(window, 1));
                            }
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            // The dialog spans the full window width.
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                            dialog.getWindow().setAttributes(attributes);
                            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                            TextView answerView = (TextView) view.findViewById(R.id.tv_answer);
                            TextView explanationView = (TextView) view.findViewById(R.id.tv_explanation);
                            Button button = (Button) view.findViewById(R.id.btn_next);
                            titleView.setText(answerTopicActivity.getString(R.string.str_974));
                            answerView.setText(answerTopicActivity.getString(R.string.str_969) + this.title);
                            // The "analyze" value is treated as an image URL and passed through
                            // adjustThumbnailUrl with "big".
                            String analyzeUrl = NetworkHelper.adjustThumbnailUrl(analyze, "big");
                            // One-element array used as a mutable int shared by AnswerHandler and
                            // DialogConfirmListener.
                            int[] sizeHolder = new int[1];
                            AnswerHandler answerHandler = new AnswerHandler(answerTopicActivity, explanationView, sizeHolder, 1);
                            // Posting to explanationView runs the task on a later UI pass, after the
                            // dialog content is attached.
                            explanationView.post(new DialogConfirmListener(answerTopicActivity, sizeHolder, explanationView, analyzeUrl, answerHandler, 1));
                            // The button's text and its AnswerResultClickListener both depend on
                            // isLast, so the listener knows whether to finish or go to the next
                            // question.
                            button.setText(isLast ? R.string.str_964 : R.string.str_1195);
                            button.setOnClickListener(new AnswerResultClickListener(answerTopicActivity, dialog, isLast, this.currentIndex, 1));
                            return;
                        }
                        CommonUtil.showToast(answerTopicActivity.getString(R.string.str_974));
                        if (isLast) {
                            answerTopicActivity.questionNo = "" + (Integer.valueOf(answerTopicActivity.questionNo).intValue() + 1);
                            ZhuanTiResultActivity.launch(answerTopicActivity, answerTopicActivity.matchName, answerTopicActivity.matchId, answerTopicActivity.reward, answerTopicActivity.imageId, answerTopicActivity.passNum, true, answerTopicActivity.numQuestions);
                            answerTopicActivity.finish();
                            return;
                        }
                        answerTopicActivity.loadQuestion("" + (Integer.valueOf(this.currentIndex).intValue() + 1));
                        return;
                    }
                    default:
                        return;
                }
            // Non-zero modes give both dialog buttons their own AnswerTopicCallback bound to this
            // handler.
            default:
                AnswerTopicActivity answerTopicActivity2 = this.activity;
                answerTopicActivity2.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(answerTopicActivity2, new AnswerTopicCallback(this), new AnswerTopicCallback(this));
                return;
        }
    }
}
