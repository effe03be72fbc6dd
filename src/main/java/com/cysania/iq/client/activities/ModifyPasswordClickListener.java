/*
 * Handles clicks on a ModifyPDActivity's password-change screen, chosen by mode. Modes 0 and 1
 * switch between two tabs: 0 uses the old password and 1 uses an SMS code. Mode 2 requests an SMS
 * code, and any other mode submits the change. Each tab switch clears the new-password fields and
 * their valid flags, slides the indicator and calls updateSubmitButton so the submit state fits
 * the new tab. Submission validates through the activity's weakPasswordChecker, then posts to the
 * change-password endpoint with ModifyPdCallback modes 0 and 1 for the old-password path, or 2 and
 * 3 for the code path.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import app.ui.ImageLoadCallback;
import app.handler.ModifyPdCallback;
import net.ellazo.ApiClient;
import compat.ColorUtils;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

public final class ModifyPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ModifyPDActivity activity;

    public ModifyPasswordClickListener(ModifyPDActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // hasPassword is recomputed in mode 0 before it is stored on the activity.
        boolean hasPassword = true;
        ModifyPDActivity ct = activity;
        switch (mode) { case 0:
            if (ct.useCodeField) {
                ct.useCodeField = false;
                ct.phoneTab.setTextColor(ModifyPDActivity.getTabTitleColor());
                ct.phoneTab.getPaint().setFakeBoldText(true);
                ct.emailTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.color_30dp_white));
                ct.emailTab.getPaint().setFakeBoldText(false);
                // Passing true picks this tab's indicator position, and the indicator then slides
                // there over 200 ms.
                float indicatorX = ct.getIndicatorX(true);
                ct.indicatorView.animate().x(indicatorX).setDuration(200).start();
                // Clearing both fields and their valid flags makes the user retype the new
                // password after each tab change.
                ct.newPasswordField.setText("");
                ct.repeatPasswordField.setText("");
                ct.firstFieldValid = false;
                ct.secondFieldValid = false;
                if (1 == ct.modifyMode) {
                    ct.passwordField.setVisibility(View.VISIBLE);
                }
                // hasPassword is false only in modifyMode 1 with a blank old-password field. For
                // example, modifyMode 2 gives true whatever the field holds.
                if (1 != ct.modifyMode || !ct.passwordField.getText().trim().isEmpty()) {
                    hasPassword = true;
                } else {
                    hasPassword = false;
                }
                ct.hasPassword = hasPassword;
                // The hint is visible only in modifyMode 2.
                ct.hintText.setVisibility(2 != ct.modifyMode ? View.GONE : View.VISIBLE);
                ct.optionsLayout.setVisibility(View.GONE);
                ct.updateSubmitButton();
                break;
            }
            break;
        case 1:
            if (!ct.useCodeField) {
                ct.useCodeField = true;
                ct.phoneTab.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.color_30dp_white));
                ct.phoneTab.getPaint().setFakeBoldText(false);
                ct.emailTab.setTextColor(ModifyPDActivity.getTabTitleColor());
                ct.emailTab.getPaint().setFakeBoldText(true);
                float indicatorX = ct.getIndicatorX(false);
                ct.indicatorView.animate().x(indicatorX).setDuration(200).start();
                ct.passwordField.setVisibility(View.GONE);
                // The code path needs no old password, so its field is hidden and hasPassword is
                // set to true.
                ct.hasPassword = true;
                ct.hintText.setVisibility(View.GONE);
                ct.optionsLayout.setVisibility(View.VISIBLE);
                // codeField may be null, so it is cleared only when present.
                if (ct.codeField != null) {
                    ct.codeField.setText("");
                }
                ct.firstFieldValid = false;
                ct.secondFieldValid = false;
                ct.updateSubmitButton();
                break;
            }
            break;
        case 2:
            if (!NetworkUtil.isNetworkAvailable()) {
                CommonUtil.showToast("当前无网络连接");
            } else if (ct.verifyButton.isEnabled()) {
                String phone = ct.phoneNumber;
                if (TextUtils.isEmpty(phone)) {
                    CommonUtil.showToast(ct.getString(R.string.yq_sh));
                } else {
                    ct.verifyButton.setEnabled(false);
                    // Any running countdown is cancelled before a new code request starts.
                    if (ct.countDownTimer != null) {
                        ct.countDownTimer.cancel();
                    }
                    // A separate VerifyCodeCallback instance is passed for each of the two
                    // listener slots.
                    ApiClient.sendPhoneCode(phone, "1", new VerifyCodeCallback(ct), new VerifyCodeCallback(ct));
                }
            }
            break;
        default:
            ImageLoadCallback wc = ct.weakPasswordChecker;
            // useCodeField decides what is submitted: an SMS code with the new password, or the
            // old password with the new password.
            if (ct.useCodeField) {
                ModifyPDActivity activity = (ModifyPDActivity) wc.holder;
                String newPassword = activity.newPasswordField.getText().trim();
                String repeatPassword = activity.repeatPasswordField.getText().trim();
                String code = null;
                if (activity.codeField != null) {
                    code = activity.codeField.getText().trim();
                }
                // The code must be exactly 4 characters after trimming. For example, "123" or a
                // missing field shows the toast and nothing is sent.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    CommonUtil.showToast("请输入4位验证码");
                } else if (wc.validateNewPassword(newPassword, repeatPassword)) {
                    activity.progressView.setVisibility(View.VISIBLE);
                    // ModifyPdCallback modes 2 and 3 are the listeners for the code-based request.
                    ApiClient.requestFourPairs("/member/changepassword?p=1", "newpassword", newPassword, "cnewpassword", repeatPassword, "smscode", code, "sms_mode", "1", new ModifyPdCallback(wc, 2), new ModifyPdCallback(wc, 3));
                }
            } else {
                ModifyPDActivity activity2 = (ModifyPDActivity) wc.holder;
                String oldPassword = activity2.passwordField.getText().trim();
                String newPassword = activity2.newPasswordField.getText().trim();
                String repeatPassword = activity2.repeatPasswordField.getText().trim();
                if (wc.validateNewPassword(newPassword, repeatPassword)) {
                    activity2.progressView.setVisibility(View.VISIBLE);
                    // ModifyPdCallback modes 0 and 1 are the listeners for the old-password
                    // request.
                    ApiClient.requestThreePairs("/member/changepassword?p=1", "password", oldPassword, "newpassword", newPassword, "cnewpassword", repeatPassword, new ModifyPdCallback(wc, 0), new ModifyPdCallback(wc, 1));
                }
            }
            break;
        }
    }
}
