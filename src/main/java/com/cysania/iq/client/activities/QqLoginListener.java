/*
 * Receives the QQ SDK's login callbacks and hands the result to the screen that started the login;
 * owner is cast to the activity matching the type, so the type must fit the owner's class. On
 * success every branch reads openid and access_token from the response JSON and passes them with
 * "qq" to that activity's login method. On cancel or error only type 0 reacts, hiding the login
 * screen's loading view.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.base.BaseActivity;

/**
 * QQ 登录回调, 按 type 把结果转给 LoginActivity / RegisterActivity / RegisterPhoneActivity.
 */
public final class QqLoginListener implements IUiListener {

    public final int type;
    public final BaseActivity owner;

    public QqLoginListener(int i, BaseActivity holder) {
        this.type = i;
        owner = holder;
    }

    @Override
    public void onWarning(int i) {
        // Warnings are ignored for every type.
        switch (type) {
            default: {
            }
        }
    }

    private void onAuthRetry(int i) {
    }

    private void onAuthCancelCode(int i) {
    }

    @Override
    public void onCancel() {
        // Types other than 0 leave their screen unchanged on cancel.
        switch (type) {
            case 0: {
                LoginActivity a = (LoginActivity) owner;
                a.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onComplete(Object obj) {
        // Type 0 goes to LoginActivity.loginWithThirdParty, type 1 to
        // RegisterActivity.loginWithToken, and any other type to
        // RegisterPhoneActivity.thirdPartyLogin.
        switch (type) {
            case 0: {
                LoginActivity a = (LoginActivity) owner;
                // obj.toString() must be JSON text; a missing key gives null for that value, which
                // is passed on unchanged.
                JSONObject jsonObj = JSON.parseObject(obj.toString());
                String openid = jsonObj.getString("openid");
                String access_token = jsonObj.getString("access_token");
                a.loginWithThirdParty("qq", openid, access_token);
            }
            break;
            case 1: {
                RegisterActivity a = (RegisterActivity) owner;
                JSONObject jsonObj = JSON.parseObject(obj.toString());
                String openid = jsonObj.getString("openid");
                String access_token = jsonObj.getString("access_token");
                a.loginWithToken("qq", openid, access_token);
            }
            break;
            default: {
                RegisterPhoneActivity a = (RegisterPhoneActivity) owner;
                JSONObject jsonObj = JSON.parseObject(obj.toString());
                String openid = jsonObj.getString("openid");
                String access_token = jsonObj.getString("access_token");
                a.thirdPartyLogin("qq", openid, access_token);
            }
        }
    }

    @Override
    public void onError(UiError e) {
        // Types other than 0 leave their screen unchanged on error.
        switch (type) {
            case 0: {
                LoginActivity a = (LoginActivity) owner;
                a.loadingView.setVisibility(View.GONE);
            }
        }
    }

    private void onAuthErrorDetail(UiError e) {
    }

    private void onAuthFailure(UiError e) {
    }

    private void onAuthProgress(int i) {
    }

    private void onAuthStart() {
    }

    private void onAuthEnd() {
    }
}
