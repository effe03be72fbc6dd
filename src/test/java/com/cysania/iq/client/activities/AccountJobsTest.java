/*
 * Drives account screens end to end against StubServer under Robolectric. Each test builds
 * activities, fills fields and clicks buttons, then waits on the main looper until the server's
 * store or the UI shows the expected result. setUp gives every test a freshly reset store, an
 * online network, the notification permission and FIRST_START_APP set to false. tearDown waits for
 * queued HTTP requests before the server stops. Screens started by a click are followed with
 * StubSession's started and screen helpers, and store records are checked by user id or phone.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MeFragment;
import com.jaltedor.floatinglabel.FloatingLabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs against the server stand-in: registering with a phone number or an email, the
 * new account's Me tab, entering sex and age, verifying the phone, changing the password and the
 * email, and logging out from the account manager.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {

	/**
	 * Replaced in every setUp by the application that online() returns.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = online();
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		// commit() writes synchronously, so the flag is stored before any activity is built.
		prefs().edit().putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		// Waiting for in-flight requests before stopping keeps a late answer from reaching the
		// next test.
		stop();
	}

	private SharedPreferences prefs() {
		// setUp and one test write flags into this file, SHARE_PREFS_NAME opened with
		// MODE_PRIVATE.
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}

	/**
	 * Sets the text of a FloatingLabelView found by id; the cast throws ClassCastException if that
	 * id belongs to another kind of view.
	 */
	private static void type(Activity a, int id, String text) {
		((FloatingLabelView) a.findViewById(id)).setText(text);
	}

	/**
	 * Looks up a user record in StubServer's store by id.
	 */
	private static JSONObject user(String id) {
		return StubServer.store().user(id);
	}

	/** The screen that from started, built. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) {
		// Waits for the next recorded start and builds that screen; the caller's target type
		// decides the unchecked cast, so the wrong screen surfaces as a ClassCastException at the
		// assignment.
		Intent next = started(from);
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void registerWithPhoneNumberAndSmsCodeThenEnterSexAndAge() {
		// The code request completes on another thread, so the test waits until the store holds a
		// code for the number.
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		type(reg, R.id.register_phone_input_phone, "13900000123");
		reg.findViewById(R.id.get_code_button).performClick();
		waitFor("the code", () -> StubServer.store().smsCode("13900000123") != null);
		// The code is read back from the store, so the test follows whatever code the server
		// generated.
		type(reg, R.id.register_phone_input_captcha, StubServer.store().smsCode("13900000123"));
		type(reg, R.id.register_phone_input_name, "新同学");
		type(reg, R.id.register_phone_input_password, "Pass1234");
		reg.agreeCheckBox.setChecked(true);
		reg.findViewById(R.id.submit_button).performClick();

		// Submitting must start the sex and age screen and create a users row with the entered
		// phone and username.
		Intent next = started(reg);
		assertEquals(InputSexAgeActivity.class.getName(), next.getComponent().getClassName());
		JSONObject created = StubServer.store().find("users", "phone", "13900000123");
		assertEquals("新同学", created.getString("username"));

		InputSexAgeActivity sexAge = Robolectric.buildActivity(InputSexAgeActivity.class, next).setup().get();
		sexAge.findViewById(R.id.ll_sex).performClick();
		// The sex choice is an AlertDialog whose custom view is a LinearLayout of rows, and child
		// 1 is the second option.
		android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		android.widget.LinearLayout rows = (android.widget.LinearLayout) shadowOf(choose).getView();
		rows.getChildAt(1).performClick(); // 女
		// Once the label changes, the gender is read from the row fetched above, which must
		// reflect the server's update.
		waitFor("the sex", () -> "女".equals(sexAge.sexLabel.getText().toString()));
		assertEquals("女", created.getString("gender"));

		// submitInfo is called directly with a birthday string instead of going through a date
		// picker.
		sexAge.submitInfo("birthday", "2001-02-03");
		waitFor("the birthday", () -> "2001-02-03".equals(sexAge.birthdayLabel.getText().toString()));
		assertEquals("2001-02-03", created.getString("birthday"));

		// Checked without waiting, so the skip click must start MainActivity within the click
		// itself.
		sexAge.findViewById(R.id.tv_skip).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(sexAge).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerWithAnEmailThenOpenTheMeTabAsTheNewAccount() {
		// With isSplash stored as true, the splash screen is expected to start the login screen;
		// next() builds whatever started, and the LoginActivity assignment checks which screen it
		// was.
		prefs().edit().putBoolean("isSplash", true).commit();
		LoginActivity login = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// Walks from the login screen to phone registration to email registration, building each
		// started screen in turn.
		login.findViewById(R.id.btn_register_third_party).performClick();
		RegisterPhoneActivity phone = next(login);
		phone.findViewById(R.id.register_txt).performClick();
		RegisterActivity reg = next(phone);
		// The email form must show its password field before it is filled.
		assertEquals(View.VISIBLE, reg.passwordInput.getVisibility());
		type(reg, R.id.register_email, "xinren@mail.example");
		type(reg, R.id.register_username, "新人");
		type(reg, R.id.register_password, "Xin12345");
		reg.agreeCheckBox.setChecked(true);
		reg.registerBtn.performClick();

		InputSexAgeActivity sexAge = next(reg);
		sexAge.findViewById(R.id.tv_skip).performClick();
		// Cleared before MainActivity is built, so the wait below only passes once the main screen
		// has loaded the new user's settings.
		AppConstants.specificUserInfo = null;
		MainActivity main = next(sexAge);
		waitFor("the user's settings", () -> AppConstants.specificUserInfo != null);
		main.findViewById(R.id.rl_tabFour).performClick(); // 我
		// Fetches the page for tab 4, opened by the click above, and waits for its userInfo before
		// reading labels.
		MeFragment me = (MeFragment) PageFactory.getPage(4, main);
		waitFor("the profile on the Me page", () -> me.userInfo != null);
		// A fresh account shows the entered username with a score and an answer count of 0.
		assertEquals("新人", me.usernameText.getText().toString());
		assertEquals("0", me.scoreText.getText().toString());
		assertEquals("0", me.answerCountText.getText().toString());
	}

	@Test
	public void registerRejectsAPhoneNumberThatIsTaken() {
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		// This number is expected to be taken in the reset store, so the code request is refused
		// with a toast and the code button stays enabled.
		type(reg, R.id.register_phone_input_phone, "13800000001");
		reg.findViewById(R.id.get_code_button).performClick();
		waitFor("the toast", () -> "该手机号已经验证过".equals(toast()));
		assertTrue(reg.getCodeButton.isEnabled());
	}

	@Test
	public void verifyPhoneNumberWithFourDigitCode() {
		// User 1003's phone is emptied in the store before logging in, so the account starts with
		// no phone.
		StubServer.store().user("1003").put("phone", "");
		login("xiaogang@mail.example", "zxc12345");

		// The number is sent from the first step, and the four code boxes appear on the same
		// activity, which the wait detects by finding edt_input_1.
		Intent start = new Intent(app, PhoneVerifyCodeActivity.class).putExtra("isCheckphone", "0");
		PhoneVerifyCodeActivity verify = Robolectric.buildActivity(PhoneVerifyCodeActivity.class, start).setup().get();
		((EditText) verify.findViewById(R.id.edt_input)).setText("13700000777");
		verify.findViewById(R.id.btn_next).performClick();
		waitFor("the code screen", () -> verify.findViewById(R.id.edt_input_1) != null);

		String code = StubServer.store().smsCode("13700000777");
		// Splits the code one digit per box, e.g. a code 5831 puts 5, 8, 3 and 1 into boxes 1 to
		// 4.
		int[] boxes = {R.id.edt_input_1, R.id.edt_input_2, R.id.edt_input_3, R.id.edt_input_4};
		for (int i = 0; i < 4; i++) {
			((EditText) verify.findViewById(boxes[i])).setText(code.substring(i, i + 1));
		}
		verify.findViewById(R.id.btn_next).performClick();
		Intent main = started(verify);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// Success needs both the main screen starting and the store holding the new number for
		// user 1003.
		assertEquals("13700000777", user("1003").getString("phone"));
	}

	@Test
	public void changePasswordWithTheOldOne() {
		login("xiaohong@mail.example", "qwe12345");
		// Built directly; the submit button must be enabled once all three fields are filled and
		// the new passwords match.
		ModifyPDActivity modify = Robolectric.buildActivity(ModifyPDActivity.class).setup().get();
		modify.passwordField.setText("qwe12345");
		modify.newPasswordField.setText("New45678");
		modify.repeatPasswordField.setText("New45678");
		assertTrue(modify.submitButton.isEnabled());
		modify.submitButton.performClick();
		// The change is saved by a request answered on another thread, so the stored password of
		// user 1002 is polled.
		waitFor("the new password", () -> "New45678".equals(user("1002").getString("password")));
	}

	@Test
	public void changePasswordWithAWrongOldOneShowsTheServersMessage() {
		login("xiaohong@mail.example", "qwe12345");
		// isGuest is set to false before SettingActivity is built, and the password row is then
		// expected to start ModifyPDActivity.
		AppConstants.isGuest = false;
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.password_layout).performClick();
		ModifyPDActivity modify = next(settings);
		modify.passwordField.setText("qwe99999");
		modify.newPasswordField.setText("New45678");
		modify.repeatPasswordField.setText("New45678");
		modify.submitButton.performClick();
		waitFor("the server's message", () -> "原密码错误".equals(toast()));
		// A wrong old password must leave the stored password unchanged.
		assertEquals("qwe12345", user("1002").getString("password"));
	}

	@Test
	public void changeTheEmailAndSeeTheNewOne() {
		login("xiaohong@mail.example", "qwe12345");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.email_layout).performClick();
		CheckEmailActivity check = next(settings);
		// The bound address arrives from the server and must show masked, keeping the first letter
		// and the domain.
		waitFor("the bound address", () -> check.emailText.getVisibility() == View.VISIBLE);
		assertTrue(check.emailText.getText().toString().contains("x*****@mail.example"));

		check.changeEmailButton.performClick();
		// The change dialog is the latest one shown; its fields are reached through its window,
		// with a fixed captcha value.
		android.app.Dialog change = ShadowDialog.getLatestDialog();
		((EditText) change.getWindow().findViewById(R.id.et_email)).setText("hong@mail.example");
		((EditText) change.getWindow().findViewById(R.id.et_captcha)).setText("1234");
		change.getWindow().findViewById(R.id.bt_send_email).performClick();
		// After sending, the masked address must switch to the new one, a success toast must show
		// and the dialog must be dismissed.
		waitFor("the new address", () -> check.emailText.getText().toString().contains("h*****@mail.example"));
		assertEquals("邮箱修改成功", toast());
		assertFalse(change.isShowing());
	}

	/** Logs in from the login screen as a user would and builds the main screen it lands on. */
	private MainActivity logInFromTheLoginScreen(String email, String password) {
		// LoginJobsTest.logIn returns the login activity after submitting; started waits for the
		// screen it opens, and open asserts that screen is MainActivity before building it.
		return open(MainActivity.class, started(LoginJobsTest.logIn(email, password)));
	}

	/** The accounts the account screen lists, as the main screen saved them. */
	private static java.util.List<com.cysania.iq.client.domain.AccountInfo> savedAccounts() {
		// Opens accountListInfo.db at version 1 through xUtils DbUtils and reads every AccountInfo
		// row; a null result becomes an empty list so callers' stream checks work on an empty
		// database.
		com.lidroid.xutils.DbUtils.DaoConfig config = new com.lidroid.xutils.DbUtils.DaoConfig(com.cysania.iq.client.base.BaseApplication.instance);
		config.setDbName("accountListInfo.db");
		config.setDbVersion(1);
		try {
			java.util.List<com.cysania.iq.client.domain.AccountInfo> all = com.lidroid.xutils.DbUtils.create(config).findAll(com.cysania.iq.client.domain.AccountInfo.class);
			return all == null ? java.util.Collections.emptyList() : all;
		} catch (com.lidroid.xutils.exception.DbException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void switchToASavedPasswordAccount() {
		// two password log-ins; the main screen each lands on saves its account with the password
		AppConstants.loginUserInfo = null;
		// loginUserInfo is cleared before each log-in, so the later wait on user 1002 cannot pass
		// on the earlier user's record.
		logInFromTheLoginScreen("xiaoming@mail.example", "abc12345");
		waitFor("小明's saved account", () -> savedAccounts().stream().anyMatch(a -> "1001".equals(a.getUserId())));
		AppConstants.loginUserInfo = null;
		logInFromTheLoginScreen("xiaohong@mail.example", "qwe12345");
		waitFor("小红's saved account", () -> savedAccounts().stream().anyMatch(a -> "1002".equals(a.getUserId())));
		waitFor("小红 logged in", () -> AppConstants.loginUserInfo != null && "1002".equals(AppConstants.loginUserInfo.getUser_id()));
		// Both saved rows must carry a non-empty password, because switching below logs in with
		// the saved one.
		for (com.cysania.iq.client.domain.AccountInfo a : savedAccounts()) {
			if ("1001".equals(a.getUserId()) || "1002".equals(a.getUserId())) {
				assertFalse(a.getUserName() + " saved without its password", a.getPwd() == null || a.getPwd().isEmpty());
			}
		}

		// the account screen (no entry leads to it in the first commit) lists both; tap 小明
		AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		String list = texts(manager.accountListView);
		assertTrue(list, list.contains("小明") && list.contains("小红"));
		// The row of user 1001 is searched for in the adapter's list rather than assumed, because
		// the order of saving decides the list order.
		int row = -1;
		for (int i = 0; i < manager.accountList.size(); i++) {
			if ("1001".equals(((com.cysania.iq.client.domain.AccountInfo) manager.accountList.get(i)).getUserId())) row = i;
		}
		// performItemClick is given the child view at that index, with both position and id set to
		// the row.
		manager.accountListView.performItemClick(manager.accountListView.getChildAt(row), row, row);
		// the server takes 小明's saved password, and the main screen opens for him
		waitFor("小明's log-in", () -> "1001".equals(AppConstants.uid) || toast() != null && toast().startsWith("密码错误"));
		// The wait ends either when the uid becomes 1001 or when a toast starts with the
		// wrong-password text, and this assertion fails only in the second case.
		assertFalse(toast(), toast() != null && toast().startsWith("密码错误"));
		// screen() skips started intents without a component, such as permission requests, and
		// returns the first real screen.
		Intent next = screen(manager);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		open(MainActivity.class, next);
		// Building MainActivity must replace the global user record with user 1001's.
		waitFor("小明 on the main screen", () -> AppConstants.loginUserInfo != null && "1001".equals(AppConstants.loginUserInfo.getUser_id()));
	}

	@Test
	public void logOutFromTheAccountManager() {
		// the main screen the login lands on keeps the account in the account list
		AppConstants.loginUserInfo = null;
		// Logs in through the HTTP helper rather than the login screen, then builds MainActivity
		// only for its effect of storing the account.
		login("xiaoming@mail.example", "abc12345");
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor("the main screen's account", () -> AppConstants.loginUserInfo != null);
		AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		// back_btn on the account screen acts as log-out: it must start LoginActivity with the
		// exitAccount extra set to true.
		manager.findViewById(R.id.back_btn).performClick();
		Intent next = started(manager);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("exitAccount", false));
	}
}
