package com.cysania.iq.client.activities;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.CollectQuesInfo;
import com.cysania.iq.client.domain.InviteRoot;
import com.cysania.iq.client.domain.Invitelist;
import com.cysania.iq.client.domain.QuestionDiscussRoot;
import com.cysania.iq.client.domain.Questions;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * P3 rules the answering jobs rest on, asked of the server stand-in the way the app's network
 * layer (NetworkHelper.postForm) asks: a GBK form POST through xUtils' HttpUtils that keeps the
 * session cookie of the login: the next question of a category, answer checking with its score and
 * experience changes, the analysis being free / paid / VIP-free, favourites, discussion and the
 * wrong-question book. User 1001 (xiaoming) starts with 12 coins and no VIP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P3AnswerRulesTest {

	private static final String HOST = AppConstants.host;
	/** The session cookie, kept as NetworkHelper keeps it in AtSomebodyTarget.cookieStore. */
	private static BasicCookieStore cookies;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.store().reset();
		cookies = new BasicCookieStore();
		RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear().commit();
		post(AppConstants.loginUrl, "email", "xiaoming@mail.example", "password", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Posts the key/value pairs as the screens do and returns the raw answer. */
	private static String post(String url, String... kv) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		for (int i = 0; i < kv.length; i += 2) {
			rp.addBodyParameter(kv[i], kv[i + 1]);
		}
		HttpUtils http = new HttpUtils();
		http.configResponseTextCharset("gbk");
		((DefaultHttpClient) http.getHttpClient()).setCookieStore(cookies);
		AtomicReference<String> answer = new AtomicReference<>();
		http.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				answer.set(info.result);
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				answer.set("{\"status\":\"neterror\"}");
			}
		});
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	private static JSONObject json(String url, String... kv) throws InterruptedException {
		return JSON.parseObject(post(url, kv));
	}

	private static JSONObject user() {
		return StubServer.store().find("users", "user_id", "1001");
	}

	private static JSONObject answer(String qId, String given) throws InterruptedException {
		return json(HOST + "/index/commentdeal?p=1", "action", "comment", "isanswer", "1", "id", qId, "context", given);
	}

	@Test
	public void nextQuestionStaysInItsCategoryAndWrapsRound() throws Exception {
		String first = post(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "0");
		JSONObject q = first.trim().startsWith("[") ? JSON.parseArray(first).getJSONObject(0) : JSON.parseObject(first);
		assertEquals("3", q.getString("q_id"));
		String after = post(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "3");
		JSONObject q2 = after.trim().startsWith("[") ? JSON.parseArray(after).getJSONObject(0) : JSON.parseObject(after);
		assertEquals("4", q2.getString("q_id"));
		String wrapped = post(AppConstants.getSingleQuestionnew, "tag", "数学计算", "q_id", "4");
		JSONObject q3 = wrapped.trim().startsWith("[") ? JSON.parseArray(wrapped).getJSONObject(0) : JSON.parseObject(wrapped);
		assertEquals("3", q3.getString("q_id"));
	}

	@Test
	public void rightAnswerGivesCoinsAndExperienceOnce() throws Exception {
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
	public void wrongAnswerCostsCoinsButNeverBelowZero() throws Exception {
		int score = user().getIntValue("score");
		JSONObject r = answer("2", "A");
		assertEquals("wrong", r.getString("status"));
		assertEquals(score - 2, user().getIntValue("score"));
		user().put("score", "1");
		assertEquals("wrong", answer("4", "7").getString("status"));
		assertEquals(0, user().getIntValue("score"));
	}

	@Test
	public void analysisIsSoldUnlessAnsweredPaidOrVip() throws Exception {
		JSONObject locked = json(HOST + "/index/showanswernew?p=1", "q_id", "5");
		assertEquals("success", locked.getString("status"));
		assertEquals("10", locked.getString("answerpay"));
		assertEquals("buy", json(HOST + "/index/showanswertrue?p=1", "q_id", "5").getString("status"));

		// Paying needs enough coins: 12 coins buy it once, leaving 2.
		assertEquals("success", json(HOST + "/index/payforshowanswer?p=1", "q_id", "5").getString("status"));
		assertEquals(2, user().getIntValue("score"));
		assertEquals("show", json(HOST + "/index/showanswernew?p=1", "q_id", "5").getString("status"));
		assertEquals("scoreover", json(HOST + "/index/payforshowanswer?p=1", "q_id", "6").getString("status"));

		// A VIP whose free date lies ahead sees every analysis; an expired one does not.
		user().put("see_answer_free_date", "2099-01-01");
		assertEquals("show", json(HOST + "/index/showanswernew?p=1", "q_id", "6").getString("status"));
		user().put("see_answer_free_date", "2000-01-01");
		assertEquals("success", json(HOST + "/index/showanswernew?p=1", "q_id", "6").getString("status"));
	}

	@Test
	public void favouritesAndWrongBookListTheUsersQuestions() throws Exception {
		assertEquals("success", json(HOST + "/index/commentdeal?p=1", "action", "collect", "id", "2").getString("status"));
		String fav = post(AppConstants.favoriteListUrl, "page", "1", "pagesize", "10");
		assertEquals("2", JSON.parseObject(fav, CollectQuesInfo.class).getQuestions().get(0).getQ_id());

		answer("2", "A");
		answer("3", "C");
		JSONObject wrong = json(AppConstants.wrongQuestionsUrl, "type", "0", "page", "1");
		List<Questions> list = JSON.parseObject(wrong.toJSONString(), CollectQuesInfo.class).getQuestions();
		assertEquals(1, list.size());
		assertEquals("2", list.get(0).getQ_id());
	}

	@Test
	public void feedbackNeedsTenCharactersAndClearingADoubtCostsCoins() throws Exception {
		assertEquals("error", json(config.AppConfig.feedbackUrl, "contents", "太短了", "cleardoubts", "0").getString("status"));
		assertEquals("success", json(config.AppConfig.feedbackUrl, "contents", "答案C才对，题目条件不够充分", "cleardoubts", "0").getString("status"));
		assertEquals(1, StubServer.store().table("feedback").size());

		user().put("score", "5");
		assertEquals("scoreover", json(config.AppConfig.feedbackUrl, "contents", "请管理员讲一下这道题的思路", "cleardoubts", "1").getString("status"));
		user().put("score", "30");
		assertEquals("success", json(config.AppConfig.feedbackUrl, "contents", "请管理员讲一下这道题的思路", "cleardoubts", "1").getString("status"));
		assertEquals(10, user().getIntValue("score"));
	}

	@Test
	public void topicTagListsTheQuestionsOfItsCategoryNewestFirst() throws Exception {
		JSONObject tag = JSON.parseArray(post(AppConstants.getSingleQuestion.replace("{q_id}", "1"))).getJSONObject(0)
				.getJSONArray("topicTag").getJSONObject(0);
		assertEquals("逻辑推理", tag.getString("gtt_name"));
		JSONObject page = json(HOST + "/topic/" + tag.getString("gtt_id") + "/?isjson=1&page=1&pagesize=30&sort=new");
		assertEquals("逻辑推理", page.getString("gtt_name"));
		assertEquals("2", page.getString("nummax"));
		assertEquals("2", page.getJSONArray("questions").getJSONObject(0).getString("q_id"));
		assertEquals("error", json(HOST + "/topic/99/?isjson=1&page=1").getString("status"));
	}

	@Test
	public void anInvitedFriendIsListedAsInvitedForThatQuestionOnly() throws Exception {
		assertEquals(0, json(HOST + "/app/invitelist?p=1", "question_id", "3").getJSONArray("invitelist").size());
		assertEquals("success", json(HOST + "/app/invitequestion?p=1", "question_id", "3", "fuserid", "1002").getString("status"));
		List<Invitelist> invited = JSON.parseObject(post(HOST + "/app/invitelist?p=1", "question_id", "3"), InviteRoot.class).getInvitelist();
		assertEquals(1, invited.size());
		assertEquals("1002", invited.get(0).getUqi_fuserid());
		assertEquals(0, json(HOST + "/app/invitelist?p=1", "question_id", "4").getJSONArray("invitelist").size());
	}

	@Test
	public void discussionNeedsTextAndListsWhatWasWritten() throws Exception {
		assertEquals("error", json(HOST + "/index/commentdeal?p=1", "action", "comment", "id", "1", "context", " ").getString("status"));
		assertEquals("success", json(HOST + "/index/commentdeal?p=1", "action", "comment", "id", "1", "context", "先假设丙说真话").getString("status"));
		String listed = post(AppConstants.commentUrl, "q_id", "1", "id", "1", "page", "1");
		QuestionDiscussRoot root = JSON.parseObject(listed, QuestionDiscussRoot.class);
		assertEquals(1, root.getComments().size());
		assertEquals("先假设丙说真话", root.getComments().get(0).getContext());
	}
}
