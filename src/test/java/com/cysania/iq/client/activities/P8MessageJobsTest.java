package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConstants;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * P8 (issue 13): private letters, follows, blocking, giving score, albums and reminders against
 * the server stand-in, through the app's own HTTP layer and its chat screen. Seed: 小明 (1001) and
 * 小红 (1002) follow each other and share two letters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P8MessageJobsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		NetworkHelper.httpUtils = null;
		ApiClient.httpUtils = null;
		net.ellazo.SessionHttpClient.reset();
		app.common.util.AtSomebodyTarget.cookieStore = null;
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull("no answer from the server stand-in", ref.get());
		return ref.get();
	}

	private static void login(String email, String password) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("password", password);
		rp.addBodyParameter("ememberme", "1");
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		assertEquals("1", JSONObject.parseObject(await(answer)).getString("status"));
	}

	private static JSONObject get(String uri) throws InterruptedException {
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		OnSuccess ok = (json, text) -> answer.set(JSONObject.parseObject(text));
		OnFailure fail = (code, msg) -> answer.set(new JSONObject().fluentPut("status", "fail" + code));
		ApiClient.getRequest(uri, ok, fail);
		return await(answer);
	}

	private static JSONObject post(String url, String... kv) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		for (int i = 0; i < kv.length; i += 2) {
			rp.addBodyParameter(kv[i], kv[i + 1]);
		}
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(url, rp, answer::set, answer::set);
		return JSONObject.parseObject(await(answer));
	}

	// ---- jobs, from the screens ----

	/** Chat: typing a letter and tapping send stores it; the conversation then lists it. */
	@Test
	public void chatSendsALetterThatComesBackInTheConversation() throws Exception {
		// the app has been started before (the start screen clears the first-start flag)
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("to_user_id", "1002");
		intent.putExtra("to_username", "小红");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		for (int i = 0; i < 250 && chat.messageRoot == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull("the conversation did not load", chat.messageRoot);
		EditText input = chat.findViewById(com.cysania.iq.client.R.id.et_sendmessage);
		input.setText("明天一起做题");
		((Button) chat.findViewById(com.cysania.iq.client.R.id.btn_send)).performClick();

		JSONArray msgs = get("/app/message?id=1002&page=1").getJSONArray("messages");
		assertEquals("明天一起做题", msgs.getJSONObject(0).getString("context"));
	}

	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	/** Profile: the follow button on another user's profile unfollows, then follows again. */
	@Test
	public void followAndUnfollowFromTheProfile() throws Exception {
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("to_user_id", "1002");
		OtherUserInfoActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
		idleUntil(() -> profile.userInfo != null);
		assertNotNull("the profile did not load", profile.userInfo);
		profile.findViewById(com.cysania.iq.client.R.id.rl_add_friend).performClick();
		idleUntil(() -> !StubServer.store().follows("1001", "1002"));
		assertEquals(false, StubServer.store().follows("1001", "1002"));
		idleUntil(() -> !profile.followed);
		profile.findViewById(com.cysania.iq.client.R.id.rl_add_friend).performClick();
		idleUntil(() -> StubServer.store().follows("1001", "1002"));
		assertEquals(true, StubServer.store().follows("1001", "1002"));
	}

	/** Fans: the list of my fans shows 小红, who follows me. */
	@Test
	public void fansListShowsWhoFollowsMe() throws Exception {
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
		idleUntil(() -> fans.sortedModels != null);
		assertNotNull("the fans list did not load", fans.sortedModels);
		assertEquals("小红", ((com.cysania.iq.client.domain.SortModel) fans.sortedModels.get(0)).getName());
	}

	/** @me: a mention by 小红 is listed. */
	@Test
	public void atMeListShowsAMention() throws Exception {
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		StubServer.store().insert("ats", "at_id", new JSONObject().fluentPut("to_user_id", "1001").fluentPut("from_user_id", "1002")
				.fluentPut("at_to_user_id", "1001").fluentPut("at_from_user_id", "1002").fluentPut("at_qid", "1")
				.fluentPut("at_type", "question").fluentPut("type", "question").fluentPut("at_title", "看看这道题")
				.fluentPut("at_ctime", "2024-05-01 10:00:00").fluentPut("isdelete", "0"));
		AtActivity at = Robolectric.buildActivity(AtActivity.class).setup().get();
		idleUntil(() -> at.atList != null);
		assertNotNull("the @me list did not load", at.atList);
		assertEquals("看看这道题", ((com.cysania.iq.client.domain.At) at.atList.get(0)).getAt_title());
	}

	/** Albums: creating an album from the album screen stores it and lists it. */
	@Test
	public void anAlbumIsCreatedAndListed() throws Exception {
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("from_me", true).putExtra("userId", "1001");
		AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		idleUntil(() -> albums.loadingView.getVisibility() != android.view.View.VISIBLE);
		AlbumActivity.addAlbum(albums, "推理题");
		idleUntil(() -> StubServer.store().find("albums", "name", "推理题") != null);
		assertEquals("1001", StubServer.store().find("albums", "name", "推理题").getString("create_userid"));
		JSONObject listed = get("/app/album/?page=1&pagesize=20&id=1001");
		assertEquals("推理题", listed.getJSONArray("getAlbum").getJSONObject(0).getString("name"));
	}
}
