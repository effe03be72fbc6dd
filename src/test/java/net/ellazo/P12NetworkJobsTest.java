package net.ellazo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.interfaces.ReLoginSuccess;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		// every test starts with fresh clients (no cookies)
		NetworkHelper.httpUtils = null;
		ApiClient.httpUtils = null;
		SessionHttpClient.reset();
		app.common.util.AtSomebodyTarget.cookieStore = null;
		XUtilsHelper.setmHttpUtilsNull();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** Runs the main looper until the answer came (the clients answer on the main thread). */
	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull("no answer from the server stand-in", ref.get());
		return ref.get();
	}

	private static String login(String email, String password) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("password", password);
		rp.addBodyParameter("ememberme", "1");
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		return await(answer);
	}

	private static JSONObject userInfo() throws InterruptedException {
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		OnSuccess ok = (json, text) -> answer.set(json);
		OnFailure fail = (code, msg) -> answer.set(new JSONObject().fluentPut("status", "fail" + code));
		ApiClient.getRequest("/app/userinfo?p=1", ok, fail);
		return await(answer);
	}

	@Test
	public void loginWithTheRightPasswordOpensASessionForLaterCalls() throws Exception {
		JSONObject login = JSONObject.parseObject(login("xiaoming@mail.example", "abc12345"));
		assertEquals("1", login.getString("status"));
		assertEquals("1001", login.getString("uid"));

		JSONObject me = userInfo();
		assertEquals("success", me.getString("status"));
		assertEquals("小明", me.getString("username"));
		assertEquals(false, NetworkHelper.getSessionId().isEmpty());
	}

	@Test
	public void loginWithAWrongPasswordIsRefusedAndLeavesAGuest() throws Exception {
		JSONObject login = JSONObject.parseObject(login("xiaoming@mail.example", "wrong-pass"));
		assertEquals("passwordwrong", login.getString("status"));

		assertEquals("guest", userInfo().getString("status"));
	}

	@Test
	public void sessionClientCarriesTheSessionOfTheLogin() throws Exception {
		login("xiaohong@mail.example", "qwe12345");
		SessionHttpClient.reset();
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		SessionHttpClient.getRequest(AppConstants.userInfoUrl, (json, text) -> answer.set(json), null);
		assertEquals("小红", await(answer).getString("username"));
	}

	@Test
	public void reLoginWithTheSavedAccountAfterTheServerDroppedTheSession() throws Exception {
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
	public void withoutNetworkNothingIsSentAndTheCallerGetsCodeZero() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
		AtomicReference<Integer> code = new AtomicReference<>();
		ApiClient.getRequest("/app/userinfo?p=1", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		assertEquals(Integer.valueOf(0), code.get());
	}

	@Test
	public void anUnknownPathReportsAServerErrorWithCodeTwo() throws Exception {
		AtomicReference<Integer> code = new AtomicReference<>();
		ApiClient.getRequest("/no/such/path", (json, text) -> code.set(-1), (c, msg) -> code.set(c));
		assertEquals(Integer.valueOf(2), await(code));
	}
}
