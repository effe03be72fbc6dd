/*
 * A single object implements five callback interfaces, and which method runs depends on where it
 * is registered. The two button callbacks set reviewStatus and then call checkAndSubmit.
 * result(String) checks mode: mode 2 handles the submit reply, and every other mode takes the
 * failure path. result(JSONObject, String) caches the raw score text and passes it to parseScores.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.viewpagerindicator.R;

import app.config.AppConstants;
import app.util3.CommonUtil;
import callback.ActionCallback;
import callback.ApiErrorCallback;
import callback.CancelListener;
import callback.StringResultListener;
import config.AppConfig;
import prefs.Prefs;
import toast.ToastUtil;

/**
 * 出题页的回调，mode 区分：
 * 0、1 修改被拒题目时确认框的两个按钮（0 重新送审，状态 "0"；1 只保存，状态 "-1"），之后检查并提交；
 * 2 提交的回复，3 提交失败；4 积分标准（/index/add?p=1）的回复，缓存后解析。
 */
public final class ProvideQuesListener implements ActionCallback, CancelListener, StringResultListener,
        ApiErrorCallback, OnSuccess {

    public final ProvideQuesActivity activity;
    public final int mode;

    public ProvideQuesListener(ProvideQuesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAction() {
        // The status is set before checkAndSubmit runs. Neither button callback looks at mode.
        activity.reviewStatus = "0";
        activity.checkAndSubmit();
    }

    @Override
    public void onCancel() {
        activity.reviewStatus = "-1";
        activity.checkAndSubmit();
    }

    @Override
    public void result(String json) {
        // Any mode other than 2 ignores json, restores the controls and shows the server-error
        // text.
        if (mode != 2) {
            // 提交失败
            activity.progressView.setVisibility(View.GONE);
            activity.enableActions();
            ToastUtil.show(activity.getString(R.string.encryption_server_error));
            return;
        }
        JSONObject object = null;
        // A parse failure leaves object null, which falls through to the failure branch below.
        try {
            object = JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success, isRefuse chooses the toast text; the draft is cleared and the screen closes.
        if (object != null && "success".equals(object.getString("status"))) {
            if (activity.isRefuse) {
                ToastUtil.show(activity.getString(R.string.modify_success));
            } else {
                ToastUtil.show(activity.getString(R.string.upload_success));
            }
            // 我的题目列表回到页面时重新加载
            AppConstants.downloadActive = true;
            ProvideQuesActivity.clearDraft(activity);
            activity.finish();
            return;
        }
        // 失败时草稿保留，可以再提交
        activity.progressView.setVisibility(View.GONE);
        activity.enableActions();
        // A non-empty server "msg" wins. Otherwise isRefuse chooses between the modify-failed and
        // upload-failed texts.
        String msg = object == null ? null : object.getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        } else if (activity.isRefuse) {
            ToastUtil.show(activity.getString(R.string.encryption_modify_fail));
        } else {
            ToastUtil.show(activity.getString(R.string.encryption_upload_fail));
        }
    }

    @Override
    public void result(JSONObject object, String json) {
        // An empty reply is ignored, so any earlier cached copy stays.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The raw text is stored under the md5 of AppConfig.URL_ADD_QUES before parsing. The
        // object argument is unused here, and parseScores works from the string.
        Prefs.putString(CommonUtil.md5(AppConfig.URL_ADD_QUES), json);
        activity.parseScores(json);
    }
}
