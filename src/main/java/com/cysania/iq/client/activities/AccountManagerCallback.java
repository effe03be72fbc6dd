/*
 * Turns a network response into the next step on the account screen, choosing the branch by the
 * actionType fixed at construction. Cases 0 and 4, and any other value, only hide the progress
 * view. Case 1 handles logout: on a success status it clears static network, session, mention and
 * page state, closes every activity and opens the login screen. Cases 2 and 3 close every activity
 * and open either phone verification or the main screen.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.SpecificUserInfo;

import callback.JsonResultListener;
import callback.RequestCallback;
import app.base.BaseActivity;
import app.net.NetworkHelper;
import page.PageFactory;
import app.common.util.AtSomebodyTarget;
import app.common.util.SessionHelper;

public final class AccountManagerCallback implements RequestCallback, JsonResultListener {

    public final AccountManagerActivity activity;

    /**
     * Chosen by the caller and never changed, so each instance handles exactly one kind of
     * response.
     */
    public final int actionType;

    public AccountManagerCallback(AccountManagerActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void result(String resultString) {
        switch (actionType) {
            case 0: {
                activity.progressView.setVisibility(View.GONE);
            }
            break;
            case 1: {
                JSONObject jsonObject = (JSONObject) JSON.parse(resultString);
                String status = jsonObject.get("status").toString();
                // Only the exact status "success" logs out; any other status leaves the current
                // screen open.
                if ("success".equals(status)) {
                    // 清除缓存
                    NetworkHelper.httpUtils = null;
                    SessionHelper.setSession("null");
                    AtSomebodyTarget.target = null;
                    PageFactory.cache = null;
                    BaseActivity.finishAllActivities(false);

                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("exitAccount", true);
                    activity.startActivity(intent);
                    // The exitAccount extra tells the login screen it was reached by logging out.
                    activity.finish();
                }
            }
            break;
            case 2: {
                SpecificUserInfo specificUserInfo = JSON.parseObject(resultString, SpecificUserInfo.class);
                String checkPhone = specificUserInfo.getIsCheckphone();
                String phone = specificUserInfo.getPhone();
                String isforeign = specificUserInfo.getIsforeign();
                BaseActivity.finishAllActivities(false);
                // Verification is needed only when the phone is null or empty and isforeign is not
                // "1". For example, an empty phone with isforeign "0" opens verification, while
                // isforeign "1" goes to the main screen.
                if (TextUtils.isEmpty(phone) && !TextUtils.equals("1", isforeign)) {
                    PhoneVerifyCodeActivity.launch(activity, checkPhone);
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                activity.finish();
            }
            break;
            case 3: {
                BaseActivity.finishAllActivities(false);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
            break;
            case 4: {
                activity.progressView.setVisibility(View.GONE);
            }
            break;
            default: {
                activity.progressView.setVisibility(View.GONE);
            }
        }
    }
}
