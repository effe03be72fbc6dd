package callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuestionCallback;

import app.util3.CommonUtil;

/**
 * 用金币查看答案解析（codeActionUrl）的回复：与查看解析的回复同样处理（AnswerQuestionCallback 模式 1）。
 * code 是付出的金币数，mode 只有 2。
 */
public final class QuestionActionCallback implements StringResultListener {
    public final AnswerQuestionActivity activity;
    public final int code;
    public final int mode;

    public QuestionActionCallback(AnswerQuestionActivity activity, int code, int mode) {
        this.activity = activity;
        this.code = code;
        this.mode = mode;
    }

    @Override
    public void result(String result) {
        activity.showLoading(false);
        JSONObject json;
        try {
            json = JSON.parseObject(result);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            CommonUtil.showToast("数据加载失败");
            return;
        }
        new AnswerQuestionCallback(activity, 1).result(json, result);
    }

    @Override
    public void error(int code, String message) {
        activity.showLoading(false);
        CommonUtil.showToast(message);
    }
}
