/*
 * Handles replies and dialog choices when uploading or editing a user-provided question on
 * ProvideQuesActivity. onConfirm sets submitResult to "0" or "-1" by mode and sends the request
 * again. The string result in mode 2 reads the upload status: on success it clears the draft and
 * finishes, otherwise it reports failure. Other modes report a server error. The JSON result
 * callback stores a draft only when its text differs from the last one saved under a key derived
 * from AppConfig.addUrl.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import config.AppConfig;
import listener.AdToggleListener;
import callback.CancelListener;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.net2.HttpUtils2;
import toast.ToastUtil;
import app.util3.CommonUtil;

public final class ProvideQuesResultHandler implements AdToggleListener, CancelListener, JsonResultListener, ErrorListener, OnSuccess {

    public final ProvideQuesActivity activity;
    /**
     * In onConfirm, 0 sets "0" and every other value sets "-1". In result(String), 2 parses the
     * reply and every other value shows the server-error toast.
     */
    public final int mode;
    public ProvideQuesResultHandler(ProvideQuesActivity activity, int mode){
        this.activity = activity;
        this.mode = mode;
    }
    @Override
    public void onConfirm() {
        switch (mode){
            case 0:
                this.activity.submitResult = "0";
                // submitResult is assigned first, so it already holds the new value when
                // sendRequest runs.
                this.activity.sendRequest();
                break;
            default:
                this.activity.submitResult = "-1";
                this.activity.sendRequest();
                break;
        }
    }
    @Override
    public void result(String json) {
        switch (mode){
            case 2:
                ProvideQuesActivity activity = this.activity;
                JSONObject jsonObject = null;
                try {
                    // An unreadable reply leaves jsonObject null and is handled below like a
                    // failure: the draft is kept and the error toast is shown.
                    jsonObject = JSON.parseObject(json);
                } catch (Exception e) {
                }
                String status = jsonObject == null ? null : jsonObject.getString("status");
                if ("success".equals(status)) {
                    // createMode picks the upload or modify texts, and only a new upload sets
                    // AppConfig.downloadActive.
                    if (activity.createMode) {
                        ToastUtil.show(activity.getString(R.string.upload_success));
                        AppConfig.downloadActive = true;
                    } else {
                        ToastUtil.show(activity.getString(R.string.modify_success));
                    }
                    // The draft is cleared before finish, so no saved copy remains after a
                    // successful submit.
                    ProvideQuesActivity.clearDraft(activity);
                    activity.finish();
                } else {
                    // On failure the screen stays open with its loading view and progress hidden.
                    activity.loadingView.setVisibility(View.GONE);
                    activity.hideProgress();
                    if (activity.createMode) {
                        ToastUtil.show(activity.getString(R.string.encryption_upload_fail));
                    } else {
                        ToastUtil.show(activity.getString(R.string.encryption_modify_fail));
                    }
                }
                break;
            default:
                ProvideQuesActivity activity2 = this.activity;
                activity2.loadingView.setVisibility(View.GONE);
                activity2.hideProgress();
                ToastUtil.show(activity2.getString(R.string.encryption_server_error));
                break;
        }
    }

    // 加载完成
    @Override
    public void result(JSONObject jsonObject, String requestUrl){
        // 内容未变化时不重复保存
        if (requestUrl.equals(HttpUtils2.getStringPref(CommonUtil.md5(AppConfig.addUrl), "")))
            return;
        // The key is the md5 of AppConfig.addUrl, and the value named requestUrl is the text
        // stored as the draft. Writing the preference before saveDraft makes a second identical
        // call return early, so the same text arriving twice is saved once.
        HttpUtils2.putStringPref(CommonUtil.md5(AppConfig.addUrl), requestUrl);
        this.activity.saveDraft(requestUrl);
    }
}
