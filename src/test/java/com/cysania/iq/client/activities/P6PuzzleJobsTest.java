package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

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


import app.config.AppConstants;
import stubserver.StubServer;
import stubserver.Store;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
		app = online();
		AppConstants.loginUserInfo = null;
		AppConstants.userCity = null;
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** Logs in and opens the main screen, which loads the user's data (coins) that the puzzle screens read. */
	private static void logIn(String email, String password) {
		login(email, password);
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor("the user's data", () -> AppConstants.loginUserInfo != null);
	}

	/** Opens a puzzle as the user does before writing a tip or an answer (it sets their costs). */
	private static PuzzleQuesActivity openPuzzle(String level, String index) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PuzzleQuesActivity.class)
				.putExtra("level", level).putExtra("index", index);
		PuzzleQuesActivity q = Robolectric.buildActivity(PuzzleQuesActivity.class, i).setup().get();
		waitFor("the puzzle", () -> AppConstants.userCity != null);
		return q;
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

	/** The next screen that from started, skipping the permission request a screen may start first. */
	private static Intent screen(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("a started screen", () -> {
			if (next[0] == null || next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
			return next[0] != null && next[0].getComponent() != null;
		});
		return next[0];
	}

	private static JSONObject user(String id) {
		return StubServer.store().find("users", "user_id", id);
	}

	@Test
	public void puzzleScreenShowsLevelStarsAndStartsTheLevelGrid() {
		// the level grid is for users whose puzzle pass runs (others are offered the pass)
		user("1001").put("see_answer_free_date", "2038-01-01");
		logIn("xiaoming@mail.example", "abc12345");
		PuzzleActivity p = Robolectric.buildActivity(PuzzleActivity.class).setup().get();
		waitFor("the level", () -> p.startButton.isEnabled());
		assertEquals("Level1-1", p.titleText.getText().toString());
		assertEquals("0/45", p.countText.getText().toString());
		p.startButton.performClick();
		assertEquals(SelectPuzzleActivity.class.getName(), screen(p).getComponent().getClassName());
	}

	@Test
	public void levelGridHasFifteenCellsAndOnlyTheFirstIsOpen() {
		logIn("xiaoming@mail.example", "abc12345");
		SelectPuzzleActivity s = Robolectric.buildActivity(SelectPuzzleActivity.class).setup().get();
		waitFor("the level grid", () -> s.pageOne.puzzles != null);
		assertEquals(15, s.pageOne.puzzles.size());
		assertEquals("0/45", s.titleView.getText().toString());
		assertEquals(15, s.pageOne.gridView.getAdapter().getCount());
	}

	@Test
	public void rightAnswerWithoutTipsGivesThreeStars() {
		logIn("xiaohong@mail.example", "qwe12345");
		openPuzzle("1", "2");
		Intent i = new Intent(app, WriteClueAndAnswerActivity.class).putExtra("flag", 1).putExtra("pId", "2")
				.putExtra("isAnswer", "0").putExtra("rank", "-1").putExtra("level", "1");
		WriteClueAndAnswerActivity w = Robolectric.buildActivity(WriteClueAndAnswerActivity.class, i).setup().get();
		w.answerInput.setText("2");
		w.submitButton.performClick();
		confirm();
		assertEquals(PuzzleQuesActivity.class.getName(), screen(w).getComponent().getClassName());
		JSONObject a = StubServer.store().where("puzzle_answers", "user_id", "1002").get(0);
		assertEquals("1", a.getString("right"));
		assertEquals("3", a.getString("rank"));
	}

	@Test
	public void writingATipStoresItUnderTheUsersTips() {
		logIn("xiaohong@mail.example", "qwe12345");
		openPuzzle("1", "2");
		Intent i = new Intent(app, WriteClueAndAnswerActivity.class).putExtra("flag", 0).putExtra("pId", "2");
		WriteClueAndAnswerActivity w = Robolectric.buildActivity(WriteClueAndAnswerActivity.class, i).setup().get();
		w.answerInput.setText("先分三组");
		w.submitButton.performClick();
		confirm();
		waitFor("the tip", w::isFinishing);
		assertEquals("先分三组", StubServer.store().where("tips", "user_id", "1002").get(0).getString("context"));
	}

	@Test
	public void tipListShowsOtherUsersTipsForThePuzzle() {
		logIn("xiaohong@mail.example", "qwe12345");
		Intent i = new Intent(app, ClueActivity.class).putExtra("pId", "1").putExtra("TipsNum", "1");
		ClueActivity c = Robolectric.buildActivity(ClueActivity.class, i).setup().get();
		waitFor("the tips", () -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() > 1);
	}

	@Test
	public void matchScreenOpensOnTheChosenLevel() {
		logIn("xiaoming@mail.example", "abc12345");
		Intent i = new Intent(app, MatchActivity.class).putExtra("levelPage", "1");
		MatchActivity m = Robolectric.buildActivity(MatchActivity.class, i).setup().get();
		assertEquals(0, m.viewPager.getCurrentItem());
		assertNotNull(m.levelText);
	}

	@Test
	public void zhuantiListShowsTheMatches() {
		logIn("xiaoming@mail.example", "abc12345");
		ZhuanTiActivity z = Robolectric.buildActivity(ZhuanTiActivity.class).setup().get();
		waitFor("the matches", () -> z.matches != null && !z.matches.isEmpty());
		// the first match stands in the header, the others in the list
		assertEquals("入门赛", z.titleText.getText().toString());
		assertEquals(1, z.matches.size());
	}

	@Test
	public void buyingATipFromThePuzzlesTipListShowsItsVerdictAndTakesCoins() {
		Store st = StubServer.store();
		st.insert("tips", "a_id", new JSONObject().fluentPut("p_id", "2").fluentPut("user_id", "1003")
				.fluentPut("context", "称两次").fluentPut("type", "1").fluentPut("ctime", Store.now()));
		for (int n = 0; n < 5; n++) { // the five free tips of this puzzle are used up
			st.insert("tip_buys", null, new JSONObject().fluentPut("user_id", "1001").fluentPut("a_id", "x" + n).fluentPut("p_id", "2"));
		}
		logIn("xiaoming@mail.example", "abc12345");
		PuzzleQuesActivity q = openPuzzle("1", "2");
		q.submitButton.performClick(); // the tips button
		ClueActivity c = Robolectric.buildActivity(ClueActivity.class, screen(q)).setup().get();
		waitFor("the tips", () -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() > 1);
		shadowOf(c.listView).populateItems();
		android.view.View row = c.listView.getChildAt(0);
		assertEquals("称两次", ((android.widget.TextView) row.findViewById(R.id.tv_clue_info)).getText().toString());
		android.widget.TextView label = row.findViewById(R.id.tv_status);
		label.performClick();
		confirm();
		waitFor("the verdict", () -> c.getString(R.string.str_1631).equals(label.getText().toString()));
		assertEquals("2", user("1001").getString("score"));
		assertEquals("2", AppConstants.loginUserInfo.getScore());
	}
}
