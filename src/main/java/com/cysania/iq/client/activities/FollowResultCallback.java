/*
 * Handles the reply for an action started from OtherUserMenuListener's screen. For kind 0 it
 * parses a JSON status: on success it flips the blackText label and tabIndex between 2 and 0,
 * otherwise it shows a toast for that status. Any other kind shows a network error. The loading
 * view is hidden in both cases.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;

import app.util3.CommonUtil;
import callback.ApiErrorCallback;
import callback.StringResultListener;

import com.cysania.iq.client.R;
public final class FollowResultCallback implements StringResultListener, ApiErrorCallback {

    public final int kind;

    public final OtherUserMenuListener host;

    public FollowResultCallback(OtherUserMenuListener host, int what) {
        this.kind = what;
        this.host = host;
    }

    @Override
    public final void result(String jsonData) {
        switch (this.kind) {
            case 0:
                // 关注结果处理，如果成功，更改按钮文字和标志位。如果出错，提示信息
                String status = (String) JSON.parseObject(jsonData).get("status");
                if ("success".equals(status)) {
                    OtherUserInfoActivity activity = host.activity;
                    // tabIndex holds the toggle state. At 2 the label becomes black_sure and the
                    // index 0, and the toast uses black_cancel followed by 成功; from any other
                    // value it goes the opposite way.
                    if (activity.tabIndex == 2) {
                        activity.blackText.setText(R.string.black_sure);
                        activity.tabIndex = 0;
                        CommonUtil.showToast(activity.getString(R.string.black_cancel) + "成功");
                    } else {
                        activity.blackText.setText(R.string.black_cancel);
                        activity.tabIndex = 2;
                        CommonUtil.showToast(activity.getString(R.string.black_sure) + "成功");
                    }
                } else {
                    // Statuses guest and followself get their own messages. Any other non-success
                    // status, including a missing one, falls back to error_unkonw.
                    if ("guest".equals(status))
                        CommonUtil.showToast(host.activity.getString(R.string.error_guest));
                    else {
                        if ("followself".equals(status))
                            CommonUtil.showToast(host.activity.getString(R.string.error_yourself));
                        else
                            CommonUtil.showToast(host.activity.getString(R.string.error_unkonw));
                    }
                }
                host.activity.loadingView.setVisibility(View.GONE);
                break;
            default:
                CommonUtil.showToast(host.activity.getString(R.string.error_net));
                host.activity.loadingView.setVisibility(View.GONE);
        }
    }
}
