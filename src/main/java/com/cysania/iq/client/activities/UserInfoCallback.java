/*
 * Callback whose mode, set at construction, decides how errors and string responses are handled.
 * Errors are dropped for a fixed set of modes and shown as a toast for every other mode. String
 * responses are cached as a tag list for mode 14, replace the global logged-in user for mode 23,
 * and are ignored for modes 12 and 22; any other mode shows a fixed failure toast. onComplete has
 * no visible effect.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.domain.LoginUserInfo;
import callback.ApiErrorCallback;
import callback.CancelListener;
import callback.DoneListener;
import callback.StringResultListener;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import toast.ToastUtil;

import java.util.List;

public final class UserInfoCallback implements OnFailure, DoneListener, ApiErrorCallback, StringResultListener, CancelListener {
    public final int mode;

    private void resetView() {
    }

    private void onStepP(int code, final String msg) {
    }

    private void onStepO(int code, final String msg) {
    }

    private void onStepN(int code, final String message) {
    }

    private void onStepM(int code, final String message) {
    }

    private void onStepL(int code, final String msg) {
    }

    private void onStepK(int resultCode, final String resultMsg) {
    }

    private void prepareStart() {
    }

    private void onStepJ(int code, final String extraJson) {
    }

    private void onStepI(int code, final String extraJson) {
    }

    private void onStepH(int code, final String result) {
    }

    private void onStepG(int field, final String rawResponse) {
    }

    private void onTextR(final String input) {
    }

    private void onTextQ(final String result) {
    }

    private void prepareCache() {
    }

    @Override
    public void onComplete() {
        final int dtype = mode;
    }

    private void hideLoading() {
    }

    @Override
    public void error(int code, final String errorMsg) {
        // Modes 0, 1, 2, 3, 8, 13, 19, 20, 25 and 27 stay silent; every other mode, including the
        // default, toasts the message, and break and return end the method the same way here.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 8:
            case 13:
            case 19:
            case 20:
            case 25:
            case 27:
                return;
            case 4:
                ToastUtil.showToast(errorMsg);
                break;
            case 5:
                ToastUtil.showToast(errorMsg);
                return;
            case 6:
                ToastUtil.showToast(errorMsg);
                return;
            case 7:
                ToastUtil.showToast(errorMsg);
                return;
            case 10:
                ToastUtil.showToast(errorMsg);
                break;
            case 11:
                ToastUtil.showToast(errorMsg);
                return;
            case 24:
                ToastUtil.showToast(errorMsg);
                break;
            case 26:
                ToastUtil.showToast(errorMsg);
                break;
            default:
                ToastUtil.showToast(errorMsg);
                return;
        }
    }

    private void showEmpty() {
    }

    @Override
    public void result(final String response) {
        switch (mode) {
            case 12:
                return;
            case 14: {
                // The body must be a JSON array of strings; invalid JSON makes parseArray throw
                // before anything is stored, otherwise the list is serialized again into the
                // "cacheTags" preference.
                List<String> list = JSON.parseArray(response, String.class);
                HttpUtils2.putStringPref("cacheTags", JSON.toJSONString(list));
                for (String s : list) {
                }
                return;
            }
            case 22:
                return;
            case 23:
                // Replaces AppConstants.loginUserInfo, which VipTopAdapter reads to show the badge
                // on the current user's row in the ranking list.
                AppConstants.loginUserInfo = JSON.parseObject(response, LoginUserInfo.class);
                return;
            default:
                // Any mode without its own case here, including modes that are handled in error,
                // shows the fixed failure text when a string response arrives.
                ToastUtil.showToast("发送失败");
                return;
        }
    }

    public UserInfoCallback(final int mode) {
        this.mode = mode;
    }
}
