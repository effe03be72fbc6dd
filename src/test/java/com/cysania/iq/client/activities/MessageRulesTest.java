package com.cysania.iq.client.activities;

import android.content.Intent;
import android.widget.EditText;

import com.cysania.iq.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConstants;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;

/**
 * How the app's chat and profile screens handle a letter or a gift of score that is empty or that
 * the server refuses. Seed: 小明 (1001, 12 coins) and 小红 (1002) follow each other and share two letters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageRulesTest {

	@Before
	public void setUp() {
		online();
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		stop();
		AppConstants.loginUserInfo = null;
	}

	private static ChatActivity chat(String to) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("to_user_id", to).putExtra("to_username", "小红");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		waitFor("the conversation", () -> chat.messageRoot != null);
		return chat;
	}

	private static void send(ChatActivity chat, String text) {
		ShadowToast.reset();
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	@Test
	public void anEmptyLetterIsNotSentAndABlockedOneIsToldSo() {
		ChatActivity c = chat("1002");
		send(c, "");
		assertEquals(c.getString(R.string.str_625), toast());
		assertEquals(2, StubServer.store().table("messages").size());

		// 小红 blocks 小明: the chat says so
		StubServer.store().insert("blacks", null, new com.alibaba.fastjson.JSONObject()
				.fluentPut("user_id", "1002").fluentPut("black_id", "1001"));
		send(c, "在吗");
		waitFor("the blocked toast", () -> "你已被该用户拉黑,不能发私信".equals(toast()));

		// no user 9999: a chat without letters sends at once (its own callback), and says there is no such user
		ChatActivity none = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ChatActivity.class).putExtra("to_user_id", "9999").putExtra("to_username", "小红")).setup().get();
		send(none, "在吗");
		waitFor("the no-such-user toast", () -> none.getString(R.string.str_627).equals(toast()));
		assertEquals(2, StubServer.store().table("messages").size());
	}

	@Test
	public void givingScoreShowsWhatTheServerAnswered() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class).putExtra("to_user_id", "1002");
		OtherUserInfoActivity profile = Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
		waitFor("the profile", () -> profile.userInfo != null);
		// what the give-score dialog hands on: more than 1001 has, then 5 coins
		new OtherUserProfileCallback(profile, 0).getString("50", "");
		waitFor("the refusal", () -> profile.getString(R.string.str_1287).equals(toast()));
		new OtherUserProfileCallback(profile, 0).getString("5", "");
		waitFor("the thanks", () -> profile.getString(R.string.str_1283).equals(toast()));
		assertEquals("7", row("users", "user_id", "1001").getString("score"));
	}
}
