/*
 * Routes one server reply string for the topic match screen to its activity, and the constructor's
 * mode decides how the reply is read. Mode 0 parses a card-use reply and, by its status, shows a
 * tip or an analysis, shows a toast, or offers to buy a card. Mode 1 parses a loaded question and
 * binds it as a choice or fill-in question. Every other mode ignores the reply and offers a retry
 * dialog. The retry callbacks keep this object and reload with its type when confirmed, and
 * onConfirm here reloads the same way whatever the mode.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.dialog.DialogHelper;
import callback.ApiErrorCallback;
import callback.DialogCallback;
import callback.StringResultListener;
import com.cysania.iq.client.R;
import toast.ToastUtil;

/**
 * Replies of the topic match screen that carry a question number or card type (type). Mode 0:
 * the reply to useCard; 1: a loaded question; 2: loading failed; 3: confirm of the "no answer
 * stored" dialog, which loads the question again. Any other mode acts as 2.
 */
public final class AnswerTopicQuestionCallback implements StringResultListener, ApiErrorCallback, DialogCallback {

    /**
     * The screen that every branch drives; the retry callbacks read it back through this field.
     */
    public final AnswerTopicActivity activity;
    /**
     * In mode 0, "tips_left" and "match_answer_left" pick what is shown. It is also the argument
     * of every reload.
     */
    public final String type;
    public final int mode;

    public AnswerTopicQuestionCallback(AnswerTopicActivity activity, String type, int mode) {
        this.activity = activity;
        this.type = type;
        this.mode = mode;
    }

    @Override
    public void onConfirm() {
        activity.loadQuestion(type);
    }

    @Override
    public void result(String s) {
        switch (mode) {
            case 0: {
                // The loading view is hidden before parsing, so it is gone even when the reply
                // cannot be parsed.
                activity.loadingView.setVisibility(View.GONE);
                JSONObject json;
                try {
                    json = JSON.parseObject(s);
                } catch (Exception e) {
                    // An unparsable card reply is dropped with no message, unlike mode 1, which
                    // offers a retry.
                    return;
                }
                String status = json == null ? null : json.getString("status");
                // A null object or a missing status becomes "", which falls to default, so nothing
                // is shown.
                switch (status == null ? "" : status) {
                    case "success":
                        // A tips card shows the tip; an answer card shows tip, answer and process.
                        if (TextUtils.equals(type, "tips_left")) {
                            activity.showTipsDialog(json.getString("tips"));
                        } else if (TextUtils.equals(type, "match_answer_left")) {
                            activity.showAnalysis(json.getString("tips"), json.getString("answer"),
                                    json.getString("process"), true, true);
                        }
                        break;
                    case "passed":
                        ToastUtil.showToast(activity.getString(R.string.str_983));
                        break;
                    case "paid":
                        if (TextUtils.equals(type, "tips_left")) {
                            activity.showTipsDialog(json.getString("tips"));
                        } else if (TextUtils.equals(type, "match_answer_left")) {
                            // A paid card passes "" as the tips, so only the answer and the
                            // process appear.
                            activity.showAnalysis("", json.getString("answer"), json.getString("process"), true, true);
                        }
                        break;
                    case "no card":
                        // A "no card" reply offers to buy a card of the same type that was
                        // requested.
                        activity.showBuyDialog(type);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                activity.loadingView.setVisibility(View.GONE);
                JSONObject json;
                try {
                    json = JSON.parseObject(s);
                } catch (Exception e) {
                    if (!activity.isFinishing()) {
                        // The isFinishing check keeps a dialog from showing over a closing screen.
                        // The callbacks reload with this type on confirm and call
                        // refreshButtonStates(true, false) on cancel.
                        DialogHelper.showTwoButtonDialog(activity, new AnswerTopicParseRetryCallback(this), new AnswerTopicParseRetryCallback(this));
                    }
                    return;
                }
                // The level and not-started statuses are checked before the question kind, so they
                // end with a toast and bind nothing.
                String status = json.getString("status");
                if (TextUtils.equals(status, "user level")) {
                    ToastUtil.showToast(activity.getString(R.string.str_914));
                    return;
                }
                if (TextUtils.equals(status, "not start")) {
                    ToastUtil.showToast(activity.getString(R.string.str_915));
                    return;
                }
                // "ischoose" 1 is a choice question, 0 a fill-in one; anything else binds nothing.
                String isChoose = json.getString("ischoose");
                if (TextUtils.equals("1", isChoose)) {
                    // answerMode is set before bindQuestion is called, and the same value is
                    // passed to it.
                    activity.answerMode = 1;
                    activity.bindQuestion(json, 1);
                } else if (TextUtils.equals("0", isChoose)) {
                    activity.answerMode = 0;
                    activity.bindQuestion(json, 0);
                }
                return;
            }
            // The default covers mode 2 and any unknown mode; the reply string s is not read.
            default:
                activity.loadingView.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    DialogHelper.showTwoButtonDialog(activity, new AnswerTopicLoadRetryCallback(this), new AnswerTopicLoadRetryCallback(this));
                }
                return;
        }
    }
}
