/*
 * Drives email registration as a chain of network callbacks, where action selects the step. The
 * default action checks for a "status" of "1" and, if a network is present, posts the trimmed
 * email to the check-email endpoint with a new instance using action 1. Action 1, on status "1",
 * checks the password length and posts the registration form with a MultiResultCallback. Action 2
 * reads the registration result, records the account and moves on. Actions 0 and 3 only stop the
 * pending timeout and re-enable the register button. Each failure branch also removes timeoutTask
 * from the handler and re-enables registerBtn.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import config.AppConfig;
import app.util3.NetworkUtil;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.net.NetworkHelper;
import prefs.AppPrefs;
import app.util3.CommonUtil;

public final class RegisterResultCallback implements ErrorListener, JsonResultListener {
    public final RegisterActivity activity;
    public final int action;

    public RegisterResultCallback(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void result(String result) {
        String status;
        RegisterActivity activity;
        Handler handler;
        switch (this.action) {
            case 0:
                activity = this.activity;
                activity.handler.removeCallbacks(activity.timeoutTask);
                activity.registerBtn.setEnabled(true);
                return;
            case 1:
                JSONObject checkJSON;
                try {
                    // A parse exception and a null result take the same path: checkJSON stays
                    // null, and the check below reports a failed registration.
                    checkJSON = JSON.parseObject(result);
                } catch (Exception e) {
                    checkJSON = null;
                }
                if (checkJSON == null) {
                    CommonUtil.showToast(this.activity.getString(R.string.reg_fail));
                    this.activity.handler.removeCallbacks(this.activity.timeoutTask);
                    this.activity.registerBtn.setEnabled(true);
                    return;
                }
                status = checkJSON.getString("status");
                // A status of "1" from the check-email reply lets registration go ahead. Any other
                // value is reported with the email-already-used message.
                if ("1".equals(status)) {
                    String trimmedPassword = this.activity.passwordInput.getText().toString().trim();
                    // The length check uses the trimmed text, so 6 to 16 characters pass. "abc12"
                    // (5) fails, while "  abc123  " trims to 6 and passes; the form below sends
                    // the untrimmed field.
                    if (trimmedPassword.length() >= 6 && trimmedPassword.length() <= 16) {
                        CommonUtil.postDelayed(new androidx.activity.b_2(22, this), 0L);
                        String email = this.activity.emailInput.getText().toString();
                        String username = this.activity.usernameInput.getText().toString();
                        String password = this.activity.passwordInput.getText().toString();
                        RequestParams params = new RequestParams("utf-8");
                        params.addBodyParameter("geetest_challenge", "android3");
                        params.addBodyParameter("email", email);
                        params.addBodyParameter("username", username);
                        params.addBodyParameter("password", password);
                        // The same password fills both password and checkpassword, so the
                        // confirmation always matches.
                        params.addBodyParameter("checkpassword", password);
                        String registerUrl = AppConfig.registerUrl;
                        NetworkHelper.postAsync(this.activity, "https://www.brainquiz.example/member/register?p=1", params, new MultiResultCallback(5, this));
                    } else {
                        CommonUtil.showToast(this.activity.getString(R.string.password_format_error));
                        this.activity.handler.removeCallbacks(this.activity.timeoutTask);
                        this.activity.registerBtn.setEnabled(true);
                    }
                } else {
                    CommonUtil.showToast(this.activity.getString(R.string.used_register_email));
                    this.activity.handler.removeCallbacks(this.activity.timeoutTask);
                    this.activity.registerBtn.setEnabled(true);
                }
                return;
            case 2:
                activity = this.activity;
                // progressView, the timeout and the button are reset before parsing, so every
                // outcome of this step starts from an idle screen.
                activity.progressView.setVisibility(View.GONE);
                handler = activity.handler;
                handler.removeCallbacks(activity.timeoutTask);
                activity.registerBtn.setEnabled(true);
                JSONObject registerJSON;
                try {
                    registerJSON = JSON.parseObject(result);
                } catch (Exception e) {
                    CommonUtil.showToast(activity.getString(R.string.str_1396));
                    handler.removeCallbacks(activity.timeoutTask);
                    activity.registerBtn.setEnabled(true);
                    return;
                }
                status = registerJSON == null ? null : registerJSON.getString("status");
                // Only "success" and "error" are acted on. A null status matches neither case.
                switch (status == null ? "" : status) {
                    case "success":
                        // Sina and QQ sign-ups set different loadCount values (8 and 7) and log a
                        // "33iq_reg" analytics event with their own type. Any other type skips
                        // both.
                        if ("sina".equals(activity.type)) {
                            AppConfig.loadCount = 8;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "regSinaSuccess");
                            MobclickAgent.onEvent(activity, "33iq_reg", map);
                        } else if ("qq".equals(activity.type)) {
                            AppConfig.loadCount = 7;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "regQQSuccess");
                            MobclickAgent.onEvent(activity, "33iq_reg", map);
                        }

                        // The uid from the response goes into AppConfig.stateFlag, while the
                        // stored preferences take uid and accessToken from the activity's own
                        // fields.
                        AppConfig.isGuest = false;
                        AppConfig.stateFlag = registerJSON.getString("uid");
                        AppPrefs.putString("uid", activity.uid);
                        AppPrefs.putString("access_token", activity.accessToken);
                        // When redirectToPrevious returns true, the screen stays and only the
                        // timeout and button are reset again. Otherwise InputSexAgeActivity opens
                        // with exitAccount set to true and this screen finishes.
                        if (activity.redirectToPrevious()) {
                            handler.removeCallbacks(activity.timeoutTask);
                            activity.registerBtn.setEnabled(true);
                        } else {
                            Intent intent = new Intent(activity, InputSexAgeActivity.class);
                            intent.putExtra("exitAccount", true);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        break;
                    case "error":
                        // errorText is added after a comma to the generic failure text. A missing
                        // errorText shows up as "null" in the toast through string concatenation.
                        status = registerJSON.getString("errorText");
                        CommonUtil.showToast(activity.getString(R.string.reg_fail) + "," + status);
                        break;
                }
                return;
            case 3:
                activity = this.activity;
                activity.progressView.setVisibility(View.GONE);
                activity.handler.removeCallbacks(activity.timeoutTask);
                activity.registerBtn.setEnabled(true);
                return;
            default:
                activity = this.activity;
                handler = activity.handler;
                JSONObject object;
                try {
                    object = JSON.parseObject(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast(activity.getString(R.string.str_1397));
                    handler.removeCallbacks(activity.timeoutTask);
                    activity.registerBtn.setEnabled(true);
                    return;
                }
                status = object.getString("status");
                // A status of "1" lets the flow go on to the email check. Anything else shows the
                // key_error toast.
                if ("1".equals(status)) {
                    // Network availability is checked before posting. Without a network, a toast
                    // asks the user to check it and the button is released.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        CommonUtil.showToast("请检查网络");
                        handler.removeCallbacks(activity.timeoutTask);
                        activity.registerBtn.setEnabled(true);
                    } else {
                        RequestParams params = new RequestParams("utf-8");
                        params.addBodyParameter("data", activity.emailInput.getText().toString().trim());
                        String checkEmailUrl = AppConfig.checkEmailUrl;
                        // A new callback with action 1 handles the check-email reply and carries
                        // the chain on from there.
                        NetworkHelper.postAsync(activity, "https://www.brainquiz.example/member/checkemail?p=1", params, new RegisterResultCallback(activity, 1));
                    }
                } else {
                    CommonUtil.showToast(activity.getString(R.string.key_error));
                    handler.removeCallbacks(activity.timeoutTask);
                    activity.registerBtn.setEnabled(true);
                }
        }
    }
}
