/*
 * Receives network results for the registration page, with the constructor's action choosing which
 * response an instance reads. Third-party sign-up results record the platform and save the
 * account, then go either to the return target or to the sex/age input page. A passed code check
 * runs local network and password checks before posting the phone sign-up with a new instance in
 * default mode. The phone sign-up result either completes registration and resets saved login
 * data, or reports the first non-empty error field. The JSONObject overload handles the SMS code
 * request.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import page.PageFactory;
import toast.ToastUtil;
import app.util3.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class RegisterPhoneCallback implements JsonResultListener, ErrorListener, OnSuccess {

	/**
	 * 0：第三方注册结果 <br>
	 * 1：第三方注册失败 <br>
	 * 2：验证码校验结果 <br>
	 * 3：验证码校验失败 <br>
	 * 其他：手机注册结果
	 */
	public final int action;
	/**
	 * Owning page; the branches drive its progress view, timeout task handler and submit button.
	 */
	public final RegisterPhoneActivity activity;

	public RegisterPhoneCallback(RegisterPhoneActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void result(String jsonResult) {
		switch (action) {
		case 0: {
			// The timeout task is cancelled as soon as a response arrives, so it cannot fire
			// afterwards.
			activity.progressView.setVisibility(View.GONE);

			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.submitButton.setEnabled(true);

			// 处理获取到的结果
			JSONObject jsonObject;
			try {
				// Text that cannot be parsed shows a toast and leaves the page ready for another
				// submit.
				jsonObject = JSON.parseObject(jsonResult);
			} catch (Exception e) {
				ToastUtil.showToast(activity.getString(R.string.str_1396));

				activity.handler.removeCallbacks(activity.timeoutTask);
				activity.submitButton.setEnabled(true);
				break;
			}

			String statusString = jsonObject.getString("status");

			switch (statusString) {
			case "success":
				// 注册成功后，记录注册的平台
				if ("sina".equals(activity.loginType)) {
					// Only sina and qq sign-ups set loadCount and log the event; other login types
					// skip both.
					AppConstants.loadCount = 8;

					HashMap<String, String> map = new HashMap<>();
					map.put("type", "regSinaSuccess");
					MobclickAgent.onEvent(activity, "33iq_reg", map);
				} else if ("qq".equals(activity.loginType)) {
					AppConstants.loadCount = 7;

					HashMap<String, String> map = new HashMap<>();
					map.put("type", "regQQSuccess");
					MobclickAgent.onEvent(activity, "33iq_reg", map);
				}

				AppConstants.isGuest = false;
				// stateFlag takes the server uid, while the saved "uid" preference gets the
				// third-party openId.
				AppConstants.stateFlag = jsonObject.getString("uid");

				HttpUtils2.putStringPref("uid", activity.openId);

				HttpUtils2.putStringPref("access_token", activity.accessToken);

				// If redirectToReturnTarget returns true the page stays and its button is
				// re-enabled. Otherwise the sex/age page opens with exitAccount set, and this page
				// closes.
				if (activity.redirectToReturnTarget()) {
					activity.handler.removeCallbacks(activity.timeoutTask);
					activity.submitButton.setEnabled(true);
				} else {
					Intent intent = new Intent(activity, InputSexAgeActivity.class);
					intent.putExtra("exitAccount", true);
					activity.startActivity(intent);
					activity.finish();
				}
				break;
			case "error":
				String errorTextString = jsonObject.getString("errorText");// errorText
																			// 错误提示
				ToastUtil.showToast(activity.getString(R.string.login_fail) + "," + errorTextString);
				break;
			}

			break;
		}
		// A failed third-party sign-up only resets the progress view, the timeout and the button.
		case 1:
			activity.progressView.setVisibility(View.GONE);

			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.submitButton.setEnabled(true);
			break;
		case 2: {
			// 处理验证码校验结果

			JSONObject jsonRootObject;

			try {
				jsonRootObject = JSON.parseObject(jsonResult);
			} catch (Exception e) {
				e.printStackTrace();

				ToastUtil.showToast(activity.getString(R.string.check_failed));

				activity.handler.removeCallbacks(activity.timeoutTask);
				activity.submitButton.setEnabled(true);
				break;
			}

			String statusString = jsonRootObject.getString("status");

			// Only status "1" goes on to sign-up; anything else, including a missing status, shows
			// the verification error.
			if ("1".equals(statusString)) {
				if (!NetworkUtil.isNetworkAvailable()) {
					ToastUtil.showToast("请检查网络");

					activity.handler.removeCallbacks(activity.timeoutTask);
					activity.submitButton.setEnabled(true);
				} else {
					String input = activity.passwordInput.getText().toString().trim();
					// Length is checked on the trimmed password, but the untrimmed text is sent.
					// For example, "  abc12  " trims to 5 characters and is rejected.
					if (input.length() < 6 || input.length() > 16) {
						ToastUtil.showToast(activity.getString(R.string.username_password_length_error));

						activity.handler.removeCallbacks(activity.timeoutTask);
						activity.submitButton.setEnabled(true);
					} else {
						// RegisterPhoneTask with action 1 is queued at once, before the request is
						// built.
						ToastUtil.runDelayed(new RegisterPhoneTask(activity, 1), 0L);

						String phoneNumberString = activity.phoneInput.getText().toString();// phone
																							// 用户手机号
						String usernameString = activity.nameInput.getText().toString();// username
																							// 用户姓名
						String passwordString = activity.passwordInput.getText().toString();// password
																								// 密码

						String verificationString = activity.codeInput.getText().toString();// code
																								// 验证码
						RequestParams params = new RequestParams("utf-8");
						// 设置提交的参数及值
						params.addBodyParameter("geetest_challenge", "android3");
						params.addBodyParameter("phone", phoneNumberString);
						params.addBodyParameter("username", usernameString);
						params.addBodyParameter("password", passwordString);

						// The same password is sent as checkpassword, so the two values always
						// match.
						params.addBodyParameter("checkpassword", passwordString);
						params.addBodyParameter("code", verificationString);

						// 提交注册请求
						String registUrl = "https://www.puzzle-site.example/member/register?p=1";
						// A new instance with action 4 falls into the default branch, which reads
						// the phone sign-up result.
						NetworkHelper.postAsync(activity, registUrl, params, new RegisterPhoneCallback(activity, 4));
					}
				}
			} else {
				ToastUtil.showToast(activity.getString(R.string.verification_error));

				activity.handler.removeCallbacks(activity.timeoutTask);
				activity.submitButton.setEnabled(true);
			}
			break;
		}
		// A failed verification only resets the timeout and the button; no toast is shown.
		case 3: {
			activity.handler.removeCallbacks(activity.timeoutTask);
			activity.submitButton.setEnabled(true);
			break;
		}
		default: {
			// Phone sign-up result. A parse failure or missing status shows a failure message.
			this.activity.progressView.setVisibility(View.GONE);

			// The button is re-enabled before parsing, so it is usable again whatever the outcome.
			this.activity.submitButton.setEnabled(true);

			// 处理获取到的结果
			JSONObject jsonObject;
			try {
				jsonObject = JSON.parseObject(jsonResult);
			} catch (Exception e) {
				jsonObject = null;
			}
			String string = jsonObject == null ? null : jsonObject.getString("status");
			if (string == null) {
				ToastUtil.showToast(this.activity.getString(R.string.signup_failed));
				this.activity.handler.removeCallbacks(this.activity.timeoutTask);
				break;
			}

			switch (string) {
			case "success":
				// Phone sign-up sets loadCount to 6 and clears the guest flag before choosing
				// where to go.
				AppConstants.loadCount = 6;
				AppConstants.isGuest = false;

				if (this.activity.redirectToReturnTarget()) {
					this.activity.handler.removeCallbacks(this.activity.timeoutTask);
					this.activity.submitButton.setEnabled(true);
				} else {
					HashMap<String, String> map = new HashMap<>();
					map.put("type", "regPhoneSuccess");
					MobclickAgent.onEvent(this.activity, "33iq_reg", map);

					// 在sharePreference中保存元素属性
					HttpUtils2.putStringPref("currentUserName", this.activity.phoneInput.getText().toString().trim());

					HttpUtils2.putStringPref("pwd", "");
					HttpUtils2.putStringPref("type", "sms");
					HttpUtils2.putStringPref("uid", "");
					HttpUtils2.putStringPref("access_token", "");

					Intent intent = new Intent(this.activity, InputSexAgeActivity.class);
					intent.putExtra("exitAccount", true);

					// The page cache is cleared and finishAllActivities is called before the
					// sex/age page is started.
					PageFactory.cache = null;
					BaseActivity.finishAllActivities(false);
					this.activity.startActivity(intent);
					this.activity.finish();
				}
				break;
			case "error":
				String emailError = jsonObject.getString("emailError");
				String usernameError = jsonObject.getString("usernameError");
				String passwordError = jsonObject.getString("passwordError");
				String checkpasswordError = jsonObject.getString("checkpasswordError");
				String captchaError = jsonObject.getString("captchaError");
				String ipError = jsonObject.getString("ipError");

				if (ipError == null) {
					ipError = "";
				}

				String phoneError = jsonObject.getString("phoneError");
				// Errors are checked in a fixed order and only the first non-empty one is shown.
				// If all are empty, no toast appears.
				if (!emailError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + emailError);
				} else if (!usernameError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + usernameError);
				} else if (!passwordError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + passwordError);
				} else if (!checkpasswordError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + checkpasswordError);
				} else if (!captchaError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + captchaError);
				} else if (!ipError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + ipError);
				} else if (!phoneError.equals("")) {
					ToastUtil.showToast(this.activity.getString(R.string.signup_failed) + phoneError);
				}
				break;
			}
			break;
		}
		}
	}

	@Override
	public void result(com.alibaba.fastjson.JSONObject jsonRootObject, String jsonResult) {
		// 处理获取短信验证码结果
		String statusString = jsonRootObject.getString("status");

		// Each known status maps to a fixed message; a status not listed shows nothing.
		switch (statusString) {
		case "success":
			ToastUtil.showToast("请注意查收短信");

			// 获取验证码
			activity.getCodeButton.setEnabled(false);

			activity.cancelTask.start();
			break;
		case "errornum":
			// 处理错误
			String message = jsonRootObject.getString("message");
			// A missing or empty message falls back to the fixed phone-number prompt.
			if (message == null || message.length() == 0) {
				message = "请输入正确的手机号码";
			}
			ToastUtil.showToast(message);
			break;
		case "guest":
			ToastUtil.showToast("请先登录");
			break;
		case "exist":
			ToastUtil.showToast("该手机号已经验证过");
			break;
		case "again":
			ToastUtil.showToast("请在一分钟后再请求");
			break;
		case "overlimit":
			ToastUtil.showToast("已经达到每日上限5次");
			break;
		}
	}

}
