/*
 * Handles the user-info reply during login for the LoginActivity held in holder.target. A
 * non-empty user_id is stored in AppConstants.stateFlag and used to fetch the profile, whose reply
 * goes to LoginCallback modes 4 and 5. An empty id, or a failed request, resets the login screen
 * and leaves it, either through redirectToReturnActivity or by calling
 * BaseActivity.finishAllActivities(false) and opening MainActivity with exitAccount set.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.config.AppConstants;
import app.net.NetworkHelper;
import page.PageFactory;

public final class LoginUserInfoCallback implements OnSuccess, OnFailure {

    public final ResultHandler holder;

    public LoginUserInfoCallback(ResultHandler handle) {
        holder = handle;
    }

    @Override
    public void error(int code, String msg) {
        // holder.target must be a LoginActivity; the cast throws otherwise.
        LoginActivity activity = (LoginActivity) holder.target;
        activity.loadingView.setVisibility(View.GONE);
        activity.smsLoginButton.setEnabled(true);
        AppConstants.isGuest = false;
        // When redirectToReturnActivity returns true, nothing else runs and MainActivity is not
        // started.
        if (activity.redirectToReturnActivity())
            return;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("exitAccount", true);
        // The page cache is dropped and the other activities are finished before MainActivity
        // starts.
        PageFactory.cache = null;
        BaseActivity.finishAllActivities(false);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void result(JSONObject payload, String msg) {
        // The id is stored before the check, so an empty id, or null when the key is missing, also
        // overwrites stateFlag.
        AppConstants.stateFlag = payload.getString("user_id");
        LoginActivity activity = (LoginActivity) holder.target;
        String status = AppConstants.stateFlag;
        // An empty id takes the same steps as error().
        if (TextUtils.isEmpty(status)) {
            activity.loadingView.setVisibility(View.GONE);
            activity.smsLoginButton.setEnabled(true);
            AppConstants.isGuest = false;
            if (activity.redirectToReturnActivity())
                return;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("exitAccount", true);
            PageFactory.cache = null;
            BaseActivity.finishAllActivities(false);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        NetworkHelper.sendGet(
                activity,
                AppConstants.profileUrlTemplate.replace("{id}", status),
                new LoginCallback(activity, 4),
                new LoginCallback(activity, 5)
        );
    }
}
