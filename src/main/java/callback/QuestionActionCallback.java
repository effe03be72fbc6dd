/*
 * Hands the reply of a paid answer request to a fresh AnswerQuestionCallback built on the stored
 * activity: response text goes to a mode-1 instance and a failure to a mode-5 instance, so all
 * handling lives there.
 */
package callback;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuestionCallback;

/**
 * 用金币查看答案解析（codeActionUrl，即 /index/showanswernew）的回复：交给查看解析的回复处理
 * （AnswerQuestionCallback 模式 1 解析并处理回复，模式 5 处理失败）。code 是付出的金币数，mode 只有 2，都不再用到。
 */
public final class QuestionActionCallback implements StringResultListener {
    public final AnswerQuestionActivity activity;

    public QuestionActionCallback(AnswerQuestionActivity activity, int code, int mode) {
        this.activity = activity;
    }

    @Override
    public void result(String result) {
        // 模式 1 只读回复文本。
        new AnswerQuestionCallback(activity, 1).result(null, result);
    }

    @Override
    public void error(int code, String message) {
        // The failure code and text pass through unchanged.
        new AnswerQuestionCallback(activity, 5).error(code, message);
    }
}
