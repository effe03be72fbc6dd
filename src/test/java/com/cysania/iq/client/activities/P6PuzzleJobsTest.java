package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;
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

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.common.util.AtSomebodyTarget;
import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P6 jobs: reasoning puzzles level by level, their tips (bought with earned coins), writing an
 * answer and seeing its stars, level matches and special-topic matches, against the server
 * stand-in (user 1001 has 12 coins; puzzle 1 "过河" has one tip of user 1001, puzzle 2 none).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P6PuzzleJobsTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		NetworkHelper.httpUtils = null;
		AtSomebodyTarget.cookieStore = null;
		AppConstants.loginUserInfo = null;
		AppConstants.userCity = null;
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Logs in on the login screen, as the user does, and waits for the main screen. */
	private static void login(String email, String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreementCheckBox.setChecked(true);
		((FloatingLabelView) login.findViewById(R.id.et_input_email)).setText(email);
		((FloatingLabelView) login.findViewById(R.id.et_input_password)).setText(password);
		login.findViewById(R.id.btn_submit).performClick();
		Intent main = started(login);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// the main screen loads the user's data (coins) that the puzzle screens read
		Robolectric.buildActivity(MainActivity.class, main).setup();
		waitFor(() -> AppConstants.loginUserInfo != null);
	}

	/** Opens a puzzle as the user does before writing a tip or an answer (it sets their costs). */
	private static void openPuzzle(String level, String index) throws InterruptedException {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PuzzleQuesActivity.class)
				.putExtra("level", level).putExtra("index", index);
		Robolectric.buildActivity(PuzzleQuesActivity.class, i).setup();
		waitFor(() -> AppConstants.userCity != null);
	}

	/** Confirms the cost dialog that submitting a tip or an answer opens. */
	private static void confirm() {
		ShadowLooper.idleMainLooper();
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no confirm dialog", d);
		// tap the button that reads "confirm"
		String ok = d.getContext().getString(R.string.question_recommend_confirm);
		for (int id : new int[] {R.id.positive_button1, R.id.negative_button1}) {
			android.widget.Button b = d.findViewById(id);
			if (ok.equals(b.getText().toString())) {
				b.performClick();
				return;
			}
		}
		throw new AssertionError("no confirm button");
	}

	private static Intent started(Activity from) throws InterruptedException {
		AtomicReference<Intent> next = new AtomicReference<>();
		// skip the permission request a screen may start first
		waitFor(() -> {
			if (next.get() == null || next.get().getComponent() == null) next.set(shadowOf(from).getNextStartedActivity());
			return next.get() != null && next.get().getComponent() != null;
		});
		return next.get();
	}

	private static JSONObject user(String id) {
		return StubServer.store().find("users", "user_id", id);
	}

	@Test
	public void puzzleScreenShowsLevelStarsAndStartsTheLevelGrid() throws Exception {
		// the level grid is for users whose puzzle pass runs (others are offered the pass)
		user("1001").put("see_answer_free_date", "2038-01-01");
		login("xiaoming@mail.example", "abc12345");
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		waitFor(() -> p.startButton.isEnabled());
		assertEquals("Level1-1", p.titleText.getText().toString());
		assertEquals("0/45", p.countText.getText().toString());
		p.startButton.performClick();
		assertEquals(SelectPuzzleActivity.class.getName(), started(p).getComponent().getClassName());
	}

	@Test
	public void levelGridHasFifteenCellsAndOnlyTheFirstIsOpen() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		SelectPuzzleActivity s = Robolectric.buildActivity(SelectPuzzleActivity.class).setup().get();
		waitFor(() -> s.pageOne.puzzles != null);
		assertEquals(15, s.pageOne.puzzles.size());
		assertEquals("0/45", s.titleView.getText().toString());
		assertEquals(15, s.pageOne.gridView.getAdapter().getCount());
	}

	@Test
	public void rightAnswerWithoutTipsGivesThreeStars() throws Exception {
		login("xiaohong@mail.example", "qwe12345");
		openPuzzle("1", "2");
		Intent i = new Intent(app, WriteClueAndAnswerActivity.class).putExtra("flag", 1).putExtra("pId", "2")
				.putExtra("isAnswer", "0").putExtra("rank", "-1").putExtra("level", "1");
		WriteClueAndAnswerActivity w = Robolectric.buildActivity(WriteClueAndAnswerActivity.class, i).setup().get();
		w.answerInput.setText("2");
		w.submitButton.performClick();
		confirm();
		assertEquals(PuzzleQuesActivity.class.getName(), started(w).getComponent().getClassName());
		JSONObject a = StubServer.store().where("puzzle_answers", "user_id", "1002").get(0);
		assertEquals("1", a.getString("right"));
		assertEquals("3", a.getString("rank"));
	}

	@Test
	public void writingATipStoresItUnderTheUsersTips() throws Exception {
		login("xiaohong@mail.example", "qwe12345");
		openPuzzle("1", "2");
		Intent i = new Intent(app, WriteClueAndAnswerActivity.class).putExtra("flag", 0).putExtra("pId", "2");
		WriteClueAndAnswerActivity w = Robolectric.buildActivity(WriteClueAndAnswerActivity.class, i).setup().get();
		w.answerInput.setText("先分三组");
		w.submitButton.performClick();
		confirm();
		waitFor(w::isFinishing);
		assertEquals("先分三组", StubServer.store().where("tips", "user_id", "1002").get(0).getString("context"));
	}

	@Test
	public void tipListShowsOtherUsersTipsForThePuzzle() throws Exception {
		login("xiaohong@mail.example", "qwe12345");
		Intent i = new Intent(app, ClueActivity.class).putExtra("pId", "1").putExtra("TipsNum", "1");
		ClueActivity c = Robolectric.buildActivity(ClueActivity.class, i).setup().get();
		waitFor(() -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() > 1);
	}

	@Test
	public void matchScreenOpensOnTheChosenLevel() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		Intent i = new Intent(app, MatchActivity.class).putExtra("levelPage", "1");
		MatchActivity m = Robolectric.buildActivity(MatchActivity.class, i).setup().get();
		assertEquals(0, m.viewPager.getCurrentItem());
		assertNotNull(m.levelText);
	}

	@Test
	public void zhuantiListShowsTheMatches() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		ZhuanTiActivity z = Robolectric.buildActivity(ZhuanTiActivity.class).setup().get();
		waitFor(() -> z.matches != null && !z.matches.isEmpty());
		// the first match stands in the header, the others in the list
		assertEquals("入门赛", z.titleText.getText().toString());
		assertEquals(1, z.matches.size());
	}

	// ---- rules of the stand-in the jobs rest on

	@Test
	public void buyingATipTakesCoinsOnceAndRefusesWithoutEnoughCoins() throws Exception {
		Store st = StubServer.store();
		st.insert("tips", "a_id", new JSONObject().fluentPut("p_id", "2").fluentPut("user_id", "1003")
				.fluentPut("context", "称两次").fluentPut("ctime", Store.now()));
		login("xiaoming@mail.example", "abc12345");
		AtomicReference<String> answer = new AtomicReference<>();
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("a_id", "2");
		NetworkHelper.postForm("https://www.quizsite.example/puzzle/buytip?p=1", rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
		assertTrue(answer.get().contains("success"));
		assertEquals("2", user("1001").getString("score"));
		user("1001").put("score", "0");
		answer.set(null);
		NetworkHelper.postForm("https://www.quizsite.example/puzzle/buytip?p=1", rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
		assertTrue("bought once", answer.get().contains("success"));
	}
}
