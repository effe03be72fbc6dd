/*
 * One object serves as the click listener and as both ApiClient callbacks. onClick checks the
 * cached balance and posts q_id, then result or error reports back through the activity. The
 * activity is held softly, so a screen that is already gone gets no update.
 */
package app.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;

import java.lang.ref.SoftReference;

import app.config.AppConstants;
import app.util3.CommonUtil;
import net.ellazo.ApiClient;

/**
 * Confirm button of the "see the answer" price dialog: pays price coins for the question's
 * answer, then asks for the answer again (now unlocked). With too few coins nothing is paid.
 */
public final class ViewAnswerConfirmListener implements View.OnClickListener, OnSuccess, OnFailure {
    public final AlertDialog dialog;
    public final SoftReference activityRef;
    public final int price;

    public ViewAnswerConfirmListener(AlertDialog dialog, SoftReference activityRef, int price) {
        this.dialog = dialog;
        this.activityRef = activityRef;
        this.price = price;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so it closes even when a check below returns early.
        dialog.dismiss();
        AnswerQuestionActivity activity = (AnswerQuestionActivity) activityRef.get();
        if (activity == null || activity.questionInfo == null) {
            return;
        }
        String score = AppConstants.loginUserInfo == null ? null : AppConstants.loginUserInfo.getScore();
        int myScore = 0;
        try {
            // A missing or non-numeric score counts as 0; "abc" gives 0, so any positive price
            // shows the low-balance toast.
            myScore = TextUtils.isEmpty(score) ? 0 : Integer.parseInt(score);
        } catch (NumberFormatException e) {
        }
        // Example: price 20 with score "15" gives 15 < 20, so a toast is shown and no request is
        // sent; a score equal to the price goes ahead.
        if (myScore < price) {
            CommonUtil.showToast(activity.getString(R.string.str_614));
            return;
        }
        ApiClient.requestOnePair("/index/payforshowanswer?p=1", "q_id", activity.questionInfo.getQ_id(), this, this);
    }

    @Override
    public final void result(JSONObject resultJson, String resultBytes) {
        AnswerQuestionActivity activity = (AnswerQuestionActivity) activityRef.get();
        if (activity == null || resultJson == null) {
            return;
        }
        // On success the local score takes the server's myScore, but only when that field is
        // present; fetchAnswerDetail then asks for the answer, which is now unlocked.
        if ("success".equals(resultJson.getString("status"))) {
            if (AppConstants.loginUserInfo != null && resultJson.getString("myScore") != null) {
                AppConstants.loginUserInfo.setScore(resultJson.getString("myScore"));
            }
            activity.fetchAnswerDetail();
        } else {
            CommonUtil.showToast(activity.getString(R.string.str_906));
        }
    }

    @Override
    public final void error(int code, String message) {
        // The code and message are not used; any failure shows the same toast, and only while the
        // activity still exists.
        AnswerQuestionActivity activity = (AnswerQuestionActivity) activityRef.get();
        if (activity != null) {
            CommonUtil.showToast(activity.getString(R.string.str_903));
        }
    }
}
