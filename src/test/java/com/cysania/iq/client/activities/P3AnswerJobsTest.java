package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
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
 * category, open one question by id, answer and get points, see the analysis (sold without VIP,
 * free for a VIP), favourite, discussion write + list, topic tag, invite, wrong-question book,
 * feedback and accuracy. User 1001 (xiaoming) has 12 coins, no VIP and has answered question 1.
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

	/** Logs in like the login screen and keeps the user record as the app does. */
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

	/** Opens a question as search, favourites and the wrong-question book do: by its id. */
	private AnswerQuestionActivity openQuestion(String qId) throws InterruptedException {
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class,
				intent(AnswerQuestionActivity.class).putExtra("from_search_q_id", qId));
		waitFor(() -> a.questionInfo != null && qId.equals(a.questionInfo.getQ_id()));
		return a;
	}

	/** Taps choice `index` (0 = A) once the choices are shown; a choice is sent at once. */
	private static void choose(AnswerQuestionActivity a, int index) throws InterruptedException {
		waitFor(() -> a.choiceContainer.getChildCount() > index && !a.isActivityAliveOrBusy());
		((Button) a.choiceContainer.getChildAt(index)).performClick();
	}

	// ---- jobs

	@Test
	public void answersQuestionsOneAfterAnotherInACategory() throws Exception {
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, intent(AnswerQuestionActivity.class).putExtra("category", 0));
		waitFor(() -> a.questionInfo != null);
		assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
		String first = a.questionInfo.getQ_id();
		a.bottomBar.performClick();
		waitFor(() -> !first.equals(a.questionInfo.getQ_id()));
	}

	@Test
	public void opensOneQuestionById() throws Exception {
		AnswerQuestionActivity a = openQuestion("3");
		assertTrue(a.idText.getText().toString().contains("3"));
		assertEquals(View.GONE, a.bottomBar.getVisibility());
	}

	@Test
	public void rightChoiceGivesCoinsAndExperience() throws Exception {
		int coins = user().getIntValue("score"), exp = user().getIntValue("exp");
		AnswerQuestionActivity a = openQuestion("3");
		choose(a, 2);
		waitFor(() -> user().getIntValue("score") == coins + 2);
		assertEquals(exp + 5, user().getIntValue("exp"));
		waitFor(() -> String.valueOf(coins + 2).equals(AppConstants.loginUserInfo.getScore()));
	}

	@Test
	public void analysisIsSoldWithoutVipAndShownToAVip() throws Exception {
		AnswerQuestionActivity a = openQuestion("5");
		a.prevContainer.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(12, user().getIntValue("score"));
		assertTrue(StubServer.store().table("paid").isEmpty());

		// FreeDateChecker's rule on the server: a free date ahead of today sees every analysis.
		user().put("see_answer_free_date", "2099-01-01");
		AppConstants.loginUserInfo.setSee_answer_free_date("2099-01-01");
		AnswerQuestionActivity b = openQuestion("6");
		b.prevContainer.performClick();
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView answer = d == null ? null : (TextView) d.findViewById(R.id.tv_ans);
			return answer != null && "C".equals(answer.getText().toString());
		});
		assertEquals(12, user().getIntValue("score"));
	}

	@Test
	public void favouriteFromTheMoreMenuIsStored() throws Exception {
		AnswerQuestionActivity a = openQuestion("2");
		a.moreMenuIcon.performClick();
		assertNotNull(a.favoritePopup);
		a.favoritePopup.getContentView().findViewById(R.id.ll_collect_ques).performClick();
		waitFor(() -> StubServer.store().find("favorites", "q_id", "2") != null);
	}

	@Test
	public void writesADiscussionAndSeesItListed() throws Exception {
		// As the answer screen opens it (QuestionDiscussActivity.start): the question and layer "-1".
		QuestionDiscussActivity d = open(QuestionDiscussActivity.class, intent(QuestionDiscussActivity.class)
				.putExtra("q_id", "1").putExtra("layernum", "-1"));
		d.writeLayout.performClick();
		Intent write = shadowOf(d).getNextStartedActivity();
		assertEquals(NewWriteComment.class.getName(), write.getComponent().getClassName());
		assertEquals("1", write.getStringExtra("gt_id"));
		NewWriteComment w = open(NewWriteComment.class, write);
		w.commentEdit.setText("先假设丙说真话，再看乙");
		w.submitButton.performClick();
		waitFor(() -> StubServer.store().find("comments", "gt_id", "1") != null);

		QuestionDiscussActivity again = open(QuestionDiscussActivity.class, intent(QuestionDiscussActivity.class)
				.putExtra("q_id", "1").putExtra("layernum", "-1"));
		waitFor(() -> again.adapter != null && again.adapter.getCount() == 1);
		assertTrue(((QuestionDisCussInfo) again.adapter.list.get(0)).getContext().contains("先假设丙说真话"));
	}

	@Test
	public void topicTagListsTheQuestionsThatShareIt() throws Exception {
		TopicTagActivity t = open(TopicTagActivity.class, intent(TopicTagActivity.class)
				.putExtra("gtt_id", "3").putExtra("gtt_name", "逻辑推理"));
		waitFor(() -> t.adapter != null && t.adapter.getCount() == 2);
		assertEquals("逻辑推理", ((TextView) t.findViewById(R.id.title_text)).getText().toString());
		t.topicListView.performItemClick(null, 0, 0);
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(AnswerQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("from_search_q_id"));
	}

	@Test
	public void invitesAFriendToAnswer() throws Exception {
		InviteAnsQuesActivity i = open(InviteAnsQuesActivity.class, intent(InviteAnsQuesActivity.class).putExtra("id", "3"));
		waitFor(() -> i.inviteAdapter != null && i.inviteAdapter.getCount() == 1);
		View row = i.inviteAdapter.getView(0, null, i.listView);
		row.findViewById(R.id.bt_invite_state).performClick();
		waitFor(() -> StubServer.store().find("invites", "fuserid", "1002") != null);
		assertEquals("3", StubServer.store().find("invites", "fuserid", "1002").getString("q_id"));
	}

	@Test
	public void wrongQuestionBookListsAWronglyAnsweredQuestion() throws Exception {
		AnswerQuestionActivity a = openQuestion("2");
		choose(a, 0);
		waitFor(() -> StubServer.store().find("answers", "q_id", "2") != null);
		MyWrongQuestionActivity m = open(MyWrongQuestionActivity.class, intent(MyWrongQuestionActivity.class).putExtra("type", "0"));
		waitFor(() -> m.questions != null && m.questions.size() == 1);
	}

	@Test
	public void reportsAWrongQuestion() throws Exception {
		WrongQuestionActivity w = open(WrongQuestionActivity.class, intent(WrongQuestionActivity.class)
				.putExtra("q_id", "2").putExtra("flag", "1"));
		if (w.captchaRequired) {
			w.captchaInput.setText("1234");
		}
		w.contentInput.setText("答案应该是C，题目里的条件不够");
		w.submitButton.performClick();
		waitFor(() -> StubServer.store().table("feedback").size() == 1);
		waitFor(() -> "提交成功，谢谢反馈".equals(toast()));
	}

	@Test
	public void accuracyShowsTheShareOfRightAnswers() throws Exception {
		CurrentUserInfo info = new CurrentUserInfo();
		info.setUa_correct_num("3");
		info.setUa_wrong_num("1");
		info.setRt_correct_num("2");
		info.setRt_wrong_num("0");
		AccuracyActivity a = open(AccuracyActivity.class, intent(AccuracyActivity.class).putExtra("mCurrentUserInfo", info));
		assertEquals("75", a.percentText.getText().toString());
		assertEquals("4", a.uaTotalText.getText().toString());
	}
}
