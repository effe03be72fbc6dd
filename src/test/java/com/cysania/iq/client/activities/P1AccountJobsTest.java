package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1 account jobs against the server stand-in: registering with a phone number, entering sex and
 * age, verifying the phone, changing the password, and logging out from the account manager.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P1AccountJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		NetworkHelper.httpUtils = null;
		AtSomebodyTarget.cookieStore = null;
		prefs().edit().putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}

	private static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting for " + what, done.getAsBoolean());
	}

	private static Intent waitForStart(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("a started screen", () -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void type(Activity a, int id, String text) {
		((FloatingLabelView) a.findViewById(id)).setText(text);
	}

	private static JSONObject user(String id) {
		return StubServer.store().user(id);
	}

	/** Logs in through the login screen, as a user does. */
	private Intent loginAs(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreementCheckBox.setChecked(true);
		type(login, R.id.et_input_email, account);
		type(login, R.id.et_input_password, password);
		login.findViewById(R.id.btn_submit).performClick();
		return waitForStart(login);
	}

	@Test
	public void registerWithPhoneNumberAndSmsCodeThenEnterSexAndAge() {
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		type(reg, R.id.register_phone_input_phone, "13900000123");
		reg.findViewById(R.id.get_code_button).performClick();
		waitFor("the code", () -> StubServer.store().smsCode("13900000123") != null);
		type(reg, R.id.register_phone_input_captcha, StubServer.store().smsCode("13900000123"));
		type(reg, R.id.register_phone_input_name, "新同学");
		type(reg, R.id.register_phone_input_password, "Pass1234");
		reg.agreeCheckBox.setChecked(true);
		reg.findViewById(R.id.submit_button).performClick();

		Intent next = waitForStart(reg);
		assertEquals(InputSexAgeActivity.class.getName(), next.getComponent().getClassName());
		JSONObject created = StubServer.store().find("users", "phone", "13900000123");
		assertEquals("新同学", created.getString("username"));

		InputSexAgeActivity sexAge = Robolectric.buildActivity(InputSexAgeActivity.class, next).setup().get();
		sexAge.findViewById(R.id.ll_sex).performClick();
		android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		android.widget.LinearLayout rows = (android.widget.LinearLayout) shadowOf(choose).getView();
		rows.getChildAt(1).performClick(); // 女
		waitFor("the sex", () -> "女".equals(sexAge.sexLabel.getText().toString()));
		assertEquals("女", created.getString("gender"));

		sexAge.submitInfo("birthday", "2001-02-03");
		waitFor("the birthday", () -> "2001-02-03".equals(sexAge.ageLabel.getText().toString()));
		assertEquals("2001-02-03", created.getString("birthday"));

		sexAge.findViewById(R.id.tv_skip).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(sexAge).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerRejectsAPhoneNumberThatIsTaken() {
		RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		type(reg, R.id.register_phone_input_phone, "13800000001");
		reg.findViewById(R.id.get_code_button).performClick();
		waitFor("the toast", () -> "该手机号已经验证过".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(reg.getCodeButton.isEnabled());
	}

	@Test
	public void verifyPhoneNumberWithFourDigitCode() {
		StubServer.store().user("1003").put("phone", "");
		loginAs("xiaogang@mail.example", "zxc12345");

		Intent start = new Intent(app, PhoneVerifyCodeActivity.class).putExtra("isCheckphone", "0");
		PhoneVerifyCodeActivity verify = Robolectric.buildActivity(PhoneVerifyCodeActivity.class, start).setup().get();
		((EditText) verify.findViewById(R.id.edt_input)).setText("13700000777");
		verify.findViewById(R.id.btn_next).performClick();
		waitFor("the code screen", () -> verify.findViewById(R.id.edt_input_1) != null);

		String code = StubServer.store().smsCode("13700000777");
		int[] boxes = {R.id.edt_input_1, R.id.edt_input_2, R.id.edt_input_3, R.id.edt_input_4};
		for (int i = 0; i < 4; i++) {
			((EditText) verify.findViewById(boxes[i])).setText(code.substring(i, i + 1));
		}
		verify.findViewById(R.id.btn_next).performClick();
		Intent main = waitForStart(verify);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("13700000777", user("1003").getString("phone"));
	}

	@Test
	public void changePasswordWithTheOldOne() {
		loginAs("xiaohong@mail.example", "qwe12345");
		ModifyPDActivity modify = Robolectric.buildActivity(ModifyPDActivity.class).setup().get();
		modify.passwordField.setText("qwe12345");
		modify.newPasswordField.setText("New45678");
		modify.repeatPasswordField.setText("New45678");
		assertTrue(modify.submitButton.isEnabled());
		modify.submitButton.performClick();
		waitFor("the new password", () -> "New45678".equals(user("1002").getString("password")));
	}

	@Test
	public void logOutFromTheAccountManager() {
		// the main screen the login lands on keeps the account in the account list
		AppConstants.loginUserInfo = null;
		Robolectric.buildActivity(MainActivity.class, loginAs("xiaoming@mail.example", "abc12345")).setup();
		waitFor("the main screen's account", () -> AppConstants.loginUserInfo != null);
		AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
		manager.findViewById(R.id.back_btn).performClick();
		Intent next = waitForStart(manager);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("exitAccount", false));
	}
}
