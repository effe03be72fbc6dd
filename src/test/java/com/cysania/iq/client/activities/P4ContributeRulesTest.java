package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONArray;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * P4 (issue 9): the server rules behind contributing and reviewing questions, through the app's own HTTP layer
 * against the server stand-in. Seed: 小明 (1001, level 2) writes, 小红 (1002, level 2) reviews, 小刚 (1003,
 * level 0) may not review.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P4ContributeRulesTest {

	@Before
	public void setUp() {
		online();
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** The form ProvideQuesActivity.submitQuestion posts for a fill-in question (type "0"). */
	private static JSONObject contribute(String content) {
		String[] kv = new String[2 * 24 + 22];
		String[] fixed = {"context", content, "ismatch", "0", "process", "先看规律再填空。", "main_tag", "逻辑推理",
				"sub_tag", "演绎推理", "new_tag", "", "yuanchuang_apply", "1", "copyright", "0", "tips", "想想数列",
				"answer", "天地", "age", "2"};
		System.arraycopy(fixed, 0, kv, 0, fixed.length);
		String pool = "山水火木金土日月风云雨雪花草鸟鱼虫马牛羊狗猫龙虎";
		for (int i = 0; i < 24; i++) {
			kv[fixed.length + 2 * i] = "wronganswer" + i;
			kv[fixed.length + 2 * i + 1] = String.valueOf(pool.charAt(i));
		}
		return post(config.AppConfig.URL_ADD_QUES, kv);
	}

	private static JSONArray mine(String state) {
		JSONObject page = post(AppConstants.myQuestionsUrl, "page", "1", "pagesize", "20", "showquery", state);
		assertEquals("success", page.getString("status"));
		return "false".equals(page.getString("myquestions")) ? new JSONArray() : page.getJSONArray("myquestions");
	}

	private static String reviewNext(String action) {
		JSONObject next = post("https://www.quizsite.example/index/inspectq?p=1", "inspect_type", "");
		assertEquals("1", next.getString("inspect_q_num"));
		String id = next.getJSONArray("question").getJSONObject(0).getString("qc_id");
		assertEquals("success", post("https://www.quizsite.example/app/inspect?p=1", "id", id, "action", action).getString("status"));
		return id;
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void aContributedQuestionWaitsForReviewAndAnApprovalPublishesItForGood() {
		assertEquals("success", contribute("1 2 4 8 下一个是几？").getString("status"));
		assertEquals(1, mine("uninspect").size());
		assertEquals(0, mine("pass").size());
		login("xiaohong@mail.example", "qwe12345");
		String id = reviewNext("-1");
		// nothing left to review, and the reviewer got a point
		assertEquals("0", post("https://www.quizsite.example/index/inspectq?p=1", "inspect_type", "").getString("inspect_q_num"));
		assertEquals("21", StubServer.store().user("1002").getString("score"));
		login("xiaoming@mail.example", "abc12345");
		assertEquals(id, mine("pass").getJSONObject(0).getString("q_id"));
		assertEquals(0, mine("uninspect").size());
		assertEquals("40", StubServer.store().user("1001").getString("exp"));
		assertNotNull(StubServer.store().find("questions", "q_id", id));
		// a passed question can be neither edited nor deleted
		assertEquals("noedit", get("/index/edit?p=1&question=" + id).getString("status"));
		assertEquals("error", post("https://www.quizsite.example/index/delq?p=1", "delqid", id).getString("status"));
	}

	@Test
	public void aDeclineKeepsReasonAndCommentAndOnlySavingKeepsItDeclined() {
		contribute("第一题：猜一个字");
		login("xiaohong@mail.example", "qwe12345");
		String id = reviewNext("3");
		assertEquals("success", post("https://www.quizsite.example/index/inspectcommentdeal?p=1", "q_id", id,
				"action", "comment", "ic_context", "和第5题重复").getString("status"));
		login("xiaoming@mail.example", "abc12345");
		JSONObject declined = mine("decline").getJSONObject(0);
		assertEquals("3", declined.getString("inspect_reason"));
		assertEquals("和第5题重复", declined.getString("inspect_morereason"));
		// "只保存" (status -1) keeps the edited question among the declined ones
		assertEquals("success", post("https://www.quizsite.example/index/edit?p=1&question=" + id, "context", "改过的题目",
				"ismatch", "5", "main_tag", "其他", "sub_tag", "综合", "process", "开放题的解析", "status", "-1").getString("status"));
		assertEquals("改过的题目", mine("decline").getJSONObject(0).getString("qc_context"));
		assertEquals(0, mine("uninspect").size());
	}

	@Test
	public void reviewRulesOwnQuestionsLowLevelAndSkipping() {
		contribute("自己的题");
		// the author is not offered the own question
		assertEquals("0", post("https://www.quizsite.example/index/inspectq?p=1", "inspect_type", "").getString("inspect_q_num"));
		login("xiaogang@mail.example", "zxc12345");
		assertEquals("error", post("https://www.quizsite.example/index/inspectq?p=1", "inspect_type", "").getString("status"));
		login("xiaohong@mail.example", "qwe12345");
		reviewNext("4");
		// skipped: still waiting, but not offered to the same reviewer again
		assertEquals("0", post("https://www.quizsite.example/index/inspectq?p=1", "inspect_type", "").getString("inspect_q_num"));
		login("xiaoming@mail.example", "abc12345");
		assertEquals(1, mine("uninspect").size());
	}

	@Test
	public void anIncompleteQuestionOrAGuestIsRefused() {
		assertEquals("error", post(config.AppConfig.URL_ADD_QUES, "context", "", "ismatch", "0").getString("status"));
		assertEquals("error", post(config.AppConfig.URL_ADD_QUES, "context", "有内容", "ismatch", "4", "main_tag", "其他",
				"sub_tag", "综合", "chooseanswer", "C", "choosetext[]", "只有一个选项").getString("status"));
		online();
		assertEquals("guest", contribute("没登录写的题").getString("status"));
	}

	@Test
	public void theWritingScreensGetTheScoreTableAndGeneratedDistractors() {
		assertEquals("10", get("/index/add?p=1").getString("scoreExpTimes"));
		JSONObject wrong = post("https://www.quizsite.example/index/autogeneratewronganswer/", "answer", "AB", "question", "x");
		assertEquals(24, wrong.getJSONArray("data").size());
		assertTrue(!wrong.getJSONArray("data").contains("A"));
	}
}
