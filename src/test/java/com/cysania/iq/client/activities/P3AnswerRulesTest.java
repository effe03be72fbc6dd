package com.cysania.iq.client.activities;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.CollectQuesInfo;
import com.cysania.iq.client.domain.InviteRoot;
import com.cysania.iq.client.domain.Invitelist;
import com.cysania.iq.client.domain.QuestionDiscussRoot;
import com.cysania.iq.client.domain.Questions;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;

/**
 * P3 rules the answering jobs rest on, asked of the server stand-in the way the app's network
 * layer (NetworkHelper.postForm, StubSession.post) asks: a GBK form POST that keeps the
 * session cookie of the login: the next question of a category, answer checking with its score and
 * experience changes, the analysis being free / paid / VIP-free, favourites, discussion and the
 * wrong-question book. User 1001 (xiaoming) starts with 12 coins and no VIP.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P3AnswerRulesTest {

	private static final String HOST = AppConstants.host;

	@Before
	public void setUp() {
		online().getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear().commit();
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** Posts the key/value pairs as the screens do (NetworkHelper.postForm) and returns the raw answer. */
	private static String raw(String url, String... kv) {
		RequestParams rp = new RequestParams("utf-8");
		for (int i = 0; i < kv.length; i += 2) {
			rp.addBodyParameter(kv[i], kv[i + 1]);
		}
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(url, rp, answer::set, answer::set);
		return await(answer);
	}

	private static JSONObject user() {
		return row("users", "user_id", "1001");
	}

	private static JSONObject answer(String qId, String given) {
		return post(HOST + "/index/commentdeal?p=1", "action", "comment", "isanswer", "1", "id", qId, "context", given);
	}

	@Test
	public void nextQuestionStaysInItsCategoryAndWrapsRound() {
		String first = raw(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "0");
		JSONObject q = first.trim().startsWith("[") ? JSON.parseArray(first).getJSONObject(0) : JSON.parseObject(first);
		assertEquals("3", q.getString("q_id"));
		String after = raw(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "3");
		JSONObject q2 = after.trim().startsWith("[") ? JSON.parseArray(after).getJSONObject(0) : JSON.parseObject(after);
		assertEquals("4", q2.getString("q_id"));
		String wrapped = raw(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "4");
		JSONObject q3 = wrapped.trim().startsWith("[") ? JSON.parseArray(wrapped).getJSONObject(0) : JSON.parseObject(wrapped);
		assertEquals("3", q3.getString("q_id"));
	}

	@Test
	public void rightAnswerGivesCoinsAndExperienceOnce() {
		int score = user().getIntValue("score");
		JSONObject r = answer("3", "c");
		assertEquals("success", r.getString("status"));
		assertEquals("2", r.getString("score"));
		assertEquals("5", r.getString("exp"));
		assertEquals(score + 2, user().getIntValue("score"));
		assertEquals("repeat", answer("3", "C").getString("status"));
		assertEquals(score + 2, user().getIntValue("score"));
	}

	@Test
	public void wrongAnswerCostsCoinsButNeverBelowZero() {
		int score = user().getIntValue("score");
		JSONObject r = answer("2", "A");
		assertEquals("wrong", r.getString("status"));
		assertEquals(score - 2, user().getIntValue("score"));
		user().put("score", "1");
		assertEquals("wrong", answer("4", "7").getString("status"));
		assertEquals(0, user().getIntValue("score"));
	}

	@Test
	public void analysisIsSoldUnlessAnsweredPaidOrVip() {
		JSONObject locked = post(HOST + "/index/showanswernew?p=1", "q_id", "5");
		assertEquals("success", locked.getString("status"));
		assertEquals("10", locked.getString("answerpay"));
		assertEquals("buy", post(HOST + "/index/showanswertrue?p=1", "q_id", "5").getString("status"));

		// Paying needs enough coins: 12 coins buy it once, leaving 2.
		assertEquals("success", post(HOST + "/index/payforshowanswer?p=1", "q_id", "5").getString("status"));
		assertEquals(2, user().getIntValue("score"));
		assertEquals("show", post(HOST + "/index/showanswernew?p=1", "q_id", "5").getString("status"));
		assertEquals("scoreover", post(HOST + "/index/payforshowanswer?p=1", "q_id", "6").getString("status"));

		// A VIP whose free date lies ahead sees every analysis; an expired one does not.
		user().put("see_answer_free_date", "2099-01-01");
		assertEquals("show", post(HOST + "/index/showanswernew?p=1", "q_id", "6").getString("status"));
		user().put("see_answer_free_date", "2000-01-01");
		assertEquals("success", post(HOST + "/index/showanswernew?p=1", "q_id", "6").getString("status"));
	}

	@Test
	public void favouritesAndWrongBookListTheUsersQuestions() {
		assertEquals("success", post(HOST + "/index/commentdeal?p=1", "action", "collect", "id", "2").getString("status"));
		String fav = raw(AppConstants.favoriteListUrl, "page", "1", "pagesize", "10");
		assertEquals("2", JSON.parseObject(fav, CollectQuesInfo.class).getQuestions().get(0).getQ_id());

		answer("2", "A");
		answer("3", "C");
		JSONObject wrong = post(AppConstants.wrongQuestionsUrl, "type", "0", "page", "1");
		List<Questions> list = JSON.parseObject(wrong.toJSONString(), CollectQuesInfo.class).getQuestions();
		assertEquals(1, list.size());
		assertEquals("2", list.get(0).getQ_id());
	}

	@Test
	public void feedbackNeedsTenCharactersAndClearingADoubtCostsCoins() {
		assertEquals("error", post(config.AppConfig.feedbackUrl, "contents", "太短了", "cleardoubts", "0").getString("status"));
		assertEquals("success", post(config.AppConfig.feedbackUrl, "contents", "答案C才对，题目条件不够充分", "cleardoubts", "0").getString("status"));
		assertEquals(1, StubServer.store().table("feedback").size());

		user().put("score", "5");
		assertEquals("scoreover", post(config.AppConfig.feedbackUrl, "contents", "请管理员讲一下这道题的思路", "cleardoubts", "1").getString("status"));
		user().put("score", "30");
		assertEquals("success", post(config.AppConfig.feedbackUrl, "contents", "请管理员讲一下这道题的思路", "cleardoubts", "1").getString("status"));
		assertEquals(10, user().getIntValue("score"));
	}

	@Test
	public void topicTagListsTheQuestionsOfItsCategoryNewestFirst() {
		JSONObject tag = JSON.parseArray(raw(AppConstants.getSingleQuestion.replace("{q_id}", "1"))).getJSONObject(0)
				.getJSONArray("topicTag").getJSONObject(0);
		assertEquals("逻辑推理", tag.getString("gtt_name"));
		JSONObject page = post(HOST + "/topic/" + tag.getString("gtt_id") + "/?isjson=1&page=1&pagesize=30&sort=new");
		assertEquals("逻辑推理", page.getString("gtt_name"));
		assertEquals("2", page.getString("nummax"));
		assertEquals("2", page.getJSONArray("questions").getJSONObject(0).getString("q_id"));
		assertEquals("error", post(HOST + "/topic/99/?isjson=1&page=1").getString("status"));
	}

	@Test
	public void anInvitedFriendIsListedAsInvitedForThatQuestionOnly() {
		assertEquals(0, post(HOST + "/app/invitelist?p=1", "question_id", "3").getJSONArray("invitelist").size());
		assertEquals("success", post(HOST + "/app/invitequestion?p=1", "question_id", "3", "fuserid", "1002").getString("status"));
		List<Invitelist> invited = JSON.parseObject(raw(HOST + "/app/invitelist?p=1", "question_id", "3"), InviteRoot.class).getInvitelist();
		assertEquals(1, invited.size());
		assertEquals("1002", invited.get(0).getUqi_fuserid());
		assertEquals(0, post(HOST + "/app/invitelist?p=1", "question_id", "4").getJSONArray("invitelist").size());
	}

	@Test
	public void discussionNeedsTextAndListsWhatWasWritten() {
		assertEquals("error", post(HOST + "/index/commentdeal?p=1", "action", "comment", "id", "1", "context", " ").getString("status"));
		assertEquals("success", post(HOST + "/index/commentdeal?p=1", "action", "comment", "id", "1", "context", "先假设丙说真话").getString("status"));
		String listed = raw(AppConstants.commentUrl, "q_id", "1", "id", "1", "page", "1");
		QuestionDiscussRoot root = JSON.parseObject(listed, QuestionDiscussRoot.class);
		assertEquals(1, root.getComments().size());
		assertEquals("先假设丙说真话", root.getComments().get(0).getContext());
	}
}
