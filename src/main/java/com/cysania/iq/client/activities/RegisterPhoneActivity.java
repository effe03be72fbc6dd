/*
 * Runs the sign-up screen for a plain phone registration, or for finishing a sign-up that began
 * with a Sina Weibo or QQ login. The "type", "uid" and "access_token" extras pick one of three
 * layouts in initData. initData uses views that initView assigns, so initView must run first.
 * onClick drives the actions: third-party OAuth, sending a verification code, and a submit flow
 * that checks the name and password locally before posting. Results come back through callback
 * objects built with this activity and a mode number. State shared with other screens lives in
 * static AppConstants fields such as isGuest, adsEnabled and the return-target values.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.viewpagerindicator.R;

import app.account.AuthCallbackHandler;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.config.AppConstants;
import app.util4.KeyboardUtils;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import app.text.watcher.TextWatcherDispatcher;
import toast.ToastUtil;
import layout.LayoutUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds "sina", "qq" or null. It picks the layout in initData, the submit path in onClick and
	 * the Back behaviour in onKeyDown.
	 */
	public String loginType;
	public String openId;
	public String accessToken;
	public String pendingValue;
	public View sinaView;
	public View loginPanel;
	/**
	 * Read from the "appConnectNet" extra. When it is true, Back only closes this screen instead
	 * of asking for a double press.
	 */
	public boolean connectedToNet;
	/**
	 * Add-account mode shows the close button and sets AppConstants.adsEnabled. Every exit path
	 * here sets that flag back to false.
	 */
	public boolean addAccount;
	public CheckBox agreeCheckBox;
	public View weiboHintView;
	public UMShareAPI mShareAPI;
	public QqLoginListener qqListener;
	public FloatingLabelView phoneInput;
	public FloatingLabelView nameInput;
	public FloatingLabelView passwordInput;
	public FloatingLabelView codeInput;
	public View loginButton;
	public View registerButton;
	public Button submitButton;
	public Button agreementButton;
	public Button privacyButton;

	public Button getCodeButton;
	public CircularProgressView progressView;
	public View tipView;
	public TextView tipText;
	public ImageView closeButton;
	public Button sinaLoginButton;
	public Button qqLoginButton;

	public Tencent tencentApi;

	public View rootView;
	public final Handler handler = new Handler();
	/**
	 * Kept in a field so each failed validation in submit can remove the pending post before
	 * re-enabling the button.
	 */
	public RegisterPhoneTask timeoutTask;
	// 存储跳转信息
	public final String returnTarget = AppConstants.appVersion;
	public final String returnId = AppConstants.deviceId;

	public final String[] simplePasswords = {"000000", "111111", "11111111", "112233", "123123", "123321",
			"123456", "12345678", "654321", "666666", "888888", "abcdef", "abcabc", "abc123",
			"a1b2c3", "aaa111", "123qwe", "qwerty", "qweasd", "admin", "password", "p@ssword",
			"passwd", "iloveyou", "5201314"};
	public final String[] commonPasswords = {"password", "123456", "12345678", "qwerty", "abc123",
			"monkey", "1234567", "letmein", "trustno1", "dragon", "baseball", "111111", "iloveyou",
			"master", "sunshine", "ashley", "bailey", "passw0rd", "shadow", "123123", "654321",
			"superman", "qazwsx", "michael", "football"};
	/**
	 * Filled from the two arrays in initData. A submitted password found in either list is
	 * rejected.
	 */
	public final ArrayList simplePasswordList = new ArrayList();
	public final ArrayList commonPasswordList = new ArrayList();

	/**
	 * The two most recent Back-press times, oldest first, used for the double-press exit.
	 */
	public final long[] tapTimes = new long[2];
	/**
	 * Cancelled in onDestroy so it does not keep running after the screen is gone.
	 */
	public final MultiCountDownTimer cancelTask = new MultiCountDownTimer(6, this);

	public final int getLayoutId() {
		return getThemeAttrValue();
	}

	/**
	 * Returns true to report that Back was consumed after closing the screen.
	 */
	@Override
	public final boolean isBackHandled() {
		AppConstants.adsEnabled = false;
		finish();
		return true;
	}

	@Override
	public final void readIntent() {
		mShareAPI = UMShareAPI.get(this);
		qqListener = new QqLoginListener(2, this);

		// isGuest is cleared only when not adding an account.
		addAccount = getIntent().getBooleanExtra("addAccount", false);
		if (!addAccount) {
			AppConstants.isGuest = false;
		}
	}

	@Override
	public final void initData() {
		final HashMap<String, String> map = new HashMap<String, String>();
		loginType = getIntent().getStringExtra("type");
		openId = getIntent().getStringExtra("uid");
		// The token and uid are sent on with a third-party registration, and they are also saved
		// to preferences.
		connectedToNet = getIntent().getBooleanExtra("appConnectNet", false);
		accessToken = getIntent().getStringExtra("access_token");

		// Both third-party modes hide the social login panels and show the name tip. Only the Sina
		// branch also pushes the submit button down with 16/30/16 dp margins.
		if ("sina".equals(loginType)) {
			map.put("type", "regSina");
			MobclickAgent.onEvent(this, "33iq_reg", map);

			tipText.setVisibility(View.VISIBLE);
			weiboHintView.setVisibility(View.GONE);
			sinaView.setVisibility(View.GONE);
			loginPanel.setVisibility(View.INVISIBLE);

			RelativeLayout.LayoutParams submitLayoutParams = (RelativeLayout.LayoutParams) submitButton
					.getLayoutParams();
			submitLayoutParams.setMargins(ToastUtil.dpToPx(16), ToastUtil.dpToPx(30),
					ToastUtil.dpToPx(16), 0);
			submitButton.setLayoutParams(submitLayoutParams);
			// The listener mode (0 Sina, 1 QQ, 2 phone) matches the branch taken.
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(
					new RegisterLayoutListener(this, 0));
			phoneInput.getEditText().setHint(getString(R.string.global_registerPhoneHint_txt_registered));
			submitButton.setText(getString(R.string.bind_complete_txt));
			nameInput.getEditText().setHint(getString(R.string.user_account_login_Username_hint_txt));
		} else if ("qq".equals(loginType)) {
			map.put("type", "regQQ");
			MobclickAgent.onEvent(this, "33iq_reg", map);
			tipText.setVisibility(View.VISIBLE);
			weiboHintView.setVisibility(View.GONE);
			sinaView.setVisibility(View.GONE);
			loginPanel.setVisibility(View.INVISIBLE);
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(
					new RegisterLayoutListener(this, 1));
			phoneInput.getEditText().setHint(getString(R.string.global_registerPhoneHint_txt_registered));
			submitButton.setText(getString(R.string.bind_complete_txt));
			nameInput.getEditText().setHint(getString(R.string.user_account_login_Username_hint_txt));
		} else {
			map.put("type", "regPhone");
			MobclickAgent.onEvent(this, "33iq_reg", map);
			tipText.setVisibility(View.GONE);
			passwordInput.setVisibility(View.VISIBLE);
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(
					new RegisterLayoutListener(this, 2));
		}

		// Builds the config for the local "accountListInfo.db" at version 1, and creates the
		// database on a separate thread so the UI thread does not wait for disk work.
		final DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.instance);
		daoConfig.setDbName("accountListInfo.db");
		daoConfig.setDbVersion(1);
		new Thread(new CreateDbTask(daoConfig)).start();
		if (addAccount) {
			// Passing addAccount, which is true here, turns on adsEnabled for this mode.
			closeButton.setVisibility(View.VISIBLE);
			AppConstants.adsEnabled = addAccount;
		}

		for (final String simplePassword : simplePasswords) {
			simplePasswordList.add(simplePassword);
		}
		for (final String commonPassword : commonPasswords) {
			commonPasswordList.add(commonPassword);
		}

		// RegisterPhoneTask in mode 2 runs on its own thread, unlike mode 0, which is posted to
		// the handler.
		new Thread(new RegisterPhoneTask(this, 2)).start();

		// 网络或系统所在国家不是中国时显示提示
		boolean hasSimCard = false;
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			final String networkCountryIso;
			// The network country reported by the telephony service wins. The default locale is
			// used only when that service is missing or returns an empty code. For example, "us"
			// sets the flag and "cn" clears it, since the compare ignores case.
			if (telephonyManager != null
					&& !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
				hasSimCard = !"CN".equalsIgnoreCase(networkCountryIso);
			} else {
				final Locale locale = Locale.getDefault();
				final String country = locale.getCountry();
				hasSimCard = !TextUtils.isEmpty(country) && !"CN".equalsIgnoreCase(country);
			}
		} catch (final Exception e) {
			e.getMessage();
			hasSimCard = false;
		}
		if (hasSimCard) {
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_register_phone);
		// Keeps the keyboard closed when the screen opens, until the user taps a field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		loginPanel = findViewById(R.id.login_action_panel_ll);
		submitButton = (Button) findViewById(R.id.submit_button);
		phoneInput = (FloatingLabelView) findViewById(R.id.register_phone_input_phone);
		nameInput = (FloatingLabelView) findViewById(R.id.register_phone_input_name);
		passwordInput = (FloatingLabelView) findViewById(R.id.register_phone_input_password);
		codeInput = (FloatingLabelView) findViewById(R.id.register_phone_input_captcha);

		loginButton = findViewById(R.id.login_txt);
		TextView titleTextView = (TextView) findViewById(R.id.tv_login_action);
		registerButton = findViewById(R.id.register_txt);
		TextView qqTextView = (TextView) findViewById(R.id.qq_txt);
		agreementButton = (Button) findViewById(R.id.btn_agreement);
		privacyButton = (Button) findViewById(R.id.btn_aprivacy);
		getCodeButton = (Button) findViewById(R.id.get_code_button);
		agreeCheckBox = (CheckBox) findViewById(R.id.identifyCheck);

		TextView privacyText = (TextView) findViewById(R.id.register_phone_agreement_txt);

		// Tapping the agreement text is handled by a CheckToggleClickListener in mode 2.
		privacyText.setOnClickListener(new CheckToggleClickListener(2, this));

		progressView = (CircularProgressView) findViewById(R.id.login_progress);
		progressView.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));

		// 微博
		weiboHintView = findViewById(R.id.weibo_textView);
		sinaView = findViewById(R.id.sina_login_panel);

		tipText = (TextView) findViewById(R.id.register_name_tip);

		closeButton = (ImageView) findViewById(R.id.close_imageView);

		tipView = findViewById(R.id.register_phone_txt);
		tipView.setVisibility(View.GONE);

		agreementButton.setText(R.string.btn_agreement);
		privacyButton.setText(R.string.btn_privacy);
		final RelativeLayout agreeRelativeLayout = (RelativeLayout) findViewById(R.id.layout_agree_register);
		agreeRelativeLayout.setVisibility(View.GONE);

		rootView = findViewById(R.id.main_layout_rl);
		sinaLoginButton = (Button) findViewById(R.id.sina_login_btn);
		qqLoginButton = (Button) findViewById(R.id.qq_login_btn);
		sinaLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		agreementButton.setOnClickListener(this);
		privacyButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);

		// The password field starts hidden. Only the phone branch of initData shows it, and that
		// also turns on the password checks in submit, which test its visibility.
		passwordInput.setVisibility(View.GONE);

		nameInput.getEditText().addTextChangedListener(
				new TextWatcherDispatcher(this, 12));
		// Phone-style keypads for the number and the verification code.
		phoneInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		codeInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		// Caps the length as the user types: 16 characters for the password, 4 for the code and 11
		// for the phone number.
		InputFilter.LengthFilter passwordFilter = new InputFilter.LengthFilter(16);
		passwordInput.getEditText().setFilters(new InputFilter[]{passwordFilter});
		InputFilter.LengthFilter codeFilter = new InputFilter.LengthFilter(4);
		codeInput.getEditText().setFilters(new InputFilter[]{codeFilter});
		InputFilter.LengthFilter phoneFilter = new InputFilter.LengthFilter(11);
		phoneInput.getEditText().setFilters(new InputFilter[]{phoneFilter});
		closeButton.setOnClickListener(this);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Only this request/result pair is handed to the QQ listener. Every result still reaches
		// the UMShare API first.
		if (requestCode == 10100
				&& resultCode == 11101) {
			Tencent.handleResultData(data, qqListener);
		}
	}

	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.btn_aprivacy:
				final String privacyHost = AppConstants.host;
				LayoutUtil.openWebPage(this, "https://www.quizsite.example/privacy.html?iswebview=1");
				break;
			case R.id.btn_agreement:
				final String agreementHost = AppConstants.host;
				LayoutUtil.openWebPage(this, "https://www.quizsite.example/useragreement.html?iswebview=1");
				break;
			case R.id.qq_login_btn:
				progressView.setVisibility(View.VISIBLE);
				// Created on first tap and reused after that.
				if (tencentApi == null) {
					tencentApi = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
				}
				// With an already valid session no login starts, and the spinner keeps the state
				// set above.
				if (!tencentApi.isSessionValid()) {
					if (NetworkHelper.isQqInstalled(this)) {
						tencentApi.login(this, "all", qqListener);
					} else {
						ToastUtil.showToast("未安装QQ");
						progressView.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.close_imageView:
				AppConstants.adsEnabled = false;
				finish();
				break;
			case R.id.get_code_button:
				// Sends the trimmed phone number with "0" as the second argument. Success goes to
				// RegisterPhoneCallback mode 5.
				ApiClient.sendPhoneCode(phoneInput.getText().trim(), "0", new RegisterPhoneCallback(this, 5),
						new UserInfoCallback(26));
				break;
			case R.id.register_txt:
				final Intent registerIntent = new Intent(this, RegisterActivity.class);
				// Passes addAccount on so the next screen keeps the same mode, and finishes this
				// one so it is not left in the back stack.
				registerIntent.putExtra("addAccount", addAccount);
				startActivity(registerIntent);
				finish();
				break;
			case R.id.login_txt:
				final Intent loginIntent = new Intent(this, LoginActivity.class);
				loginIntent.putExtra("addAccount", addAccount);
				startActivity(loginIntent);
				finish();
				break;
			case R.id.submit_button:
				KeyboardUtils.hideKeyboard(this);
				if (agreeCheckBox.isChecked()) {
					submitButton.setEnabled(false);
					// Posted for 5 seconds later with the button disabled. Every early return
					// below removes it and re-enables the button, so it only stays scheduled for
					// an attempt that gets past validation.
					timeoutTask = new RegisterPhoneTask(this, 0);
					handler.postDelayed(timeoutTask, 5000);
					String phone;
					phone = phoneInput.getText().toString().trim();
					final String name = nameInput.getText().toString().trim();

					int numBytes = 0;
					try {
						// The limit is counted in GBK bytes, where a Chinese character takes two.
						// Ten Chinese characters make 20 bytes and pass; eleven make 22 and are
						// rejected. If the encoding fails, the count stays 0 and the check passes.
						numBytes = name.getBytes("GBK").length;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if (numBytes > 20) {
						ToastUtil.showToast(getString(R.string.toast_username_over));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}
					if (TextUtils.isEmpty(phone)) {
						ToastUtil.showToast(getString(R.string.toast_username_input));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}
					if (TextUtils.isEmpty(name)) {
						ToastUtil.showToast(getString(R.string.toast_username_null));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}
					// The three password checks apply only while the field is visible, which means
					// the phone mode.
					if (TextUtils.isEmpty(passwordInput.getText().toString().trim())
							&& passwordInput.getVisibility() == View.VISIBLE) {
						ToastUtil.showToast(getString(R.string.toast_pwd_null));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}

					if (passwordInput.getText().toString().trim().length() < 6
							&& passwordInput.getVisibility() == View.VISIBLE) {
						ToastUtil.showToast(getString(R.string.toast_pwd_short));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}
					// Allows only ASCII letters, digits and !@#$?%^&*()_-. For example, "abc 123"
					// fails because of the space.
					if (!passwordInput.getText().toString().trim()
							.matches("[A-Za-z0-9!@#$?%^&*()_-]+")
							&& passwordInput.getVisibility() == View.VISIBLE) {
						ToastUtil.showToast(getString(R.string.toast_pwd_error));
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
						return;
					}
					// This list check runs whatever the field's visibility. A hidden, empty field
					// gives "", which is in neither list.
					if (simplePasswordList.contains(passwordInput.getText().toString().trim())
							|| commonPasswordList.contains(passwordInput.getText().toString().trim())) {
						ToastUtil.showToast("密码太简单，请重新填写");
						handler.removeCallbacks(timeoutTask);
						submitButton.setEnabled(true);
					} else if (loginType == null) {
						final String username = nameInput.getText().toString().trim();
						if (username.length() > 10) {
							ToastUtil.showToast(getString(R.string.phone_username_limit));
							handler.removeCallbacks(timeoutTask);
							submitButton.setEnabled(true);
							return;
						}
						final RequestParams params = new RequestParams("utf-8");
						params.addBodyParameter("data", username);
						NetworkHelper.sendPost(this, AppConstants.checkUsernameUrl, params,
								new RegisterPhoneCallback(this, 2),
								new RegisterPhoneCallback(this, 3));
					} else {
						// In a third-party sign-up the phone number goes in the "email" field. The
						// uid and token are saved to preferences before the post, and
						// RegisterPhoneCallback modes 0 and 1 take the outcomes.
						progressView.setVisibility(View.VISIBLE);
						final RequestParams params = new RequestParams();
						params.addBodyParameter("email", phone);
						params.addBodyParameter("username", name);
						params.addBodyParameter("type", loginType);
						params.addBodyParameter("uid", openId);
						params.addBodyParameter("access_token", accessToken);
						HttpUtils2.putStringPref("uid", openId);
						HttpUtils2.putStringPref("access_token", accessToken);
						NetworkHelper.sendPost(this, AppConstants.connectRegisterUrl, params,
								new RegisterPhoneCallback(this, 0),
								new RegisterPhoneCallback(this, 1));
					}
				} else {
					ToastUtil.showToast(getString(R.string.toast_agreement_tip));
				}
				break;
			case (R.id.sina_login_btn):
				progressView.setVisibility(View.VISIBLE);
				final PackageManager pm = getPackageManager();
				try {
					// getPackageInfo throws NameNotFoundException when the Weibo app is absent, so
					// control falls through to the "not installed" toast.
					final PackageInfo sina = pm
							.getPackageInfo("com.sina.weibo", 0);
					if (sina != null) {
						mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA,
								new ShareAuthListener(2, this));
						// Returning here keeps the spinner visible while OAuth runs, with
						// ShareAuthListener mode 2 as the receiver.
						return;
					}
				} catch (final PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				progressView.setVisibility(View.GONE);
				ToastUtil.showToast("未安装微博");
				break;
			case (R.id.identifyCheck):
				agreeCheckBox.isChecked();
				break;
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TypedValue typedValue = new TypedValue();
		// Resolves the theme's primary colour and paints the status bar with it.
		getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		getWindow().setStatusBarColor(typedValue.data);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		cancelTask.cancel();
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// In add-account mode a single Back closes the screen. Any other key is ignored.
		if (addAccount) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				AppConstants.adsEnabled = false;
				finish();
			}
			return false;
		}

		// 连按两次返回键退出
		if ((("sina".equals(loginType) || "qq".equals(loginType)) && (keyCode == KeyEvent.KEYCODE_BACK))) {
			// Shifts the older press out and records the new one. Presses at 1000 and 1400 ms give
			// 1000 > 900, so the app exits. Presses at 1000 and 1600 ms give 1000 > 1100, which is
			// false, so a hint is shown.
			System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
			tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
			if (tapTimes[0] > tapTimes[tapTimes.length - 1] - 500) {
				BaseActivity.finishAllActivities(false);
			} else {
				ToastUtil.showToast(getString(R.string.toast_quit_app));
			}
			return false;
		} else if (connectedToNet && (keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
			tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
			if (tapTimes[0] > tapTimes[tapTimes.length - 1] - 500) {
				BaseActivity.finishAllActivities(false);
			} else {
				ToastUtil.showToast(getString(R.string.toast_quit_app));
			}
			return false;
		}
		// Every path returns false.
		return false;
	}

	/**
	 * Returns true only when the captured target names one of five known screens. The first three
	 * open that screen with the captured id under their own extra key, while the last two only
	 * close this one. The statics are cleared before finishing, so a later registration does not
	 * redirect again.
	 */
	public final boolean redirectToReturnTarget() {
		if (returnTarget != null && returnId != null) {
			if ("TopicContentActivity".equals(returnTarget)) {
				AppConstants.isGuest = false;
				final Intent intent = new Intent(this, TopicContentActivity.class);
				intent.putExtra("gt_id", returnId);
				startActivity(intent);
				AppConstants.appVersion = null;
				AppConstants.deviceId = null;
				finish();
				return true;
			}
			if ("AnswerQuestionActivity".equals(returnTarget)) {
				AppConstants.isGuest = false;
				final Intent intent = new Intent(this, AnswerQuestionActivity.class);
				intent.putExtra("q_id", returnId);
				startActivity(intent);
				AppConstants.appVersion = null;
				AppConstants.deviceId = null;
				finish();
				return true;
			}
			if ("TopicsInGroupActivity".equals(returnTarget)) {
				AppConstants.isGuest = false;
				final Intent intent = new Intent(this, TopicsInGroupActivity.class);
				intent.putExtra("gj_g_id", returnId);
				startActivity(intent);
				AppConstants.appVersion = null;
				AppConstants.deviceId = null;
				finish();
				return true;
			}
			if ("QuizResultActivity".equals(returnTarget)) {
				AppConstants.isGuest = false;
				AppConstants.appVersion = null;
				AppConstants.deviceId = null;
				finish();
				return true;
			}
			if ("AnswerTopicActivity".equals(returnTarget)) {
				AppConstants.isGuest = false;
				AppConstants.appVersion = null;
				AppConstants.deviceId = null;
				finish();
				return true;
			}
		}
		return false;
	}

	/**
	 * Posts the third-party credentials with action "login". AuthCallbackHandler in mode 6 gets
	 * the type, uid and token along with the response.
	 */
	public final void thirdPartyLogin(final String type, final String uid, final String accessToken) {
		final RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("uid", uid);
		params.addBodyParameter("access_token", accessToken);
		params.addBodyParameter("action", "login");
		NetworkHelper.postAsync(this, AppConstants.connectAppUrl, params,
				new AuthCallbackHandler(this, type, uid, accessToken, 6));
	}
}
