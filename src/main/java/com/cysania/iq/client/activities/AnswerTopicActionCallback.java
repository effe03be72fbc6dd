/*
 * Runs the topic screen's paid helpers: the analysis tip, paid with tips cards, and the match
 * answer, paid with match-answer cards. result reads the JSON "status" of a response and then
 * shows a toast, the tip or the analysis, or opens a dialog whose buttons are new instances of
 * this class under other codes. onAction, reached from those buttons, buys or spends a card or
 * opens a purchase screen. Every result branch hides activity.loadingView before doing anything
 * else.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.umeng.analytics.MobclickAgent;

import action.DismissAction;
import app.auth.AuthDispatcher;
import app.util3.CommonUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.IndexSelectedCallback;
import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.CancelCallback;
import callback.CancelListener;
import callback.StringResultListener;
import app.util.AppHelper;

import java.util.HashMap;

/**
 * One callback object serves dialog buttons, list selection, cancel and API results. actionType
 * picks the branch in each hook, so the same code can mean different things in onAction and
 * in result.
 */
public final class AnswerTopicActionCallback implements ActionCallback, CancelListener, IndexSelectedCallback, ApiErrorCallback, StringResultListener, CancelCallback {

    /**
     * result handles 3–7, 13, 14 and 18; onAction handles 0, 1, 8–12, 15 and 16, and any other
     * code there, 17 included, spends a match-answer card.
     */
    public final int actionType;

    /**
     * Every branch works on this screen, and each dialog built here binds its buttons to new
     * instances tied to the same activity.
     */
    public final AnswerTopicActivity activity;

