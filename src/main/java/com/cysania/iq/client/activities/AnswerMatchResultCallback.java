/*
 * Reacts to server replies and dialog buttons for the card actions of an AnswerMatchActivity. One
 * class plays several roles, chosen by the mode fixed at construction. result() reads the reply,
 * mostly a JSON object with a "status", and shows a result, a message, a toast or a dialog.
 * onAction() and onCancel() run when a dialog button is pressed. A reply can hand a fresh instance
 * to a dialog as its listener, so one reply leads to the next action. For example, the "available"
 * reply in mode 1 makes a mode-6 instance whose button ends in applyCard(key). All work goes
 * through the shared activity's fields and methods.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import app.auth.AuthDispatcher;
import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.CancelListener;
import callback.StringResultListener;
import app.dialog.DialogHelper;
import com.cysania.iq.client.R;
import toast.ToastUtil;
import app.util.AppHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class AnswerMatchResultCallback implements StringResultListener, ApiErrorCallback, ActionCallback, CancelListener {

    /**
     * Never changes after construction. Both onAction() and result() switch on it, and modes with
     * no case of their own take the default branches.
     */
    public final int mode;

    public final AnswerMatchActivity activity;
    /**
     * Card key tested against "tips_left" and "match_answer_left", and passed unchanged to the
     * activity calls and to any instance this one creates.
     */
    public final String key;

    public AnswerMatchResultCallback(AnswerMatchActivity activity, String key, int i) {
        mode = i;
        this.activity = activity;
        this.key = key;
    }

    /** The dialogs pass this object as their other button's listener too: that button runs the same mode. */
    @Override
    public void onCancel() {
        onAction();
    }

    /**
     * Mode 5 buys only when the key is "tips_left" and otherwise does nothing. Every mode other
     * than 4 and 5, including the mode 6 made for the "available" dialog, applies the card.
     */
    @Override
    public void onAction() {
        switch (mode) {
            // For "match_answer_left" the card is bought with points directly. Any other key opens
            // BuyVIPActivity instead.
            case 4:
                if (TextUtils.equals(key, "match_answer_left")) {
                    activity.purchaseCard(key);
                } else
                    AppHelper.launch(activity, com.cysania.iq.client.activities.BuyVIPActivity.class, false);
                return;

            case 5:
                if (TextUtils.equals(key, "tips_left")) {
                    activity.purchaseCard(key);
                }
                return;

            default:
                activity.applyCard(key);
                return;

        }
    }

    /**
     * s is the reply text. Every branch hides loadingProgress before anything else, so the spinner
     * goes away whatever the outcome.
     */
    @Override
    public void result(String s) {
        switch (mode) {
            // In mode 0, a "success" reply shows the tips for "tips_left", or tips, answer and
            // process for "match_answer_left". Other keys get nothing.
            case 0: {
                activity.loadingProgress.setVisibility(View.GONE);
                JSONObject jsonobject0 = JSON.parseObject(s);
                switch (jsonobject0.getString("status")) {
                    case "success":
                        if (TextUtils.equals(key, "tips_left")) {
                            activity.showMessageDialog(jsonobject0.getString("tips"));
                            break;
                        }
                        if (TextUtils.equals(key, "match_answer_left")) {
                            String s0 = jsonobject0.getString("tips");
                            String s1 = jsonobject0.getString("answer");
                            String s2 = jsonobject0.getString("process");
                            activity.showResult(s0, s1, s2, true, true);
                        }
                        break;

                    case "passed":
                        ToastUtil.showToast(activity.getString(R.string.str_935));
                        break;

                    // Same as "success", except that the result screen gets an empty tips string;
                    // only answer and process are read from the reply.
                    case "paid":
                        if (TextUtils.equals(key, "tips_left")) {
                            activity.showMessageDialog(jsonobject0.getString("tips"));
                            break;
                        }
                        if (TextUtils.equals(key, "match_answer_left")) {
                            String s1 = jsonobject0.getString("answer");
                            String s2 = jsonobject0.getString("process");
                            activity.showResult("", s1, s2, true, true);
                        }
                        break;

                    // Without a card, the activity's confirm dialog is shown for the same key.
                    // Statuses not listed here are ignored.
                    case "no card":
                        activity.showConfirmDialog(key);
                        break;

                    default:
                        break;
                }
                return;
            }

            case 1: {
                activity.loadingProgress.setVisibility(View.GONE);
                JSONObject jsonobject1 = JSON.parseObject(s);
                String s3 = jsonobject1.getString("status");
                switch (s3) {
                    case "passed":
                        ToastUtil.showToast((new StringBuilder())
                                .append(activity
                                        .getString(R.string.str_935))
                                .append("")
                                .toString());
                        return;

                    // Builds the prompt as str_948, then the card count wrapped in an orange font
                    // tag, then str_949. For cardnum "3" the middle reads <font color="#ff9d17"> 3
                    // </font>.
                    case "available": {
                        String s4 = jsonobject1.getString("cardnum");
                        String s5 = (new StringBuilder())
                                .append(activity
                                        .getString(R.string.str_948))
                                .append("<font color=\"#ff9d17\"> ")
                                .append(s4)
                                .append(" </font>")
                                .append(activity.getString(R.string.str_949))
                                .toString();
                        String s6 = activity.getString(R.string.str_950);
                        // For "match_answer_left", the prompt text and the button text are swapped
                        // for str_951, str_952 and str_953, keeping the same count.
                        if (TextUtils.equals(key, "match_answer_left")) {
                            StringBuilder stringbuilder5 = new StringBuilder()
                                    .append(activity
                                            .getString(R.string.str_951))
                                    .append("<font color=\"#ff9d17\"> ")
                                    .append(s4)
                                    .append(" </font>");
                            String s7 = activity
                                    .getString(R.string.str_952);
                            s5 = stringbuilder5
                                    .append(s7).toString();
                            s6 = activity.getString(R.string.str_953);
                        }
                        // The confirm button gets a mode-6 instance, which on press falls to
                        // onAction's default and applies the card. The second listener is null.
                        DialogHelper.showDefaultConfirmDialog(activity, activity
                                .getString(R.string.str_933), s5, s6, new AnswerMatchResultCallback(activity, key, 6), null);
                        return;
                    }

                    case "paid":
                        if (TextUtils.equals(key, "tips_left")) {
                            activity.showMessageDialog(jsonobject1.getString("tips"));
                            return;
                        }
                        if (TextUtils.equals(key, "match_answer_left")) {
                            String s1 = jsonobject1.getString("answer");
                            String s2 = jsonobject1.getString("process");
                            activity.showResult("", s1, s2, true, true);
                            return;
                        }
                        return;

                    case "no card":
                        activity.showConfirmDialog(key);
                        return;

                    default:
                        return;
                }
            }

            // In mode 2, "success" applies the card right away, "scoreover" shows the activity's
            // tips dialog, and any other status does nothing.
            case 2: {
                activity.loadingProgress.setVisibility(View.GONE);
                String status = JSON.parseObject(s).getString("status");
                switch (status) {
                    case "success":
                        activity.applyCard(key);
                        return;

                    case "scoreover":
                        activity.showTipsDialog(key);
                        return;

                    default:
                        return;
                }
            }

            // Mode 3 ignores the reply and shows a two-button dialog whose dispatcher is given
            // this instance.
            case 3:
                activity.loadingProgress.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(activity, new AuthDispatcher(20, this), null);
                return;

            // Mode 7 is the only branch that catches a parse failure. On failure it shows the
            // two-button dialog with a MatchResultListener on each button, skipped if the activity
            // is finishing.
            case 7: {
                activity.loadingProgress.setVisibility(View.GONE);
                JSONObject jsonobject = null;
                try {
                   jsonobject = JSON.parseObject(s);
                } catch (Exception e) {
                    if (!activity.isFinishing()) {
                        DialogHelper.showTwoButtonDialog(activity,
                                new MatchResultListener(this),
                                new MatchResultListener(this));
                    }
                    return;
                }
                String status = jsonobject.getString("status");
                // The "user level" and "not start" statuses each end in a toast and leave the
                // question unbound.
                if (TextUtils.equals(status, "user level")) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity.getString(R.string.str_914))
                            .append("").toString());
                    return;
                }
                if (TextUtils.equals(status, "not start")) {
                    ToastUtil.showToast((new StringBuilder())
                            .append(activity.getString(R.string.str_915))
                            .append("").toString());
                    return;
                }
                // "ischoose" selects the answer mode: "1" and "0" are stored in answerMode and
                // passed to bindQuestion. Any other value, including a missing one, leaves the
                // screen as it is.
                String s1 = jsonobject.getString("ischoose");
                if (TextUtils.equals("1", s1)) {
                    activity.answerMode = 1;
                    activity.bindQuestion(jsonobject, 1);
                    return;
                } else if (TextUtils.equals("0", s1)) {
                    activity.answerMode = 0;
                    activity.bindQuestion(jsonobject, 0);
                    return;
                }
                return;
            }

            // Modes without a case of their own, such as 4, 5 and 6 if result() is called on them,
            // show the two-button dialog unless the activity is finishing.
            default:
                activity.loadingProgress.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    DialogHelper.showTwoButtonDialog(activity, new MatchResultListener(this), new MatchResultListener(this));
                }
                return;
        }
    }

}
