/*
 * Umeng auth callback for Sina sign-in, shared by three screens and chosen by mode: 0 is
 * LoginActivity, 1 is RegisterActivity, and any other value is RegisterPhoneActivity. The target
 * is cast to that class in each callback, so mode and target must match. onComplete passes "sina"
 * with the returned uid and access_token to that screen's sign-in method, or shows a toast when no
 * map arrives. onCancel and onError only hide the progress view, and onStart and the private
 * helpers do nothing.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.BaseActivity;
import app.util3.CommonUtil;

import java.util.Map;

public final class ShareAuthListener implements UMAuthListener {
    public final BaseActivity target;
    public final int mode;

    /**
     * mode decides which activity class target is cast to in every callback.
     */
    public ShareAuthListener(int mode, BaseActivity target) {
        this.mode = mode;
        this.target = target;
    }

    private void onMediaSelected(SHARE_MEDIA share_media) {

    }

    private void onMediaCancelled(SHARE_MEDIA share_media) {
    }

    private void onMediaFailed(SHARE_MEDIA share_media) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancel and error only hide the screen's progress view, with no message.
        switch (mode) {
            case 0:
                ((LoginActivity) target).loadingView.setVisibility(View.GONE);
                break;
            case 1:
                ((RegisterActivity) target).progressView.setVisibility(View.GONE);
                break;
            default:
                ((RegisterPhoneActivity) target).progressView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        switch (mode) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                if (map != null) {
                    // The map must contain both "uid" and "access_token", since toString() is
                    // called on each value.
                    loginActivity.loginWithThirdParty("sina", map.get("uid").toString(), map.get("access_token").toString());
                    return;
                } else {
                    // A null map means no credentials arrived, so only a toast is shown.
                    CommonUtil.showToast(loginActivity.getString(R.string.str_650));
                    return;
                }
            case 1:
                RegisterActivity registerActivity = (RegisterActivity) target;
                if (map != null) {
                    registerActivity.loginWithToken("sina", map.get("uid").toString(), map.get("access_token").toString());
                    return;
                } else {
                    CommonUtil.showToast(registerActivity.getString(R.string.str_650));
                    return;
                }
            default:
                RegisterPhoneActivity registerPhoneActivity = (RegisterPhoneActivity) target;
                if (map != null) {
                    registerPhoneActivity.thirdPartyLogin("sina", map.get("uid").toString(), map.get("access_token").toString());
                    return;
                } else {
                    CommonUtil.showToast(registerPhoneActivity.getString(R.string.str_650));
                    return;
                }
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
        // Matches onCancel: each screen's progress view is hidden and no message is shown.
        switch (mode) {
            case 0:
                ((LoginActivity) target).loadingView.setVisibility(View.GONE);
                break;
            case 1:
                ((RegisterActivity) target).progressView.setVisibility(View.GONE);
                break;
            default:
                ((RegisterPhoneActivity) target).progressView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            default:
        }
    }
}
