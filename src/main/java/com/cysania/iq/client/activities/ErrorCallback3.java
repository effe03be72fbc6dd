package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;

import callback.ApiErrorCallback;
import callback.StringResultListener;

import toast.ToastUtil;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>10: sending the SMS code for the phone check (PhoneVerifyCodeActivity) failed.</li>
 * <li>12, 14: both sides of the tag request of ProvideQuesActivity; the reply is not used.</li>
 * <li>13: loading the score table of ProvideQuesActivity failed; the cached table stays.</li>
 * </ul>
 */
public final class ErrorCallback3 implements OnFailure, StringResultListener, ApiErrorCallback {

    public final int kind;

    public ErrorCallback3(int kind) {
        this.kind = kind;
    }

    @Override
    public void error(int code, String message) {
        switch (kind) {
            case 10:
                ToastUtil.show("验证码发送失败，请重试");
                break;
            default:
                break;
        }
    }

    /** Reply text of a request whose answer the screen does not use (kinds 12, 14). */
    @Override
    public void result(String text) {
    }
}
