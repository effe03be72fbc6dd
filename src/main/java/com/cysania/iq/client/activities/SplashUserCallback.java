/*
 * Decides where the splash screen goes next from server responses. error and result(JSONObject,
 * String) handle a user-id lookup: a non-empty id is saved in AppConstants and a deferred action
 * is posted, and any other outcome posts the fallback navigation after the activity's delayMillis.
 * result(String) branches on mode. Mode 0 parses the user profile and then either launches phone
 * verification or posts one of the route runnables. Every other mode shows a no-network toast and
 * posts a follow-up task after a fixed 3000 ms.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SpecificUserInfo;

import app.config.AppConstants;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.util3.CommonUtil;

// 用户信息初始化与跳转分支
public final class SplashUserCallback implements JsonResultListener, ErrorListener, OnSuccess, OnFailure {

    /**
     * Selects the branch taken in {@code result(String)}.
     */
    public final int mode;

    /**
     * Supplies delayMillis, addAccount and string resources, and is passed to
     * SplashNavigateRunnable and PhoneVerifyCodeActivity.launch.
     */
    public final SplashActivity activity;

    /**
     * Creates a callback bound to the host {@link SplashActivity}.
     *
     * @param mode selects the branch taken in {@code result(String)}
     */
    public SplashUserCallback(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Request failed: post the fallback navigation after the splash delay.
     */
    @Override
    public void error(int errorCode, String errorMessage) {
        int idx = SplashActivity.startIndex;
        CommonUtil.postDelayed(new SplashNavigateRunnable(activity, 0), activity.delayMillis);
    }

    /**
     * Stores the returned user id when present, otherwise posts the fallback navigation.
     */
    @Override
    public void result(JSONObject resultJson, String message) {
        SplashActivity a = activity;
        int delay = a.delayMillis;
        // A missing user_id key reads as null, and TextUtils.isEmpty treats null the same as
        // empty. A non-empty id is stored globally and isGuest is cleared before the
        // deferred action is posted. Any other result takes the same fallback navigation as
        // error().
        String stateFlag = resultJson.getString("user_id") ;
        if (!TextUtils.isEmpty(stateFlag)) {
            AppConstants.stateFlag = stateFlag;
            AppConstants.isGuest = false;
            CommonUtil.postDelayed(new DeferredAction(0, this), delay);

        } else {
            int idx = SplashActivity.startIndex;
            CommonUtil.postDelayed(new SplashNavigateRunnable(a, 0), delay);
        }
    }

    @Override
    public void result(String result) {
        switch (mode) {
            case 0: {
                SplashActivity a = activity;
                int delay = a.delayMillis;
                SpecificUserInfo spec;
                try {
                    // A parse exception posts route 0 after the usual delay and returns before any
                    // profile field is read.
                    spec = JSON.parseObject(result, SpecificUserInfo.class);
                } catch (Exception e) {
                    // 解析失败
                    CommonUtil.postDelayed(new SplashRouteRunnable(this, 0), delay);
                    return;
                }
                // A null birthday or gender becomes an empty string, so the equals and isEmpty
                // checks below never meet null.
                String birthday = "";
                if (spec.getBirthday() != null) {
                    birthday = spec.getBirthday();
                }
                String gender = "";
                if (spec.getGender() != null) {
                    gender = spec.getGender();
                }
                if (spec.getGender() != null) {
                    spec.getIdentity();
                }
                String isCheckphone = spec.getIsCheckphone();
                String phone = spec.getPhone();
                String isforeign = spec.getIsforeign();
                // PhoneVerifyCodeActivity.launch is called at once, with no delay, when the phone
                // is empty and isforeign is not exactly "1". For example, phone "" with isforeign
                // "0" goes to verification, while isforeign "1" skips on to the profile checks.
                if (TextUtils.isEmpty(phone) && !TextUtils.equals("1", isforeign)) {
                    // 去手机验证页面
                    PhoneVerifyCodeActivity.launch(a, isCheckphone);
                } else {
                    // The profile counts as complete when birthday is not the literal "false" and
                    // gender is non-empty; a null birthday becomes "" and still passes. Complete
                    // profiles take route 3 or 4 and incomplete ones route 1 or 2, with the lower
                    // number of each pair chosen when addAccount is set.
                    if (!birthday.equals("false") && !TextUtils.isEmpty(gender)) {
                        if (a.addAccount) {
                            CommonUtil.postDelayed(new SplashRouteRunnable(this, 3), delay);
                        } else {
                            CommonUtil.postDelayed(new SplashRouteRunnable(this, 4), delay);
                        }
                    } else {
                        if (a.addAccount) {
                            CommonUtil.postDelayed(new SplashRouteRunnable(this, 1), delay);
                        } else {
                            CommonUtil.postDelayed(new SplashRouteRunnable(this, 2), delay);
                        }
                    }
                }
                return;
            }
            // Modes other than 0 show the same toast and wait a fixed 3000 ms instead of
            // delayMillis. Modes 1, 4 and the rest differ only in the task they post.
            case 4:
                CommonUtil.showToast(activity.getString(R.string.error_net_no_have));
                CommonUtil.postDelayed(new DeferredAction(2, this),
                        3000);
                return;
            case 1:
                CommonUtil.showToast(activity.getString(R.string.error_net_no_have));
                CommonUtil.postDelayed(
                        new androidx.activity.b_2(29, this),
                        3000);
                return;
            default:
                CommonUtil.showToast(activity.getString(R.string.error_net_no_have));
                CommonUtil.postDelayed(new DeferredAction(3, this),
                        3000);
                return;
        }
    }
}
