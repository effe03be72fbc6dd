package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;

import toast.ToastUtil;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>10: sending the SMS code for the phone check (PhoneVerifyCodeActivity) failed.</li>
 * </ul>
 */
public final class ErrorCallback3 implements OnFailure {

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
}
