/*
 * Buys a time-limited setting for the open question through the server and handles the reply.
 * reload sends the question's q_id to "/index/usertop". It passes a new UserTopCallback with the
 * same cost and hours as the success handler, and AnswerQuestionCallback mode 17 as the other
 * callback. result reads "status". On "success" it takes away the cost and moves comment_time
 * forward by hours. Each outcome clears activity.dialogPending and shows a toast.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import callback.ActionCallback;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;

public final class UserTopCallback implements ActionCallback, OnSuccess {
    public final AnswerQuestionActivity activity;
    /**
     * Used only when the reply has no "cost". It goes through Integer.parseInt, so it must be an
     * integer string.
     */
    public final String defaultCost;
    /**
     * Hours as a string, parsed with Long.parseLong: "2" adds 7200 seconds.
     */
    public final String hours;

    public UserTopCallback(AnswerQuestionActivity activity, String defaultvalue, String hours) {
        this.activity = activity;
        this.defaultCost = defaultvalue;
        this.hours = hours;
    }

    @Override
    public void reload() {

        AnswerQuestionActivity activity = this.activity;
        String q_id = activity.questionInfo.getQ_id();
        // ApiClient.charset is static, so this setting also applies to other requests made
        // afterwards.
        ApiClient.charset = "utf-8";
        ApiClient.requestOnePair("/index/usertop", "q_id", q_id, new UserTopCallback(activity, defaultCost,
                hours), new AnswerQuestionCallback(activity, 17));
    }

    @Override
    public void result(JSONObject jSONObject, String str) {
        AnswerQuestionActivity activity = this.activity;
        try {
            str = jSONObject.getString("status");
            if ("success".equals(str)) {
                Object obj = jSONObject.get("cost");
                // A "cost" of "30" subtracts 30. A missing cost falls back to defaultCost. A
                // non-numeric value throws and ends in the failure toast below.
                CommonUtil.subtractScore(Integer.parseInt(obj != null ? obj.toString() : defaultCost));

                long currentTimeMillis = System.currentTimeMillis() / 1000;

                // Epoch seconds: with now at 1000 and hours "24", this gives 1000 + 86400 = 87400.
                currentTimeMillis += Long.parseLong(hours) * 3600;

                activity.questionInfo.setComment_time(String.valueOf(currentTimeMillis));

                PopupWindow popupWindow = activity.favoritePopup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    activity.favoritePopup.dismiss();
                }
                CommonUtil.showToast(activity.getString(R.string.ques_release_success));
                activity.dialogPending = false;

            } else if ("scoreover".equals(str)) {
                activity.dialogPending = false;
                CommonUtil.showToast(activity.getString(R.string.ques_set_money));
            } else {
                activity.dialogPending = false;

                // A missing "message" yields null, which TextUtils.isEmpty treats as empty, so the
                // generic failure text is shown.
                String message = jSONObject.getString("message");
                if (!TextUtils.isEmpty(message)) {
                    CommonUtil.showToast(message);
                } else {
                    CommonUtil.showToast(activity.getString(R.string.ques_release_fail));
                }
            }
        } catch (Exception unused) {
            // Reached on any parse error, such as a bad cost or hours string.
            activity.dialogPending = false;
            CommonUtil.showToast(activity.getString(R.string.ques_release_fail));
        }
    }
}
