/*
 * Drives the login screen through Robolectric with a paused main looper: each test clicks real
 * views, then checks which activity was started, which toast appeared and what was written to the
 * app's shared preferences. Every test begins with online(), whose result is kept as the
 * application, and ends with stop(). The helpers openLogin and logIn build a fresh LoginActivity
 * on each call, so one test can log in several times. Results that arrive after a server reply are
 * checked through waitFor, and started(...) gives the Intent an activity launched next.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login jobs against the server stand-in: email/phone and password, SMS code, where a login
 * lands (main screen, sex-and-age screen), a new password by mail, and logging out for good.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobsTest {

	/**
	 * The application returned by online(); the tests read string resources and shared preferences
	 * through it.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = online();
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		// Written with commit() so the flag is stored before any activity is built; every test
		// here assumes the app is not on its first start.
		prefs().edit().putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		// Paired with online() in setUp, so each test gets its own session.
		stop();
	}

	/**
	 * The preferences file the tests read the saved login state from: currentUserName, pwd, type,
	 * and isSplash, which nextStart writes.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}

	/**
	 * The id must belong to a FloatingLabelView, or the cast throws ClassCastException; the text
	 * goes to the wrapper, not to its inner EditText.
	 */
	private static void type(Activity a, int id, String text) {
		((FloatingLabelView) a.findViewById(id)).setText(text);
	}

	private static LoginActivity openLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Without the ticked agreement, submitting only shows the login_hint toast, as
		// loginNeedsTheAgreementAndBothFields checks.
		login.agreementCheckBox.setChecked(true);
		return login;
	}

	/** Logs in on the login screen as a user would (agreement ticked); the screen after submitting. */
	static LoginActivity logIn(String email, String password) {
		LoginActivity login = openLogin();
		type(login, R.id.et_input_email, email);
		type(login, R.id.et_input_password, password);
		// The click runs the submit handler at once, but the server's answer comes later, so
		// callers follow up with started or waitFor.
		login.findViewById(R.id.btn_submit).performClick();
		return login;
	}

	@Test
	public void loginWithEmailOrPhoneAndRightPasswordGoesToMainScreen() {
		LoginActivity login = logIn("xiaoming@mail.example", "abc12345");

		Intent next = started(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("xiaoming@mail.example", prefs().getString("currentUserName", ""));
		// The stored password must be present but must not contain the typed text, so it is not
		// kept in plain form.
		assertFalse(prefs().getString("pwd", "").isEmpty());
		assertFalse(prefs().getString("pwd", "").contains("abc12345"));

		// a phone number works in place of the email
		login = logIn("13800000002", "qwe12345");
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsAnErrorAndStaysOnLogin() {
		LoginActivity login = logIn("xiaoming@mail.example", "wrong-pass");

		// The toast comes only after the server replies, hence waitFor rather than a direct
		// assertion.
		waitFor("the error toast", () -> toast() != null);
		assertTrue(toast().startsWith("密码错误"));
		// A null next Intent means no screen was started after the failed login.
		assertNull(shadowOf(login).getNextStartedActivity());
		// After a failure the button is enabled again and the loading view hidden, so the user can
		// retry.
		assertTrue(login.submitButton.isEnabled());
		assertEquals(View.GONE, login.loadingView.getVisibility());
	}

	@Test
	public void loginNeedsTheAgreementAndBothFields() {
		// Built without openLogin, so the agreement is still unticked even though both fields are
		// filled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_input_email, "xiaoming@mail.example");
		type(login, R.id.et_input_password, "abc12345");
		login.findViewById(R.id.btn_submit).performClick();
		assertEquals(app.getString(R.string.login_hint), toast());

		login.agreementCheckBox.setChecked(true);
		type(login, R.id.et_input_password, "");
		login.findViewById(R.id.btn_submit).performClick();
		// With the agreement ticked and the password emptied, the password check is what stops the
		// submit.
		assertEquals(app.getString(R.string.enter_the_password), toast());
		assertTrue(login.submitButton.isEnabled());
	}

	@Test
	public void accountWithoutSexAndAgeIsAskedForThem() {
		// This account is stored without sex and age, so the login leads to InputSexAgeActivity
		// instead of the main screen.
		LoginActivity login = logIn("xiaogang@mail.example", "zxc12345");
		assertEquals(InputSexAgeActivity.class.getName(), started(login).getComponent().getClassName());
	}

	@Test
	public void forgottenPasswordIsMailedAndTheMailSentScreenShows() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.login_button).performClick(); // 忘记密码
		android.app.Dialog ask = ShadowDialog.getLatestDialog();
		// The dialog's fields are found through its window, not through the login activity.
		EditText email = ask.getWindow().findViewById(R.id.et_email);
		((EditText) ask.getWindow().findViewById(R.id.et_captcha)).setText("1234");
		email.setText("nobody@mail.example");
		ask.getWindow().findViewById(R.id.bt_send_email).performClick();
		// An unregistered address only raises a toast and leaves the dialog open, so the same
		// dialog and fields are reused below.
		waitFor("the unknown address told", () -> "该邮箱未注册".equals(toast()));

		email.setText("xiaoming@mail.example");
		ask.getWindow().findViewById(R.id.bt_send_email).performClick();
		// The Intent LoginActivity started is handed to SendMailOkActivity, which shows the
		// address it carries.
		SendMailOkActivity sent = Robolectric.buildActivity(SendMailOkActivity.class, started(login)).setup().get();
		assertEquals("邮件已发送到：xiaoming@mail.example", sent.messageView.getText().toString());
		assertEquals("请查收邮件并按提示操作", sent.hintView.getText().toString());
		assertFalse(ask.isShowing());
	}

	@Test
	public void loginWithPhoneAndSmsCode() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tab_sms).performClick();
		assertEquals(View.VISIBLE, login.smsPanel.getVisibility());
		type(login, R.id.et_input_phone_number, "13800000001");
		login.findViewById(R.id.btn_send_sms).performClick();
		// The code is read from the stub store, not from a message; the send is asynchronous, so
		// the test waits for it.
		waitFor("the code", () -> StubServer.store().smsCode("13800000001") != null);
		waitFor("the sent toast", () -> app.getString(R.string.str_634).equals(toast()));
		// The send-code button stays disabled once a code has gone out.
		assertFalse(login.getSmsCodeButton.isEnabled());

		type(login, R.id.et_input_sms, StubServer.store().smsCode("13800000001"));
		login.findViewById(R.id.btn_login).performClick();
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		// The type key records how the user logged in, here by SMS.
		assertEquals("sms", prefs().getString("type", ""));
	}

	/** 小红 logs in on the login screen by email and password. */
	private void logInAsXiaohong() {
		// The next screen's Intent is fetched but not checked; callers rely only on the saved
		// login state.
		started(logIn("xiaohong@mail.example", "qwe12345"));
	}

	/** The next start of the app: the screen the start screen goes on to. */
	private Intent nextStart() {
		// isSplash is set before building SplashActivity, which then picks the screen to go on to.
		prefs().edit().putBoolean("isSplash", true).commit();
		return started(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	@Test
	public void smsCodeAccountIsLoggedInAtTheNextStart() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tab_sms).performClick();
		type(login, R.id.et_input_phone_number, "13800000001");
		login.findViewById(R.id.btn_send_sms).performClick();
		waitFor("the code", () -> StubServer.store().smsCode("13800000001") != null);
		type(login, R.id.et_input_sms, StubServer.store().smsCode("13800000001"));
		login.findViewById(R.id.btn_login).performClick();
		// Cleared so the following waitFor shows that MainActivity loaded the user itself.
		AppConstants.loginUserInfo = null;
		Robolectric.buildActivity(MainActivity.class, started(login)).setup();
		waitFor("the user's data", () -> AppConstants.loginUserInfo != null);

		// the next start: a new process (no HTTP client, no user), the server keeps its sessions
		NetworkHelper.httpUtils = null;
		AtSomebodyTarget.cookieStore = null;
		AppConstants.loginUserInfo = null;
		Intent next = nextStart();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, next).setup();
		waitFor("the user's data", () -> AppConstants.loginUserInfo != null);
		// The phone number used above belongs to the account named 小明.
		assertEquals("小明", AppConstants.loginUserInfo.getUsername());
	}

	@Test
	public void smsLoginRejectsWrongPhoneAndWrongCode() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tab_sms).performClick();
		// A ten-digit number starting with 2 is refused at once with the phone_number_ toast, so
		// no waitFor is needed.
		type(login, R.id.et_input_phone_number, "2380000000");
		login.findViewById(R.id.btn_send_sms).performClick();
		assertEquals(app.getString(R.string.phone_number_), toast());

		// A well-formed but unregistered number gets a server reply; afterwards the send button is
		// enabled again.
		type(login, R.id.et_input_phone_number, "13900000009");
		login.findViewById(R.id.btn_send_sms).performClick();
		waitFor("not registered", () -> app.getString(R.string.login_sms_error_not_exist).equals(toast()));
		assertTrue(login.getSmsCodeButton.isEnabled());

		type(login, R.id.et_input_phone_number, "13800000001");
		// Picks a code that cannot match: if the stored code is "0000" the test types "1111",
		// otherwise "0000".
		type(login, R.id.et_input_sms, "0000".equals(StubServer.store().smsCode("13800000001")) ? "1111" : "0000");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("wrong code", () -> app.getString(R.string.login_sms_error_code_wrong).equals(toast()));
		assertTrue(login.smsLoginButton.isEnabled());
	}

	@Test
	public void savedPasswordAccountIsLoggedInAtStart() {
		logInAsXiaohong();

		// The store is reset after the login, and the next start still leads to MainActivity.
		StubServer.store().reset();
		Intent next = nextStart();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void logOutFromSettingsStaysLoggedOutAtTheNextStart() {
		logInAsXiaohong();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.logoutRow.performClick(); // 退出登录
		// Logging out from settings sends the user to LoginActivity.
		assertEquals(LoginActivity.class.getName(), started(settings).getComponent().getClassName());

		Intent next = nextStart();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("", again.emailInput.getText().toString());
		// The "?" default tells a missing key apart from one stored as empty; logout must leave
		// pwd stored as "".
		assertEquals("", prefs().getString("pwd", "?"));
	}
}