    public AnswerTopicActionCallback(AnswerTopicActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
    @Override
    public void onIndexSelected(int which) {
        // Index 0 is ignored; any other index loads that page by its text, e.g. 2 loads "2".
        if (which == 0)
            return;
        String page = String.valueOf(which);
        int mode = AnswerTopicActivity.DEFAULT_MODE;
        activity.loadQuestion(page);
    }

    @Override
    public void onAction() {
        // handle positive action(s)
        switch (actionType) {
            // Codes 8 and 0 open the VIP purchase screen; code 8 is the first button of the
            // no-card dialog that result code 4 opens.
            case 8:
                AppHelper.launch(activity, BuyVIPActivity.class, false);
                break;
            case 0:
                AppHelper.launch(activity, BuyVIPActivity.class, false);
                break;
            // Code 9 is the other button of that no-card dialog: it buys a tips card.
            case 9:
                activity.buyTipsCard();
                break;
            // Code 10 confirms the "available" dialog of result code 4 and spends one tips card.
            case 10: {
                int mode = AnswerTopicActivity.DEFAULT_MODE;
                activity.useCard("tips_left");
                break;
            }
            // Code 11 opens the login screen in add-account mode, first storing this activity's
            // name in AppConstants.appVersion and an empty deviceId.
            case 11:
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("addAccount", true);
                AppConstants.appVersion = "AnswerTopicActivity";
                AppConstants.deviceId = "";
                activity.startActivity(intent);
                break;
            // Code 12 sets both AppConstants fields back to null, opens MainActivity and closes
            // this screen.
            case 12:
                AppConstants.appVersion = null;
                AppConstants.deviceId = null;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            // Code 15, the first button of the no-card dialog of result code 13, buys a
            // match-answer card through buyMatchAnswerCard.
            case 15:
                String cardType = "match_answer_left";
                if (TextUtils.equals(cardType, "match_answer_left"))
                    activity.buyMatchAnswerCard(cardType);
                else
                    AppHelper.launch(activity, BuyVIPActivity.class, false);
                break;
            case 16:
                cardType = "match_answer_left";
                if (TextUtils.equals(cardType, "tips_left"))
                    activity.buyMatchAnswerCard(cardType);
                break;
            // Code 1 opens the coin purchase screen.
            case 1:
                AppHelper.launch(activity, BuyCoinActivity.class, false);
                break;
            // Any other code, such as 17 from the "available" dialog of result code 13, spends a
            // match-answer card.
            default: {
                int mode = AnswerTopicActivity.DEFAULT_MODE;
                activity.useCard("match_answer_left");
                break;
            }
        }
    }

    /**
     * The other button of a two-choice dialog (codes 1, 9, 12 and 16) runs its own branch of
     * onAction. Any other cancel (code 20, the empty-answer notice) finishes the whole activity,
     * not only the dialog.
     */
    @Override
    public void onCancel() {
        switch (actionType) {
            case 1:
            case 9:
            case 12:
            case 16:
                onAction();
                break;
            default:
                activity.finish();
        }
    }

    @Override
    public void result(String jsonData) {
        // handle API call result
        switch (actionType) {
            // Code 3 puts this object behind an AuthDispatcher with code 21 on the confirm button
            // and a DismissAction 27 on the other button; codes 5 and 14 follow the same pattern
            // with 22/28 and 24/29.
            case 3:
                activity.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(
                        activity,
                        new AuthDispatcher(21, this),
                        new DismissAction(27)
                );
                break;
            case 4:
                activity.loadingView.setVisibility(View.GONE);
                JSONObject obj = null;
                // If fastjson cannot parse the body, this code just stops, with the spinner
                // already hidden.
                try {
                    obj = JSON.parseObject(jsonData);
                } catch (Exception e) {
                    break;
                }
                // Statuses with an empty branch (free_tip, not joined, not reached, no match, not
                // log in, no question) leave the screen as it is, with only the spinner gone.
                switch (obj.getString("status")) {
                    case "free_tip":
                        break;
                    case "available":
                        // The server's card count is placed inside a font tag in the message;
                        // confirming the dialog creates code 10, which spends a tips card.
                        String cardNum = obj.getString("cardnum");
                        DialogHelper.showDefaultConfirmDialog(
                                activity,
                                activity.getString(R.string.str_984),
                                activity.getString(R.string.str_991) + "<font color=\"#ff9d17\"> " + cardNum + " </font>" + activity.getString(R.string.str_992),
                                activity.getString(R.string.str_993),
                                new AnswerTopicActionCallback(activity, 10),
                                null
                        );
                        break;
                    case "paid":
                        String tips = obj.getString("tips");
                        // A missing tips field shows "..." in place of null.
                        activity.showTipsDialog(tips != null ? tips : "...");
                        break;
                    case "overlevel":
                        // The toast says the analysis of a new topic opens only a week after its
                        // release, so that rankings stay fair.
                        CommonUtil.showToast("为排名公正，新专题发布一周后才可查看解析");
                        break;
                    case "no card":
                        // With no tips card, the dialog's first button becomes code 8 (VIP
                        // purchase) and its second code 9 (buy a tips card); the 30 in the message
                        // is fixed text.
                        DialogHelper.showConfirmDialog(
                                activity,
                                activity.getString(R.string.str_984),
                                activity.getString(R.string.str_986) + "<font color=\"#ff9d17\"> 30 </font>" + activity.getString(R.string.str_987),
                                activity.getString(R.string.str_988),
                                activity.getString(R.string.str_989),
                                activity.getString(R.string.str_982),
                                new AnswerTopicActionCallback(activity, 8),
                                new AnswerTopicActionCallback(activity, 9)
                        );
                        break;
                    case "not joined":
                        break;
                    case "passed":
                        CommonUtil.showToast(activity.getString(R.string.str_983));
                        break;
                    case "not reached":
                        break;
                    case "no match":
                        break;
                    case "not log in":
                        break;
                    case "no question":
                        break;
                }
                break;
            case 5:
                activity.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(
                        activity,
                        new AuthDispatcher(22, this),
                        new DismissAction(28)
                );
                break;
            case 6:
                activity.loadingView.setVisibility(View.GONE);
                // Code 6: "success" spends a tips card at once, and "scoreover" logs an analytics
                // event and opens the buyTips purchase dialog; "error" and "guest" do nothing.
                String tipsStatus = JSON.parseObject(jsonData).getString("status");
                switch (tipsStatus) {
                    case "success":
                        activity.useCard("tips_left");
                        break;
                    case "error":
                        break;
                    case "guest":
                        break;
                    case "scoreover":
                        HashMap<String, String> map = new HashMap<>();
                        map.put("socreover", "zhuanti");
                        MobclickAgent.onEventValue(activity, "33iq_score_over", map, 3221);
                        activity.showBuyDialog("buyTips");
                        break;
                }
                break;
            // Codes 7 and the default pass null as the cancel listener, unlike 3, 5 and 14; their
            // confirm codes are 23 and 25.
            case 7:
                activity.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(
                        activity,
                        new AuthDispatcher(23, this),
                        null
                );
                break;
            // Same flow as case 4 but with match-answer text. The confirm button carries code 17,
            // which reaches the default branch of onAction.
            case 13:
                activity.loadingView.setVisibility(View.GONE);
                JSONObject obj2 = JSON.parseObject(jsonData);
                switch (obj2.getString("status")) {
                    case "free_tip":
                        break;
                    case "available":
                        String cardNum2 = obj2.getString("cardnum");
                        // The card kind is set to match_answer_left, so the str_951–953 texts
                        // replace the str_948–950 defaults before the dialog opens.
                        String str1 = activity.getString(R.string.str_948) + "<font color=\"#ff9d17\"> " + cardNum2 + " </font>" + activity.getString(R.string.str_949);
                        String str2 = activity.getString(R.string.str_950);
                        String matchAnswerLeft = "match_answer_left";
                        if (TextUtils.equals(matchAnswerLeft, "match_answer_left")) {
                            str1 = activity.getString(R.string.str_951) + "<font color=\"#ff9d17\"> " + cardNum2 + " </font>" + activity.getString(R.string.str_952);
                            str2 = activity.getString(R.string.str_953);
                        }
                        DialogHelper.showDefaultConfirmDialog(
                                activity,
                                activity.getString(R.string.str_933),
                                str1,
                                str2,
                                new AnswerTopicActionCallback(activity, 17),
                                null
                        );
                        break;
                    case "paid":
                        // With kind match_answer_left, a "paid" status shows the server's answer
                        // and process through showAnalysis, not through the tips dialog.
                        matchAnswerLeft = "match_answer_left";
                        if (TextUtils.equals(matchAnswerLeft, "tips_left")) {
                            activity.showTipsDialog(obj2.getString("tips"));
                            break;
                        }
                        if (TextUtils.equals(matchAnswerLeft, "match_answer_left"))
                            activity.showAnalysis("", obj2.getString("answer"), obj2.getString("process"), true, true);
                        break;
                    case "overlevel":
                        CommonUtil.showToast("为排名公正，新专题发布一周后才可查看解析");
                        break;
                    case "no card":
                        // With kind match_answer_left, the str_942–946 texts replace the
                        // str_938–941 and str_932 defaults.
                        String str3 = activity.getString(R.string.str_938) + "<font color=\"#ff9d17\"> 30 </font>" + activity.getString(R.string.str_939);
                        String str4 = activity.getString(R.string.str_940);
                        String str5 = activity.getString(R.string.str_932);
                        String str6 = activity.getString(R.string.str_941);
                        matchAnswerLeft = "match_answer_left";
                        if (TextUtils.equals(matchAnswerLeft, "match_answer_left")) {
                            str3 = activity.getString(R.string.str_942) + "<font color=\"#ff9d17\"> 90 </font>" + activity.getString(R.string.str_943);
                            str4 = activity.getString(R.string.str_944);
                            str5 = activity.getString(R.string.str_945);
                            str6 = activity.getString(R.string.str_946);
                        }
                        // After the override, str3 holds the orange 90 and str4 a plain string.
                        // Arguments follow the order str3, str4, str5, str6; buttons map to codes
                        // 15 and 16.
                        DialogHelper.showConfirmDialog(
                                activity,
                                activity.getString(R.string.str_933),
                                str3,
                                str4,
                                str5,
                                str6,
                                new AnswerTopicActionCallback(activity, 15),
                                new AnswerTopicActionCallback(activity, 16)
                        );
                        break;
                    case "not joined":
                        break;
                    case "passed":
                        CommonUtil.showToast(activity.getString(R.string.str_935));
                        break;
                    case "not reached":
                        break;
                    case "no match":
                        break;
                    case "not log in":
                        break;
                    case "no question":
                        break;
                }
                break;
            case 14:
                activity.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(
                        activity,
                        new AuthDispatcher(24, this),
                        new DismissAction(29)
                );
                break;
            case 18:
                activity.loadingView.setVisibility(View.GONE);
                // Code 18: "success" spends a match-answer card, and "scoreover" opens the
                // purchase dialog for match_answer_left; "error" and "guest" do nothing.
                String matchStatus = JSON.parseObject(jsonData).getString("status");
                switch (matchStatus) {
                    case "success":
                        activity.useCard("match_answer_left");
                        break;
                    case "error":
                        break;
                    case "scoreover":
                        activity.showBuyDialog("match_answer_left");
                        break;
                    case "guest":
                        break;
                }
                break;
            default:
                activity.loadingView.setVisibility(View.GONE);
                DialogHelper.showTwoButtonDialog(
                        activity,
                        new AuthDispatcher(25, this),
                        null
                );
                break;
        }
    }
}
