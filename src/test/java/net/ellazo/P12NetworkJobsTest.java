package net.ellazo;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.interfaces.ReLoginSuccess;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * P12 (issue 4 and the session job): the app's HTTP clients against the server stand-in.
 * Login with a right and a wrong password, a call that needs the session, the session shared by
 * SessionHttpClient, and the automatic re-login after the server forgot the session.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P12NetworkJobsTest {

	@Before
	public void setUp() {
		online();
		XUtilsHelper.setmHttpUtilsNull();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void onlyTheRightPasswordOpensASessionForLaterCalls() {
		assertEquals("passwordwrong", post(AppConstants.loginUrl, "email", "xiaoming@mail.example", "password", "wrong-pass",
				"ememberme", "1").getString("status"));
		assertEquals("guest", get("/app/userinfo?p=1").getString("status"));

		JSONObject login = post(AppConstants.loginUrl, "email", "xiaoming@mail.example", "password", "abc12345", "ememberme", "1");
		assertEquals("1", login.getString("status"));
		assertEquals("1001", login.getString("uid"));
		JSONObject me = get("/app/userinfo?p=1");
		assertEquals("success", me.getString("status"));
		assertEquals("小明", me.getString("username"));
		assertEquals(false, NetworkHelper.getSessionId().isEmpty());
	}

	@Test
	public void sessionClientCarriesTheSessionOfTheLogin() {
		login("xiaohong@mail.example", "qwe12345");
		SessionHttpClient.reset();
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		SessionHttpClient.getRequest(AppConstants.userInfoUrl, (json, text) -> answer.set(json), null);
		assertEquals("小红", await(answer).getString("username"));
	}

	@Test
	public void reLoginWithTheSavedAccountAfterTheServerDroppedTheSession() {
		SharedPreUtils.putString("currentUserName", "xiaogang@mail.example");
		SharedPreUtils.putLoginPwd("zxc12345");
		StubServer.store().sessions.clear();

		AtomicReference<String> before = new AtomicReference<>();
		XUtilsHelper.get(null, AppConstants.userInfoUrl, (SuccessResult) before::set);
		assertEquals("guest", JSONObject.parseObject(await(before)).getString("status"));

		AtomicReference<String> relogin = new AtomicReference<>();
		XUtilsHelper.reLogin((ReLoginSuccess) relogin::set);
		assertEquals("1", JSONObject.parseObject(await(relogin)).getString("status"));

		AtomicReference<String> after = new AtomicReference<>();
		XUtilsHelper.get(null, AppConstants.userInfoUrl, (SuccessResult) after::set);
		assertEquals("小刚", JSONObject.parseObject(await(after)).getString("username"));
	}

	@Test
	public void anUnknownPathReportsCodeTwoAndWithoutNetworkNothingIsSentAndTheCodeIsZero() {
		AtomicReference<Integer> code = new AtomicReference<>();
		ApiClient.getRequest("/no/such/path", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		assertEquals(Integer.valueOf(2), await(code));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
		code.set(null);
		ApiClient.getRequest("/app/userinfo?p=1", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		assertEquals(Integer.valueOf(0), code.get());
	}
}
