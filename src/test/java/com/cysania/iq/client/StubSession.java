package com.cysania.iq.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The set-up the job tests share: an online device talking to a freshly seeded server stand-in with
 * new HTTP clients (no cookies of an earlier test), a log-in as the login screen sends it, and waiting
 * on the main looper for answers that come in on other threads.
 */
public final class StubSession {

	private StubSession() {
	}

	/** Starts the stand-in with its seed data, marks the device online and drops the kept HTTP clients. */
	public static Application online() {
		Application app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		NetworkHelper.httpUtils = null;
		ApiClient.httpUtils = null;
		net.ellazo.SessionHttpClient.reset();
		AtSomebodyTarget.cookieStore = null;
		return app;
	}

	/**
	 * Stops the stand-in once no request of the app's HTTP client is queued or running (10 s at the
	 * most) and their answers have reached the screens: an answer that outlived its test would be
	 * handed to the next.
	 */
	public static void stop() {
		ThreadPoolExecutor requests;
		try {
			Field f = HttpUtils.class.getDeclaredField("EXECUTOR");
			f.setAccessible(true);
			requests = (ThreadPoolExecutor) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		for (int i = 0; i < 200; i++) { // a request still running after that is left to fail
			boolean quiet = requests.getActiveCount() == 0 && requests.getQueue().isEmpty();
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			// an answer handled just now may have sent the next request
			if (quiet && requests.getActiveCount() == 0 && requests.getQueue().isEmpty()) {
				break;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		StubServer.stop();
	}

	/** Runs the main looper until done holds (about 10 s at most). */
	public static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting for " + what, done.getAsBoolean());
	}

	public static <T> T await(AtomicReference<T> ref) {
		waitFor("an answer of the server stand-in", () -> ref.get() != null);
		return ref.get();
	}

	/** The next screen that from started, once it has started one. */
	public static Intent started(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("a started screen", () -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The next screen that from started, past the permission requests it makes on the way. */
	public static Intent screen(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("a started screen", () -> {
			if (next[0] == null || next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
			return next[0] != null && next[0].getComponent() != null;
		});
		return next[0];
	}

	/** Builds the screen that next starts, once it is the screen cls. */
	public static <T extends Activity> T open(Class<T> cls, Intent next) {
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Every text shown under root, joined by '|'. */
	public static String texts(View root) {
		StringBuilder b = new StringBuilder();
		if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
			b.append(((TextView) root).getText()).append('|');
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				b.append(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** The texts root shows: those under it when it is shown with a size, else "". */
	public static String shown(View root) {
		return root.isShown() && root.getWidth() > 0 && root.getHeight() > 0 ? texts(root) : "";
	}

	/** The view under root that is shown with just the text label. */
	public static View labelled(View root, String label) {
		View v = shownWith(root, label);
		if (v == null) throw new AssertionError("nothing shown reads " + label);
		return v;
	}

	/** The view under root that is shown with just the text label, or null while there is none. */
	public static View shownWith(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (shown(v).equals(label + "|")) return v;
		}
		return null;
	}

	/** Logs in the way the login screen posts it, keeping the session cookie in the app's client. */
	public static void login(String email, String password) {
		assertEquals("1", post(AppConstants.loginUrl, "email", email, "password", password, "ememberme", "1").getString("status"));
	}

	/** Logs in and keeps the user record where the app keeps it after a login. */
	public static void loginWithUserInfo(String email, String password) {
		login(email, password);
		AppConstants.loginUserInfo = get("/app/userinfo?p=1").toJavaObject(LoginUserInfo.class);
	}

	/** A form POST through the app's NetworkHelper; the answer parsed as JSON. */
	public static JSONObject post(String url, String... kv) {
		RequestParams rp = new RequestParams("utf-8");
		for (int i = 0; i < kv.length; i += 2) {
			rp.addBodyParameter(kv[i], kv[i + 1]);
		}
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(url, rp, answer::set, answer::set);
		return JSONObject.parseObject(await(answer));
	}

	/** A GET through the app's ApiClient; a failure comes back as status "fail" + code. */
	public static JSONObject get(String uri) {
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		ApiClient.getRequest(uri, (json, text) -> answer.set(JSONObject.parseObject(text)),
				(code, msg) -> answer.set(new JSONObject().fluentPut("status", "fail" + code)));
		return await(answer);
	}

	/** A row of the stand-in's store. */
	public static JSONObject row(String table, String field, String value) {
		return StubServer.store().find(table, field, value);
	}

	/**
	 * On the VIP screen that from has just started: buys a month of VIP up to the payment, which the
	 * payment stand-in answers "cancelled", so the order stays unpaid.
	 */
	public static void buyVipUpToThePayment(Activity from) {
		com.cysania.iq.client.activities.BuyVIPActivity vip = open(com.cysania.iq.client.activities.BuyVIPActivity.class, screen(from));
		waitFor("the VIP prices", () -> vip.priceInfo != null);
		vip.vipPurchaseView.monthButton.performClick();
		com.cysania.iq.client.activities.OrderActivty order = open(com.cysania.iq.client.activities.OrderActivty.class, screen(vip));
		order.payButton.performClick();
		waitFor("the payment's answer", () -> "支付未完成".equals(toast()));
		java.util.List<JSONObject> orders = StubServer.store().table("orders");
		assertEquals("vip", orders.get(orders.size() - 1).getString("type"));
		assertEquals("unpaid", orders.get(orders.size() - 1).getString("state"));
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** Types a code into the captcha dialog the contribute screen opens, and sends. */
	public static void typeCaptcha() {
		Dialog captcha = ShadowDialog.getLatestDialog();
		((EditText) captcha.findViewById(R.id.et_captcha)).setText("abcd");
		captcha.findViewById(R.id.bt_send).performClick();
	}
}
