/*
 * Receives replies to the quiz-result requests of QuizResultActivity and implements both the
 * JSON-result and error listener interfaces. The type field picks which reply is being handled.
 * For type 0 it restores the submit UI, saves the returned score into activity.score, and then
 * opens the answers or builds a pay dialog. That dialog shows three prices derived from the score
 * and highlights one of them according to the user's free-answer date. Type 1 only restores the
 * UI. Every other type reads back the activity.score saved by a type 0 reply to charge the user
 * before opening the answers, so it relies on that earlier reply.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.umeng.analytics.MobclickAgent;

import app.dialog.ResultDialogClickListener;
import app.dialog.DialogHelper;
import app.config.AppConstants;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;
import app.net2.HttpUtils2;
import toast.ToastUtil;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class QuizResultCallback
        implements JsonResultListener, ErrorListener {
    /**
     * Fixed at construction; 0 and 1 have their own cases and every other value takes the default
     * branch.
     */
    public final int type;
    public final QuizResultActivity activity;

    public QuizResultCallback(QuizResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void result(String json) {
        switch (type) {
            case 0: {
                // The button and progress view are restored before parsing, so an unparsable or
                // null reply still leaves the screen usable.
                activity.submitLayout.setEnabled(true);
                activity.progressView.setVisibility(View.GONE);
                JSONObject object;
                try {
                    object = JSON.parseObject(json);
                } catch (Exception e) {
                    // A parse failure is swallowed and nothing else happens.
                    return;
                }
                if (object == null) {
                    return;
                }
                String status = object.getString("status");
                String score = object.getString("score");
                // Stored whatever the status is. The default branch later runs Integer.parseInt on
                // this value.
                activity.score = score;
                // A null status becomes "", which matches no label and falls to default.
                switch (status == null ? "" : status) {
                    case "success":
                        QuizResultActivity.openSeeAnswers(activity);
                        break;
                    case "nopay": {
                        // The wrapped activity is also held by the final field of this callback,
                        // so get() keeps returning it while the callback is in use.
                        SoftReference<QuizResultActivity> reference = new SoftReference<>(activity);
                        // builder is a shared static field of DialogHelper and is overwritten on
                        // every call.
                        DialogHelper.builder = new AlertDialog.Builder(reference.get(), DialogHelper.getDialogTheme());
                        View view = View.inflate(reference.get(), R.layout.dialog_see_answer_pay, null);
                        view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
                        AlertDialog dialog = DialogHelper.builder.create();
                        DialogHelper.applyStyle(dialog);
                        // The dialog is not shown once the activity is finishing. The custom view
                        // is set on the window after show(), because AlertDialog installs its own
                        // layout when first shown.
                        if (!reference.get().isFinishing()) {
                            dialog.show();
                        }
                        dialog.getWindow().setContentView(view);
                        dialog.setCanceledOnTouchOutside(true);
                        TextView fullPriceView = (TextView) view.findViewById(R.id.tv_free);
                        TextView discountPriceView = (TextView) view.findViewById(R.id.tv_pay);
                        TextView halfPriceView = (TextView) view.findViewById(R.id.tv_forever);
                        TextView userScoreView = (TextView) view.findViewById(R.id.tv_now_score);
                        LoginUserInfo user = AppConstants.loginUserInfo;
                        // Falls back to an empty string when there is no logged-in user or the
                        // user has no score.
                        String userScore = user != null && user.getScore() != null ? AppConstants.loginUserInfo.getScore() : "";
                        userScoreView.setText(reference.get().getString(R.string.str_2066) + userScore
                                + reference.get().getString(R.string.str_2067));
                        // With the fixed-width yyyy-MM-dd format, string comparison with freeDate
                        // follows date order.
                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        LoginUserInfo loginUser = AppConstants.loginUserInfo;
                        String freeDate;
                        if (loginUser != null && loginUser.getSee_answer_free_date() != null) {
                            freeDate = AppConstants.loginUserInfo.getSee_answer_free_date();
                        } else {
                            // This fallback sentinel sends the highlight to the full price below.
                            freeDate = "0000-00-00";
                        }
                        Integer price = Integer.valueOf(score);
                        // The cast truncates: a score of "100" gives 80 and 50, and "25" gives 20
                        // and 12.
                        int discountPrice = (int) (price.intValue() * 0.8);
                        int halfPrice = (int) (price.intValue() * 0.5);
                        // All three prices are first drawn in a translucent orange. The branches
                        // below then redraw exactly one of them in opaque orange with the
                        // p5_answer_done text colour.
                        fullPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2116)
                                + "<font color=\"#99ff9d17\"> " + score + " </font>"
                                + reference.get().getString(R.string.str_2071)));
                        discountPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2117)
                                + "<font color=\"#99ff9d17\"> " + discountPrice + " </font>"
                                + reference.get().getString(R.string.str_2071)));
                        halfPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2118)
                                + "<font color=\"#99ff9d17\"> " + halfPrice + " </font>"
                                + reference.get().getString(R.string.str_2071)));
                        // Highlight the price that applies to the user's free-answer date
                        if (!freeDate.equals("2038-01-01")) {
                            // The sentinel, or a date before today, highlights the full price. A
                            // date of today or later highlights the discount.
                            if (!freeDate.equals("0000-00-00")) {
                                // compareTo is below zero only when freeDate is strictly earlier
                                // than today, so today itself takes the discount branch.
                                if (freeDate.compareTo(today) < 0) {
                                    fullPriceView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                                    fullPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2116)
                                            + "<font color=\"#ff9d17\"> " + score + " </font>"
                                            + reference.get().getString(R.string.str_2071)));
                                } else {
                                    discountPriceView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                                    discountPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2117)
                                            + "<font color=\"#ff9d17\"> " + discountPrice + " </font>"
                                            + reference.get().getString(R.string.str_2071)));
                                }
                            } else {
                                fullPriceView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                                fullPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2116)
                                        + "<font color=\"#ff9d17\"> " + score + " </font>"
                                        + reference.get().getString(R.string.str_2071)));
                            }
                        } else {
                            // Reached only when freeDate equals the one fixed literal tested
                            // above; it highlights the half price.
                            halfPriceView.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
                            halfPriceView.setText(Html.fromHtml(reference.get().getString(R.string.str_2118)
                                    + "<font color=\"#ff9d17\"> " + halfPrice + " </font>"
                                    + reference.get().getString(R.string.str_2071)));
                        }
                        ((Button) view.findViewById(R.id.btn_dlg_dismiss)).setOnClickListener(new DialogDismissListener(dialog, 23));
                        ((Button) view.findViewById(R.id.bt_confirm))
                                .setOnClickListener(new ResultDialogClickListener(dialog, reference, 8));
                        break;
                    }
                    case "guest":
                    case "notexist":
                    default:
                        break;
                }
                break;
            }
            case 1:
                // Only restores the UI; the reply is not read.
                activity.submitLayout.setEnabled(true);
                activity.progressView.setVisibility(View.GONE);
                break;
            default: {
                JSONObject reply;
                try {
                    reply = JSON.parseObject(json);
                } catch (Exception e) {
                    return;
                }
                // A null reply is treated the same as a missing status.
                String status = reply != null ? reply.getString("status") : null;
                switch (status == null ? "" : status) {
                    case "success":
                        try {
                            // Deducts the score saved by the earlier type 0 reply. If that was
                            // never set or is not numeric, parseInt throws, the error is printed,
                            // and the answers still open.
                            CommonUtil.subtractScore(Integer.parseInt(activity.score));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        QuizResultActivity.openSeeAnswers(activity);
                        break;
                    case "noscore": {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("socreover", "cheshi");
                        // Logs an analytics event with a fixed map and value, then shows a toast
                        // that includes the required score.
                        MobclickAgent.onEventValue(activity, "33iq_score_over", map, 3221);
                        ToastUtil.showNoScore(activity, activity.score);
                        break;
                    }
                    case "error":
                    case "guest":
                    case "notexist":
                    case "notjoin":
                    default:
                        // Every other status, known or not, is ignored.
                        break;
                }
                break;
            }
        }
    }
}
