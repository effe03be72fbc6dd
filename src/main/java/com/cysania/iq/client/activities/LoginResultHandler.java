/*
 * Handles the login response for LoginActivity, which is reached through holder.holder. Mode 0
 * parses the user info, stores it in AppConfig.userInfo and chooses the next screen: phone
 * verification when there is no phone and the account is not foreign, profile entry when the
 * birthday is "false" or the gender is empty, and otherwise the main screen or the activity to
 * return to. In add-account mode, the profile and main-screen routes clear the current account and
 * the logged-in flag, then start a fresh activity with the "exitAccount" extra. Any other mode
 * only hides the loading view.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.domain.SpecificUserInfo;

import account.AccountCache;
import callback.ErrorListener;
import callback.JsonResultListener;
import config.AppConfig;
import session.SessionStore;
import navigation.ActivityNavigator;
import app.ui.ImageLoadCallback;

public final class LoginResultHandler implements JsonResultListener, ErrorListener {
    public final int mode;
    public final ImageLoadCallback holder;

    public LoginResultHandler(ImageLoadCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void result(String str) {
        switch (this.mode) {
            case 0:
                ImageLoadCallback dispatchHolder = this.holder;
                ((LoginActivity) dispatchHolder.holder).loadingView.setVisibility(View.GONE);
                SpecificUserInfo specificUserInfo;
                try {
                    specificUserInfo = JSON.parseObject(str, SpecificUserInfo.class);
                } catch (Exception e) {
                    // An unparseable response clears the logging-in flag and either redirects to
                    // the return activity or restarts MainActivity as an account exit; userInfo
                    // then becomes null and the method returns.
                    AppConfig.isLoggingIn = false;
                    if (((LoginActivity) dispatchHolder.holder).redirectToReturnActivity()) {
                        return;
                    }
                    Intent intent = new Intent((LoginActivity) dispatchHolder.holder, MainActivity.class);
                    intent.putExtra("exitAccount", true);
                    AccountCache.currentAccount = null;
                    SessionStore.setLoggedIn(false);
                    ((LoginActivity) dispatchHolder.holder).startActivity(intent);
                    ((LoginActivity) dispatchHolder.holder).finish();
                    specificUserInfo = null;
                }
                AppConfig.userInfo = specificUserInfo;
                if (specificUserInfo == null) {
                    return;
                }
                String birthday;
                String gender;
                Intent intent2;
                if (specificUserInfo != null) {
                    birthday = specificUserInfo.getBirthday();
                    gender = specificUserInfo.getGender();
                } else {
                    gender = null;
                    birthday = "false";
                }
                String checkPhone = specificUserInfo.getIsCheckphone();
                String phone = specificUserInfo.getPhone();
                String isforeign = specificUserInfo.getIsforeign();
                // Phone verification comes first; isforeign "1" skips it even when no phone is
                // set.
                if (TextUtils.isEmpty(phone) && !TextUtils.equals("1", isforeign)) {
                    PhoneVerifyCodeActivity.launch((LoginActivity) dispatchHolder.holder, checkPhone);
                } else if (birthday.equals("false") || TextUtils.isEmpty(gender)) {
                    // In add-account mode the current account and the logged-in flag are cleared
                    // before the profile screen starts, and the login screen finishes.
                    if (((LoginActivity) dispatchHolder.holder).addAccountMode) {
                        intent2 = new Intent((LoginActivity) dispatchHolder.holder, InputSexAgeActivity.class);
                        intent2.putExtra("exitAccount", true);
                        AccountCache.currentAccount = null;
                        SessionStore.setLoggedIn(false);
                        ((LoginActivity) dispatchHolder.holder).startActivity(intent2);
                        ((LoginActivity) dispatchHolder.holder).finish();
                    } else {
                        ActivityNavigator.open((LoginActivity) dispatchHolder.holder, InputSexAgeActivity.class, true);
                    }
                } else if (((LoginActivity) dispatchHolder.holder).addAccountMode) {
                    // isLoggingIn is cleared only on the routes that finish the login here, not on
                    // the phone or profile routes.
                    AppConfig.isLoggingIn = false;
                    if (!((LoginActivity) dispatchHolder.holder).redirectToReturnActivity()) {
                        intent2 = new Intent((LoginActivity) dispatchHolder.holder, MainActivity.class);
                        intent2.putExtra("exitAccount", true);
                        AccountCache.currentAccount = null;
                        SessionStore.setLoggedIn(false);
                        ((LoginActivity) dispatchHolder.holder).startActivity(intent2);
                        ((LoginActivity) dispatchHolder.holder).finish();
                    }
                } else {
                    AppConfig.isLoggingIn = false;
                    if (!((LoginActivity) dispatchHolder.holder).redirectToReturnActivity()) {
                        ActivityNavigator.open((LoginActivity) dispatchHolder.holder, MainActivity.class, true);
                    }
                }
                return;
            default:
                ((LoginActivity) this.holder.holder).loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
