package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.UiUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Answer to SearchQuestionActivity's lookup by id ("#123"): brings the list back in place of the
 * spinner and shows the one question (or the "no such question" toast).
 */
final class QuestionCallback extends RequestCallBack<String> {

    private final SearchQuestionActivity activity;

    QuestionCallback(SearchQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progress_view1).setVisibility(View.INVISIBLE);
        activity.clearButton.setVisibility(View.GONE);
        activity.hideFooter();
        activity.showQuestion(oneQuestion(responseInfo.result));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.progress_view1).setVisibility(View.INVISIBLE);
        UiUtil.showToast("网络异常");
    }

    /**
     * The question path answers a list holding the question; the screens read one object with its
     * status. An empty list or a text answer becomes an empty object, which the screens treat as
     * "no such question".
     */
    static String oneQuestion(String result) {
        String text = result == null ? "" : result.trim();
        if (text.startsWith("[")) {
            JSONArray list = JSON.parseArray(text);
            return list.isEmpty() ? "{}" : list.getJSONObject(0).toJSONString();
        }
        return text.startsWith("{") ? text : "{}";
    }
}
