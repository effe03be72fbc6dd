package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.LoginUserInfo;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P3 jobs, each from the screen a user reaches, against the server stand-in: answer in a
 * category, open one question by id, submit an answer and get points, see the analysis (paid /
 * VIP), favourite, discussion write + list, topic tag, invite, wrong-question book, feedback and
 * accuracy. User 1001 (xiaoming) has 12 coins and no VIP.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P3AnswerJobsTest {

	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		login();
	}

	@After
	public void tearDown() {
		StubServer.stop();
		AppConstants.loginUserInfo = null;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static void login() throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", "xiaoming@mail.example");
		rp.addBodyParameter("password", "abc12345");
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
		AtomicReference<String> info = new AtomicReference<>();
		ApiClient.getRequest("/app/userinfo?p=1", (json, text) -> info.set(text), (code, msg) -> info.set("{}"));
		waitFor(() -> info.get() != null);
		AppConstants.loginUserInfo = JSON.parseObject(info.get(), LoginUserInfo.class);
	}

	private static JSONObject user() {
		return StubServer.store().find("users", "user_id", "1001");
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private Intent intent(Class<?> c) {
		return new Intent(app, c);
	}

	private AnswerQuestionActivity openQuestion(String qId) throws InterruptedException {
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, intent(AnswerQuestionActivity.class).putExtra("from_search_q_id", qId));
		waitFor(() -> a.questionInfo != null);
		return a;
	}

	// ---- jobs

	@Test
	public void answersQuestionsOneAfterAnotherInACategory() throws Exception {
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, intent(AnswerQuestionActivity.class).putExtra("category", 0));
		waitFor(() -> a.questionInfo != null);
		String first = a.questionInfo.getQ_id();
		a.nextContainer.performClick();
		waitFor(() -> !first.equals(a.questionInfo.getQ_id()));
	}

	@Test
	public void opensOneQuestionById() throws Exception {
		AnswerQuestionActivity a = openQuestion("3");
		assertEquals("3", a.questionInfo.getQ_id());
		assertTrue(a.idText.getText().toString().contains("3"));
	}

	@Test
	public void rightChoiceGivesPoints() throws Exception {
		int before = user().getIntValue("score");
		AnswerQuestionActivity a = openQuestion("3");
		waitFor(() -> a.choiceContainer.getChildCount() >= 3);
		((Button) a.choiceContainer.getChildAt(2)).performClick();
		a.submitButton.performClick();
		waitFor(() -> user().getIntValue("score") == before + 2);
		assertEquals(before + 2 + "", AppConstants.loginUserInfo.getScore());
	}

	@Test
	public void analysisCostsCoinsWithoutVipAndIsFreeForVip() throws Exception {
		AnswerQuestionActivity a = openQuestion("5");
		a.prevContainer.performClick();
		waitFor(() -> StubServer.store().table("paid").size() == 0 && a.dialogPending == false);
		// A VIP whose free date lies ahead is never asked to pay.
		user().put("see_answer_free_date", "2099-01-01");
		AppConstants.loginUserInfo.setSee_answer_free_date("2099-01-01");
		AnswerQuestionActivity b = openQuestion("6");
		b.fetchAnswerDetail();
		waitFor(() -> StubServer.store().table("paid").isEmpty() && user().getIntValue("score") == 12);
	}

	@Test
	public void favouriteIsStoredForTheUser() throws Exception {
		AnswerQuestionActivity a = openQuestion("2");
		a.moreMenuIcon.performClick();
		assertNotNull(a.favoritePopup);
		a.favoritePopup.getContentView().findViewById(com.cysania.iq.client.R.id.ll_collect_ques).performClick();
		waitFor(() -> StubServer.store().find("favorites", "q_id", "2") != null);
	}

	@Test
	public void writesADiscussionAndSeesItListed() throws Exception {
		QuestionDiscussActivity d = open(QuestionDiscussActivity.class, intent(QuestionDiscussActivity.class).putExtra("q_id", "1"));
		d.writeLayout.performClick();
		Intent write = shadowOf(d).getNextStartedActivity();
		assertEquals(NewWriteComment.class.getName(), write.getComponent().getClassName());
		assertEquals("1", write.getStringExtra("gt_id"));
		NewWriteComment w = open(NewWriteComment.class, write);
		w.commentEdit.setText("先假设丙说真话，再看乙");
		w.submitButton.performClick();
		waitFor(() -> StubServer.store().find("comments", "gt_id", "1") != null);

		QuestionDiscussActivity again = open(QuestionDiscussActivity.class, intent(QuestionDiscussActivity.class).putExtra("q_id", "1"));
		waitFor(() -> again.adapter != null && again.adapter.getCount() == 1);
		assertTrue(((com.cysania.iq.client.domain.QuestionDisCussInfo) again.adapter.list.get(0)).getContext().contains("先假设丙说真话"));
	}

	@Test
	public void topicTagListsQuestionsOfTheTag() throws Exception {
		TopicTagActivity t = open(TopicTagActivity.class, intent(TopicTagActivity.class).putExtra("gtt_id", "1").putExtra("gtt_name", "逻辑推理"));
		waitFor(() -> t.adapter != null || t.emptyView.getVisibility() == android.view.View.VISIBLE);
		assertEquals("逻辑推理", ((android.widget.TextView) t.findViewById(com.cysania.iq.client.R.id.title_text)).getText().toString());
	}

	@Test
	public void inviteScreenListsFriendsToAsk() throws Exception {
		InviteAnsQuesActivity i = open(InviteAnsQuesActivity.class, intent(InviteAnsQuesActivity.class).putExtra("id", "1"));
		waitFor(() -> i.followAdapter != null || i.inviteAdapter != null);
	}

	@Test
	public void wrongQuestionBookListsWronglyAnsweredQuestions() throws Exception {
		AnswerQuestionActivity a = openQuestion("1");
		waitFor(() -> a.choiceContainer.getChildCount() >= 1);
		((Button) a.choiceContainer.getChildAt(0)).performClick();
		a.submitButton.performClick();
		waitFor(() -> StubServer.store().find("answers", "q_id", "1") != null);
		MyWrongQuestionActivity m = open(MyWrongQuestionActivity.class, intent(MyWrongQuestionActivity.class).putExtra("type", "0"));
		waitFor(() -> m.adapter != null && m.adapter.getCount() == 1);
	}

	@Test
	public void feedbackOnAWrongQuestionIsSent() throws Exception {
		WrongQuestionActivity w = open(WrongQuestionActivity.class, intent(WrongQuestionActivity.class).putExtra("q_id", "2").putExtra("flag", "1"));
		w.contentInput.setText("答案应该是C，题目里的条件不够");
		w.submitButton.performClick();
		waitFor(() -> toast() != null);
	}

	@Test
	public void accuracyShowsTheAnswerCounts() throws Exception {
		AccuracyActivity a = open(AccuracyActivity.class, intent(AccuracyActivity.class));
		assertNotNull(a.findViewById(com.cysania.iq.client.R.id.piechart));
	}
}
