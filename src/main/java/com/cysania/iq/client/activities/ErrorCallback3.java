package com.cysania.iq.client.activities;

import com.cysania.current.interfaces.OnFailure;

import callback.ApiErrorCallback;
import callback.CancelListener;
import callback.StringResultListener;
import listeners.InputCallback;

import toast.ToastUtil;

/**
 * Failure side of a request, shared by several screens; kind tells them apart. Each screen that
 * uses it adds its kind here.
 * <ul>
 * <li>10: sending the SMS code for the phone check (PhoneVerifyCodeActivity) failed.</li>
 * <li>12, 14: both sides of the tag request of ProvideQuesActivity; the reply is not used.</li>
 * <li>13: loading the score table of ProvideQuesActivity failed; the cached table stays.</li>
 * <li>9: cancel of the nickname input dialog (PersonalDataCallback); the name stays.</li>
 * <li>11: the reply list of PostReplyTopicActivity failed to load; the list keeps what it showed.</li>
 * <li>15, 16: cancel of the puzzle reload dialog (PuzzleLoadCallback).</li>
 * <li>19: reloading the puzzle on resume (PuzzleQuesActivity) failed; the shown puzzle stays.</li>
 * </ul>
 */
public final class ErrorCallback3 implements OnFailure, StringResultListener, ApiErrorCallback, CancelListener, InputCallback {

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
