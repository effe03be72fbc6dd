/*
 * Sends the reply text through QuestionCallback.oneQuestion and then into showQuestionDetail. A
 * failure only shows a toast.
 */
package com.cysania.iq.client.activities;

import com.cysania.iq.client.utils.UiUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Answer to SearchQuestionLevelLowActivity's lookup by id: shows the one question.
 */
final class QuestionDetailCallback extends RequestCallBack<String> {

    private final SearchQuestionLevelLowActivity activity;

    QuestionDetailCallback(SearchQuestionLevelLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A null result becomes "{}". A non-empty list gives its first element.
        activity.showQuestionDetail(QuestionCallback.oneQuestion(responseInfo.result));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike QuestionCallback, no views are restored on failure.
        UiUtil.showToast("网络异常");
    }
}
