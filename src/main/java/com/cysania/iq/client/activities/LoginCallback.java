/*
 * Routes the results of login requests back into LoginActivity. One class serves several requests,
 * and the mode given at construction selects the handling in each callback method: mode 1 reads
 * the status of an SMS code request, mode 2 handles that request's network failure, mode 3 handles
 * a failed SMS login, mode 4 parses the returned profile and mode 0 posts a delayed task. Each
 * path restores the controls it concerns, such as hiding loadingView or re-enabling
 * getSmsCodeButton or smsLoginButton. On success it writes AppConfig fields before navigating on.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SpecificUserInfo;

import account.AccountCache;
import config.AppConfig;
import navigation.ActivityNavigator;
import callback.ErrorListener;
import callback.JsonResultListener;
import session.SessionStore;
import app.util3.CommonUtil;
import userdata.UserStore;

public final class LoginCallback
		implements ErrorListener, OnSuccess, OnFailure, JsonResultListener {

	/**
	 * Selects the branch in every callback. The same value is read by three switches with
	 * different case sets, so it means different handling in error, result(JSONObject) and
	 * result(String).
	 */
	public final int mode;
	public final LoginActivity activity;

	public LoginCallback(LoginActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	/**
	 * On a network failure, each branch re-enables the control that was disabled when the request
	 * went out, so the user can retry.
	 */
	@Override
	public void error(int statusCode, String responseBody) {
		switch (mode) {
			case 2: {
				LoginActivity loginActivity = activity;
				CommonUtil.showToast(loginActivity.getString(R.string.login_sms_request_fail));
				loginActivity.getSmsCodeButton.setEnabled(true);
				break;
			}
			case 3: {
				LoginActivity loginActivity = activity;
				loginActivity.loadingView.setVisibility(View.GONE);
				loginActivity.smsLoginButton.setEnabled(true);
				CommonUtil.showToast(loginActivity.getString(R.string.login_sms_request_fail));
				break;
			}
			default: {
				activity.loadingView.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public void result(JSONObject jsonObject, String string) {
		LoginActivity loginActivity2 = activity;
		// Mode 1 reads "status" from an SMS code request. "success" starts the countdown and
		// leaves the send button disabled. Every other status, known or unknown, shows a message
		// and re-enables getSmsCodeButton so the user can ask again.
		switch (mode) {
			case 1: {
				String status = jsonObject.getString("status");
				switch (status) {
					case "success": {
						CommonUtil.showToast(loginActivity2.getString(R.string.str_634));
						// The started timer is kept in countDownTimer on the activity, so the
						// activity holds the running instance.
						loginActivity2.countDownTimer = new MultiCountDownTimer(2, this).start();
						break;
					}
					case "phoneerror": {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_error_phone_format));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					case "overlimit": {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_limit_daily));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					case "again": {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_limit_1min));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					case "captcha": {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_send_fail));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					case "errornum": {
						// prefer the server's message, fall back to the local text
						String codeError2 = jsonObject.getString("message");
						CommonUtil.showToast(codeError2 == null || codeError2.length() == 0
								? loginActivity2.getString(R.string.login_sms_error_virtual_phone) : codeError2);
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					case "notexist": {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_error_not_exist));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
					default: {
						CommonUtil.showToast(loginActivity2.getString(R.string.login_sms_send_fail));
						loginActivity2.getSmsCodeButton.setEnabled(true);
						break;
					}
				}
				break;
			}
			// Other modes treat the JSON as a login result. loadingView is hidden first. A
			// non-empty user_id then marks the user as signed in and opens MainActivity, while an
			// empty or missing user_id leaves the user on the login screen.
			default: {
				loginActivity2.loadingView.setVisibility(View.GONE);
				String userId = jsonObject.getString("user_id");
				if (TextUtils.isEmpty(userId)) {
					loginActivity2.loadingView.setVisibility(View.GONE);
				} else {
					// These static fields are set before launch so the next screen already sees
					// the user id and non-guest state.
					AppConfig.userId = userId;
					AppConfig.isGuest = false;
					ActivityNavigator.launch(loginActivity2, MainActivity.class, true);
				}
				break;
			}
		}
	}

	@Override
	public void result(String responseBody) {
		switch (mode) {
			case 0: {
				// Mode 0 ignores the body and posts a task built around this callback, to run
				// after 1000 ms.
				CommonUtil.postDelayed(new androidx.activity.b_2(14, this), 1000L);
				break;
			}
			case 4: {
				LoginActivity loginActivity = activity;
				// Controls are restored before parsing, so the spinner and button come back
				// whether or not the body parses.
				loginActivity.loadingView.setVisibility(View.GONE);
				loginActivity.smsLoginButton.setEnabled(true);
				SpecificUserInfo info;
				try {
					info = JSON.parseObject(responseBody, SpecificUserInfo.class);
				} catch (Exception e) {
					AppConfig.isGuest = false;
					if (loginActivity.redirectToReturnActivity()) {
						return;
					}
					Intent intent = new Intent(loginActivity, MainActivity.class);
					intent.putExtra("exitAccount", true);
					AccountCache.currentAccount = null;
					SessionStore.setLoggedIn(false);
					loginActivity.startActivity(intent);
					loginActivity.finish();
					return;
				}
				AppConfig.userInfo = info;
				UserStore.update(UserStore.current());
				String birthday = info.getBirthday();
				String gender = info.getGender();
				String isCheckphone = info.getIsCheckphone();
				String phone = info.getPhone();
				String isforeign = info.getIsforeign();
				// Routing order: a missing phone, unless isforeign is "1", goes to phone
				// verification first. A complete profile needs a birthday that is non-null and not
				// the text "false", plus a non-empty gender; anything less goes to
				// InputSexAgeActivity. For example, phone "" with isforeign "0" opens verification
				// whatever the birthday.
				if (TextUtils.isEmpty(phone) && !TextUtils.equals("1", isforeign)) {
					PhoneVerifyCodeActivity.launch(loginActivity, isCheckphone);
				} else if (birthday != null && !birthday.equals("false") && !TextUtils.isEmpty(gender)) {
					AppConfig.isGuest = false;
					if (!loginActivity.redirectToReturnActivity()) {
						// With exitAccountMode set, the user goes to MainActivity with exitAccount
						// and a cleared session instead of the plain launch.
						if (loginActivity.exitAccountMode) {
							Intent intent = new Intent(loginActivity, MainActivity.class);
							intent.putExtra("exitAccount", true);
							AccountCache.currentAccount = null;
							SessionStore.setLoggedIn(false);
							loginActivity.startActivity(intent);
							loginActivity.finish();
						} else {
							ActivityNavigator.launch(loginActivity, MainActivity.class, true);
						}
					}
				} else if (loginActivity.exitAccountMode) {
					// profile incomplete: ask for sex and age first
					Intent intent = new Intent(loginActivity, InputSexAgeActivity.class);
					intent.putExtra("exitAccount", true);
					AccountCache.currentAccount = null;
					SessionStore.setLoggedIn(false);
					loginActivity.startActivity(intent);
					loginActivity.finish();
				} else {
					ActivityNavigator.launch(loginActivity, InputSexAgeActivity.class, true);
				}
				break;
			}
			default: {
				// Other modes only hide the spinner and re-enable the SMS login button.
				LoginActivity loginActivity = activity;
				loginActivity.loadingView.setVisibility(View.GONE);
				loginActivity.smsLoginButton.setEnabled(true);
				break;
			}
		}
	}
}
