/*
 * Routes the user once a login or phone-check reply arrives. Type 0 sends users with a bound
 * phone, or marked foreign, to MainActivity and everyone else to phone verification; any other
 * type always opens MainActivity. Both paths call finishAllActivities(false) before starting the
 * next screen and finish the login screen last, so holder.owner must be a LoginActivity.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.domain.SpecificUserInfo;

import app.account.AuthCallbackHandler;
import app.base.BaseActivity;
import callback.ApiErrorCallback;
import callback.StringResultListener;

// type=0: phone-check result
// type=1: default handler
public final class LoginResultCallback implements StringResultListener, ApiErrorCallback {
    public final int type;
    public final AuthCallbackHandler holder;

    public LoginResultCallback(AuthCallbackHandler owner, int type) {
        this.type = type;
        this.holder = owner;
    }

    @Override
    public final void result(String json) {
        switch (this.type) {
            case 0: {
                // Phone check 响应: 解析用户信息，判断是否已绑定或国外用户，然后跳转
                SpecificUserInfo userRoot = JSON.parseObject(json, SpecificUserInfo.class);
                String isCheckphone = userRoot.getIsCheckphone();
                String phone = userRoot.getPhone();
                String isForeign = userRoot.getIsforeign();
                BaseActivity.finishAllActivities(false);

                if (!TextUtils.isEmpty(phone) || TextUtils.equals("1", isForeign)) {
                    // 已绑定或国外用户: 直接进主界面
                    Intent intent = new Intent((LoginActivity) this.holder.owner, MainActivity.class);
                    ((LoginActivity) this.holder.owner).startActivity(intent);
                } else {
                    // 未绑定手机: 跳转验证码页
                    PhoneVerifyCodeActivity.launch((LoginActivity) this.holder.owner, isCheckphone);
                }
                ((LoginActivity) this.holder.owner).finish();
                break;
            }
            // The reply text isn't read in this branch; every call ends the same way.
            default: {
                // 默认登录结果出口
                BaseActivity.finishAllActivities(false);
                Intent intent = new Intent((LoginActivity) this.holder.owner, MainActivity.class);
                ((LoginActivity) this.holder.owner).startActivity(intent);
                ((LoginActivity) this.holder.owner).finish();
                break;
            }
        }
    }
}
