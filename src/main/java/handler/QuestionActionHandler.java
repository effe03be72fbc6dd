/*
 * Handles the server's reply to a hint request. Both result and error first hide the loading
 * indicator. result parses JSON: an unreadable reply shows a load-failure toast. Status "success"
 * shows the tips in a dialog, with text as the fallback. Any other status shows the server's
 * message or a default.
 */
package handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.AnswerQuestionActivity;

import app.dialog.DialogHelper;
import app.util3.CommonUtil;
import callback.StringResultListener;

/**
 * 查看提示（textActionUrl）的回复：成功时弹出提示对话框（服务器没给提示时用 text），
 * 否则显示服务器的消息。mode 只有 6。
 */
public final class QuestionActionHandler implements StringResultListener {
    public final int mode;
    public final AnswerQuestionActivity activity;
    public final String text;

    public QuestionActionHandler(int mode, AnswerQuestionActivity activity, String text) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void result(String result) {
        activity.showLoading(false);
        JSONObject json;
        try {
            json = JSON.parseObject(result);
        } catch (Exception e) {
            // Malformed JSON throws here and is handled like a null result: the load-failure
            // toast.
            json = null;
        }
        if (json == null) {
            CommonUtil.showToast("数据加载失败");
            return;
        }
        if ("success".equals(json.getString("status"))) {
            String tip = json.getString("tips");
            // For {"status":"success","tips":""} the dialog shows text, because isEmpty covers
            // both missing and empty tips.
            DialogHelper.showTipDialog(activity, TextUtils.isEmpty(tip) ? text : tip);
            return;
        }
        String message = json.getString("message");
        // A missing or empty message falls back to a fixed failure text.
        CommonUtil.showToast(TextUtils.isEmpty(message) ? "获取提示失败" : message);
    }

    @Override
    public void error(int code, String message) {
        activity.showLoading(false);
        CommonUtil.showToast(message);
    }
}
