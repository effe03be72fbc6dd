package com.cysania.iq.client.activities;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;

/**
 * P8 (issue 13): private letters, follows, blocking, giving score, albums and reminders against
 * the server stand-in, through the app's own HTTP layer and its chat screen. Seed: 小明 (1001) and
 * 小红 (1002) follow each other and share two letters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P8MessageJobsTest {

	@Before
	public void setUp() {
		online();
		// the app has been started before (the start screen clears the first-start flag)
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	// ---- jobs, from the screens ----

	/** Chat: typing a letter and tapping send stores it; the conversation then lists it. */
	@Test
	public void chatSendsALetterThatComesBackInTheConversation() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("to_user_id", "1002");
		intent.putExtra("to_username", "小红");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		waitFor("the conversation", () -> chat.messageRoot != null);
		EditText input = chat.findViewById(com.cysania.iq.client.R.id.et_sendmessage);
		input.setText("明天一起做题");
		((Button) chat.findViewById(com.cysania.iq.client.R.id.btn_send)).performClick();

		JSONArray msgs = get("/app/message?id=1002&page=1").getJSONArray("messages");
		assertEquals("明天一起做题", msgs.getJSONObject(0).getString("context"));
	}

	/** Profile: the follow button on another user's profile unfollows, then follows again. */
	@Test
	public void followAndUnfollowFromTheProfile() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("to_user_id", "1002");
		OtherUserInfoActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
		waitFor("the profile", () -> profile.userInfo != null);
		profile.findViewById(com.cysania.iq.client.R.id.rl_add_friend).performClick();
		waitFor("the unfollow", () -> !StubServer.store().follows("1001", "1002") && !profile.followed);
		profile.findViewById(com.cysania.iq.client.R.id.rl_add_friend).performClick();
		waitFor("the follow", () -> StubServer.store().follows("1001", "1002"));
	}

	/** Fans: the list of my fans shows 小红, who follows me. */
	@Test
	public void fansListShowsWhoFollowsMe() {
		FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
		waitFor("the fans list", () -> fans.sortedModels != null);
		assertEquals("小红", ((com.cysania.iq.client.domain.SortModel) fans.sortedModels.get(0)).getName());
	}

	/** @me: a mention by 小红 is listed. */
	@Test
	public void atMeListShowsAMention() {
		StubServer.store().insert("ats", "at_id", new JSONObject().fluentPut("to_user_id", "1001").fluentPut("from_user_id", "1002")
				.fluentPut("at_to_user_id", "1001").fluentPut("at_from_user_id", "1002").fluentPut("at_qid", "1")
				.fluentPut("at_type", "question").fluentPut("type", "question").fluentPut("at_title", "看看这道题")
				.fluentPut("at_ctime", "2024-05-01 10:00:00").fluentPut("isdelete", "0"));
		AtActivity at = Robolectric.buildActivity(AtActivity.class).setup().get();
		waitFor("the @me list", () -> at.atList != null);
		assertEquals("看看这道题", ((com.cysania.iq.client.domain.At) at.atList.get(0)).getAt_title());
	}

	/** Albums: creating an album from the album screen stores it and lists it. */
	@Test
	public void anAlbumIsCreatedAndListed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("from_me", true).putExtra("userId", "1001");
		AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		waitFor("the album list", () -> albums.loadingView.getVisibility() != android.view.View.VISIBLE);
		AlbumActivity.addAlbum(albums, "推理题");
		waitFor("the album", () -> row("albums", "name", "推理题") != null);
		assertEquals("1001", row("albums", "name", "推理题").getString("create_userid"));
		JSONObject listed = get("/app/album/?page=1&pagesize=20&id=1001");
		assertEquals("推理题", listed.getJSONArray("getAlbum").getJSONObject(0).getString("name"));
	}
}
