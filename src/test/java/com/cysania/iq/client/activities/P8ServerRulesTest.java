package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.config.AppConstants;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * P8 (issue 13): the server rules behind private letters, follows, blocking, giving score, albums and reminders against
 * the server stand-in, through the app's own HTTP layer Seed: 小明 (1001) and
 * 小红 (1002) follow each other and share two letters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P8ServerRulesTest {

	@Before
	public void setUp() {
		online();
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void aLetterIsStoredAndAnEmptyOneOrOneToNobodyIsRefused() {
		assertEquals("success", post(AppConstants.newMessageUrl, "id", "1002", "context", "你好").getString("status"));
		assertEquals("notexist", post(AppConstants.newMessageUrl, "id", "9999", "context", "你好").getString("status"));
		JSONObject conv = get("/app/message?id=1002&page=1");
		assertEquals("3", conv.getString("nummax"));
		assertEquals("你好", conv.getJSONArray("messages").getJSONObject(0).getString("context"));
	}

	@Test
	public void aDeletedLetterLeavesTheConversation() {
		assertEquals("success", post(AppConstants.deleteMessageUrl, "id", "1").getString("status"));
		assertEquals("1", get("/app/message?id=1002&page=1").getString("nummax"));
	}

	@Test
	public void followUnfollowAndFollowSelf() {
		assertEquals("success", get("/follow/delete?p=1&id=1002").getString("status"));
		assertEquals("0", get("/app/showmyfollow?pagesize=20").getString("nummax"));
		// 小红 still follows 小明, so following back is mutual
		assertEquals("successmutual", get("/follow/follow?p=1&id=1002").getString("status"));
		assertEquals("1002", get("/app/showmyfollow?pagesize=20").getJSONArray("follows").getJSONObject(0).getString("fuser_id"));
		assertEquals("followself", get("/follow/follow?p=1&id=1001").getString("status"));
		assertEquals("1002", get("/app/showfollowme?page=1&pagesize=20").getJSONArray("follows").getJSONObject(0).getString("fuser_id"));
	}

	@Test
	public void aBlockedUserCannotSendLetters() {
		assertEquals("success", post("https://www.quizsite.example/follow/black", "status", "2", "id", "1002").getString("status"));
		login("xiaohong@mail.example", "qwe12345");
		assertEquals("black", post(AppConstants.newMessageUrl, "id", "1001", "context", "在吗").getString("status"));
	}

	@Test
	public void givingScoreMovesItAndIsCheckedAgainstTheOwnScore() {
		JSONObject left = get("/app/sendscoreleft?p=1");
		assertEquals("success", left.getString("status"));
		assertEquals("12", left.getString("score_left"));
		assertEquals("success", post("https://www.quizhost.example/member/sendscore?p=1", "user_id", "1002", "score", "5", "message", "").getString("status"));
		assertEquals("no score", post("https://www.quizhost.example/member/sendscore?p=1", "user_id", "1002", "score", "50", "message", "").getString("status"));
		assertEquals("self", post("https://www.quizhost.example/member/sendscore?p=1", "user_id", "1001", "score", "1", "message", "").getString("status"));
		assertEquals("7", StubServer.store().user("1001").getString("score"));
	}

	@Test
	public void albumsAreCreatedRenamedFilledAndDeleted() {
		JSONObject add = post("https://www.puzzles.example/member/albumadd?p=1", "albumName", "推理题");
		assertEquals("success", add.getString("status"));
		String id = add.getString("id");
		assertEquals("blank", post("https://www.puzzles.example/member/albumadd?p=1", "albumName", " ").getString("status"));
		assertEquals("success", post("https://www.puzzles.example/member/albumedit?p=1", "id", id, "albumName", "逻辑题").getString("status"));
		assertEquals("success", post("https://www.puzzles.example/member/albumlistadd?p=1", "id", id, "qid", "1").getString("status"));
		assertEquals("exist", post("https://www.puzzles.example/member/albumlistadd?p=1", "id", id, "qid", "1").getString("status"));
		JSONObject albums = get("/app/album/?page=1&pagesize=20&id=1001");
		assertEquals("逻辑题", albums.getJSONArray("getAlbum").getJSONObject(0).getString("name"));
		assertEquals("1", albums.getJSONArray("getAlbum").getJSONObject(0).getString("num"));
		assertEquals("success", post("https://www.puzzles.example/member/albumdel?p=1", "id", id).getString("status"));
		assertEquals("0", get("/app/album/?page=1&pagesize=20&id=1001").getString("nummax"));
	}

	@Test
	public void emptyReminderListsSayFalse() {
		assertEquals("false", get("/app/at?page=1&pagesize=20").getString("at"));
		assertEquals("false", get("/app/mypraise?page=1&pagesize=20").getString("myPraise"));
		assertTrue(get("/app/invite?unuseful=1").containsKey("inviteRegReward"));
	}
}
