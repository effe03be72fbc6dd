/*
 * Drives the answer, discussion, analysis-payment and feedback screens through Robolectric against
 * the stub server, checking the rules the app applies on its own side. Every test starts online
 * with the app's preference file cleared and user 1001 logged in. Every test ends by stopping the
 * server and clearing the static login, so no test inherits another's account. Screens are built
 * with buildActivity(...).setup(). Because the main looper is paused, results that arrive from the
 * network are awaited with waitFor before they are asserted.
 */
package com.cysania.iq.client.activities;

import android.app.Application;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.cysania.iq.client.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.SoftReference;

import app.config.AppConstants;
import app.dialog.ViewAnswerConfirmListener;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the answering jobs rest on, in the app's own code: how the answer screen shows a wrong or
 * repeated answer and keeps the score, the coin check before paying for an analysis, and the checks the
 * feedback screen makes before and after sending. User 1001 (xiaoming) has 12 coins, no VIP and has
 * answered question 1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnswerRulesTest {

	private Application app;

	@Before
	public void setUp() {
		// online() also returns the Application, which the helpers use to build intents and read
		// string resources.
		app = online();
		// The preference file is emptied before logging in, so nothing a previous test stored
		// there carries over.
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear().commit();
		// The account this loads into AppConstants.loginUserInfo is what the score assertions
		// below read.
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		stop();
		// loginUserInfo is static and outlives every activity, so leaving it set would start the
		// next test already logged in.
		AppConstants.loginUserInfo = null;
	}

	/**
	 * Opens the answer screen on one question by id, as a search result does. It returns only once
	 * that question, and not some earlier one, is the one loaded.
	 */
	private AnswerQuestionActivity openQuestion(String qId) {
		AnswerQuestionActivity a = Robolectric.buildActivity(AnswerQuestionActivity.class,
				new Intent(app, AnswerQuestionActivity.class).putExtra("from_search_q_id", qId)).setup().get();
		waitFor("the question", () -> a.questionInfo != null && qId.equals(a.questionInfo.getQ_id()));
		return a;
	}

	private static void choose(AnswerQuestionActivity a, int index) {
		// Clicking before the buttons exist would fail on the index. Clicking while
		// isActivityAliveOrBusy is still true could hit a screen that is still loading, so both
		// conditions are awaited.
		waitFor("the choices", () -> a.choiceContainer.getChildCount() > index && !a.isActivityAliveOrBusy());
		((Button) a.choiceContainer.getChildAt(index)).performClick();
	}

	/**
	 * Opens feedback on question 2 with the given flag and types the text. The captcha is filled
	 * only when the screen asks for one, so the helper serves both cases.
	 */
	private WrongQuestionActivity feedback(String flag, String text) {
		WrongQuestionActivity w = Robolectric.buildActivity(WrongQuestionActivity.class,
				new Intent(app, WrongQuestionActivity.class).putExtra("q_id", "2").putExtra("flag", flag)).setup().get();
		if (w.captchaRequired) {
			w.captchaInput.setText("1234");
		}
		w.contentInput.setText(text);
		return w;
	}

	@Test
	public void aWrongAnswerShowsTheLossAndARepeatedOneOnlyAToast() {
		AnswerQuestionActivity a = openQuestion("2");
		choose(a, 0);
		// Choice 0 of question 2 is wrong: the kept score goes from 12 to 10, and the loss dialog
		// stays showing.
		waitFor("the kept score after the loss", () -> "10".equals(AppConstants.loginUserInfo.getScore()));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Its button shares the question.
		Button share = ShadowDialog.getLatestDialog().findViewById(R.id.bt_share_ques);
		assertEquals("分享题目", share.getText().toString());
		// Clicking share on the loss dialog replaces it with the share dialog, whose moments entry
		// must then be found.
		share.performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_moment));

		// Toasts are reset so that toast() below can only see the one raised by the repeated
		// answer.
		ShadowToast.reset();
		// Question 1 is already answered by 1001, so answering it again only raises str_612 and
		// leaves the score at 10.
		choose(openQuestion("1"), 1);
		waitFor("the repeat toast", () -> app.getString(R.string.str_612).equals(toast()));
		assertEquals("10", AppConstants.loginUserInfo.getScore());
	}

	@Test
	public void aFilterThatFindsNoQuestionSaysSoAndStopsAsking() {
		// The category extra starts a run of questions from that category. Its first question here
		// is 7.
		AnswerQuestionActivity a = Robolectric.buildActivity(AnswerQuestionActivity.class,
				new Intent(app, AnswerQuestionActivity.class).putExtra("category", 1)).setup().get();
		waitFor("the first question", () -> a.questionInfo != null && "7".equals(a.questionInfo.getQ_id()));
		// Nothing in 侦探推理 has five stars: the stand-in answers an empty list.
		a.moreButton.performClick();
		a.radioStar5.performClick();
		a.popupConfirmButton.performClick();
		// The empty result raises str_904. The spinner must be hidden and question 7 kept on
		// screen, so the screen does not keep loading.
		waitFor("the message", () -> app.getString(R.string.str_904).equals(toast()));
		assertEquals(android.view.View.GONE, a.loadingSpinner.getVisibility());
		assertEquals("7", a.questionInfo.getQ_id());
	}

	@Test
	public void aCommentShowsItsTextUnlessItsAuthorIsSilenced() {
		// Marking 1002 silent in the store makes the comment inserted next come from a silenced
		// author.
		row("users", "user_id", "1002").put("silent", "true");
		// This comment sits on floor 2 and is listed first. Its text must be replaced by the
		// silenced notice, while the other comment keeps its own text.
		StubServer.store().insert("comments", "c_id", new com.alibaba.fastjson.JSONObject().fluentPut("type", "question")
				.fluentPut("gt_id", "3").fluentPut("from_user_id", "1002").fluentPut("context", "我觉得是12")
				.fluentPut("layer", "2").fluentPut("ctime", "2024-04-13 09:30:00").fluentPut("vote", "5"));
		AnswerQuestionActivity a = openQuestion("3");
		a.bottomPraiseLayout.performClick();
		// started(a) takes the intent the click launched, so the discussion screen is built with
		// the same extras the app passed.
		QuestionDiscussActivity d = Robolectric.buildActivity(QuestionDiscussActivity.class, started(a)).setup().get();
		waitFor("the discussion", () -> d.adapter != null && d.adapter.getCount() == 2);
		assertEquals("已被禁言", text(d, 0));
		assertEquals("这题是斐波那契数列", text(d, 1));
	}

	private static String text(QuestionDiscussActivity d, int row) {
		// Each row is rendered through the adapter and its comment text trimmed, so the check
		// compares what the row would display.
		return ((android.widget.TextView) d.adapter.getView(row, null, d.listView).findViewById(R.id.tv_comment_content)).getText().toString().trim();
	}

	@Test
	public void anAnalysisIsPaidOnlyWithEnoughCoins() {
		// The confirm button of the price dialog, as DialogManager wires it: 12 coins pay 10.
		AnswerQuestionActivity a = openQuestion("5");
		// The confirm listener is built directly with a shown dialog, a soft reference to the
		// screen and a price of 10. Its onClick is then called as the dialog button would call it.
		new ViewAnswerConfirmListener(new AlertDialog.Builder(a).show(), new SoftReference<>(a), 10).onClick(null);
		// 12 coins minus the price of 10 leaves 2, and the store gets a paid row for question 5.
		waitFor("the kept score after paying", () -> "2".equals(AppConstants.loginUserInfo.getScore()));
		assertNotNull(row("paid", "q_id", "5"));

		// 2 coins left: the app refuses before asking the server.
		AnswerQuestionActivity b = openQuestion("6");
		// With 2 coins against a price of 10, the refusal is immediate: str_614 is asserted
		// without waiting, no paid row exists and the stored score stays 2.
		new ViewAnswerConfirmListener(new AlertDialog.Builder(b).show(), new SoftReference<>(b), 10).onClick(null);
		assertEquals(app.getString(R.string.str_614), toast());
		assertNull(row("paid", "q_id", "6"));
		assertEquals(2, row("users", "user_id", "1001").getIntValue("score"));
	}

	@Test
	public void feedbackIsCheckedBeforeSendingAndTooFewCoinsKeepTheScreenOpen() {
		// A text this short is refused with str_543 before connectivity is even looked at.
		feedback("1", "太短了").submitButton.performClick();
		assertEquals(app.getString(R.string.str_543), toast());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Giving the active network an empty capability set makes the app see no connection. A
		// valid text is then refused with str_1581, and the feedback table stays empty.
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
		feedback("1", "答案应该是C，题目里的条件不够").submitButton.performClick();
		assertEquals(app.getString(R.string.str_1581), toast());
		assertTrue(StubServer.store().table("feedback").isEmpty());
		online();
		login("xiaoming@mail.example", "abc12345");

		// Clearing a doubt costs more coins than 1001 has: the server refuses and the screen stays.
		row("users", "user_id", "1001").put("score", "5");
		WrongQuestionActivity w = feedback("0", "请管理员讲一下这道题的思路");
		w.clearCheckBox.setChecked(true);
		w.submitButton.performClick();
		// The refusal shows as the submit button enabled again and the progress view no longer
		// visible. The screen must not finish, and no feedback may be stored.
		waitFor("the refusal", () -> w.submitButton.isEnabled() && w.progressView.getVisibility() != android.view.View.VISIBLE);
		assertFalse(w.isFinishing());
		assertTrue(StubServer.store().table("feedback").isEmpty());
	}
}
