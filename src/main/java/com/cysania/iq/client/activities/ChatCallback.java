/*
 * Handles the chat screen's callbacks. The type given at construction picks the behaviour: type 1
 * ends a list refresh, type 2 reacts to a send reply by its status, and any other type shows a
 * generic error toast. onRefresh() loads the next page of messages, showing a cached copy first
 * when one exists and then requesting the page again.
 */
package com.cysania.iq.client.activities;

import android.util.Log;

import callback.ApiErrorCallback;
import callback.StringResultListener;
import com.cysania.iq.client.R;
import config.AppConfig;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util3.CommonUtil;
import refresh.RefreshCallback;

import com.alibaba.fastjson.JSON;

/**
 * ChatActivity 回调统一入口。
 *
 */
public final class ChatCallback implements RefreshCallback, ApiErrorCallback, StringResultListener {

    /**
     * Fixed per instance and read only by result(String); onRefresh() behaves the same for every
     * type.
     */
    public final int type;
    public final ChatActivity activity;

    public ChatCallback(ChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void result(String json) {
        switch (type) {
            case 1:
                // 聊天列表加载：停止刷新动画
                activity.refreshLayout.setRefreshing(false);
                break;
            case 2: {
                // 消息发送响应：更新发送状态、刷新消息列表
                String status = (String) JSON.parseObject(json).get("status");
                // A successful send clears the input and reloads page 1, so the list starts again
                // from the first page.
                if ("success".equals(status)) {
                    activity.inputET.setText("");
                    activity.doLoadPage(1);
                } else if ("notexist".equals(status)) {
                    ToastUtil.show(activity.getString(R.string.str_627));
                } else if ("guest".equals(status)) {
                    ToastUtil.show(activity.getString(R.string.str_628));
                } else if ("silent".equals(status)) {
                    // Nothing in this class re-enables the button or the input after a silent
                    // status.
                    activity.sendBT.setEnabled(false);
                    activity.inputET.setEnabled(false);
                    activity.sendBT.setText("已被禁言");
                    AppConfig.updateAvailable = true;
                } else if ("black".equals(status)) {
                    ToastUtil.show("你已被该用户拉黑,不能发私信");
                }
                break;
            }
            default:
                // 默认错误提示
                ToastUtil.show(activity.getString(R.string.str_626));
                break;
        }
    }

    @Override
    public void onRefresh() {
        Log.v("tag", "加载下一页数据-重新刷新页面");
        // Without page info nothing happens, and the refresh indicator is left as it is.
        if (activity.messageRoot != null && activity.messageRoot.getPagemax() != null) {
            if (activity.messageRoot != null &&
                    activity.currentPage < Integer.valueOf(activity.messageRoot.getPagemax())) {
                int nextPage = activity.currentPage + 1;
                String requestUrl = AppConfig.messageUrl.concat("?id=").concat(activity.toUserId)
                        .concat("&page=").concat(String.valueOf(nextPage));
                // The hashed URL is kept on the activity and is the key for the cached string read
                // below.
                activity.requestUrl = CommonUtil.md5Concat(AppConfig.stateFlag, requestUrl);

                String cacheValue = HttpUtils2.getStringPref(activity.requestUrl, null);
                // A cached page is shown at once with the third argument true; the page is
                // requested from the network in both branches.
                if (cacheValue != null) {
                    activity.showMessages(nextPage, cacheValue, true);
                    activity.doLoadPage(nextPage);
                } else {
                    activity.doLoadPage(nextPage);
                }
            } else {
                ToastUtil.show(activity.getString(R.string.str_624));
                activity.refreshLayout.setRefreshing(false);
            }
        }
    }
}
