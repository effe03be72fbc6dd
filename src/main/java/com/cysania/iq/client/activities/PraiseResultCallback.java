/*
 * Applies the server's answer to a praise request to the activity's questionInfo and count views.
 * On failure the local praise flag is flipped back. On success the server's count is used, or one
 * is derived locally when the server sends none.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

import app.util3.CommonUtil;

/**
 * 点赞请求的结果：成功时更新赞数（flag 不为 0 时底栏的赞数一起更新），失败时提示并还原点赞状态。
 */
public final class PraiseResultCallback implements OnSuccess {
    public final AnswerQuestionActivity activity;
    public final TextView countText;
    public final int flag;
    public final int mode;

    public PraiseResultCallback(AnswerQuestionActivity activity, TextView countText, int flag, int mode) {
        this.activity = activity;
        this.countText = countText;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void result(JSONObject resultJson, String resultBytes) {
        // The busy flag is cleared before any return, so even early exits allow the next praise
        // tap.
        activity.praiseBusy = false;
        if (activity.questionInfo == null) {
            return;
        }
        String status = resultJson == null ? null : resultJson.getString("status");
        // A null resultJson is handled as a failure.
        if (!"success".equals(status)) {
            String message = resultJson == null ? null : resultJson.getString("message");
            if (!TextUtils.isEmpty(message)) {
                CommonUtil.showToast(message);
            }
            // "1" becomes "0", and anything else, including null, becomes "1".
            activity.questionInfo.setIsPraise("1".equals(activity.questionInfo.getIsPraise()) ? "0" : "1");
            return;
        }
        String praise = resultJson.getString("praise");
        // Without a server count: parse the stored count (unparseable gives 0), add 1 if now
        // praised or subtract 1 otherwise, and clamp at zero. Example: "5" unpraised gives "4"; ""
        // unpraised gives -1, which becomes "0".
        if (TextUtils.isEmpty(praise)) {
            int count;
            try {
                count = Integer.parseInt(activity.questionInfo.getPraise());
            } catch (Exception e) {
                count = 0;
            }
            count += "1".equals(activity.questionInfo.getIsPraise()) ? 1 : -1;
            praise = String.valueOf(Math.max(count, 0));
        }
        activity.questionInfo.setPraise(praise);
        countText.setText(praise);
        // A non-zero flag also updates the activity's second count view, if it exists.
        if (flag != 0 && activity.praiseCountText != null) {
            activity.praiseCountText.setText(praise);
        }
    }
}
