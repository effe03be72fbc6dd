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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import app.config.AppConstants;
import page.PageFactory;
import stubserver.StubServer;
import stubserver.Store;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Puzzle jobs: reasoning puzzles level by level, their tips (bought with earned coins), writing an
 * answer and seeing its stars, level matches and special-topic matches, against the server
 * stand-in (user 1001 has 12 coins; puzzle 1 "过河" has one tip of user 1001, puzzle 2 none; matches 1
 * "入门赛" and 2 "进阶赛" of level 1 have ten questions each).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PuzzleJobsTest {

	private Context app;

	@Before
	public void setUp() {
		app = online();
		AppConstants.loginUserInfo = null;
		AppConstants.userCity = null;
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		// a user who already allowed notifications: no permission screen comes up over the one under test
		shadowOf((android.app.Application) app).grantPermissions("android.permission.POST_NOTIFICATIONS");
		PageFactory.cache = null;
	}

	@After
	public void tearDown() {
		stop();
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

	private static JSONObject user(String id) {
		return StubServer.store().find("users", "user_id", id);
	}

	/** The main screen's find tab, where the puzzle, match and special-topic tiles stand. */
	private static MainActivity findTab() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.rl_tabTwo).performClick();
		return m;
	}

	/** Opens the screen a tap on the find tab's tile starts. */
	private static <T extends Activity> T tile(int id, Class<T> cls) {
		MainActivity m = findTab();
		PageFactory.getPage(2, m).view.findViewById(id).performClick();
		return open(cls, screen(m));
	}

	private static int drawable(View v, int id) {
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The level grid the puzzle tile's start button opens (for users whose puzzle pass runs). */
	private static ActivityController<SelectPuzzleActivity> levelGrid(PuzzleActivity p) {
		waitFor("the level", () -> p.startButton.isEnabled() && shown(p.startButton).equals("开始猜谜|"));
		p.startButton.performClick();
		ActivityController<SelectPuzzleActivity> c = Robolectric.buildActivity(SelectPuzzleActivity.class, screen(p)).setup();
		waitFor("the level grid", () -> c.get().pageOne.adapter != null && c.get().pageOne.gridView.getChildCount() == 15);
		return c;
	}

	/** Taps the grid's cell at position and opens the screen it starts. */
	private static <T extends Activity> T cell(SelectPuzzleActivity s, int position, Class<T> cls) {
		s.pageOne.gridView.performItemClick(s.pageOne.gridView.getChildAt(position), position, position);
		return open(cls, screen(s));
	}

	private static String puzzleText(PuzzleQuesActivity q) {
		waitFor("the puzzle", () -> q.submitButton.isEnabled());
		return shadowOf(q.webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void thePuzzlesVipDialogBuysVipUpToThePayment() {
		// user 1001 has no VIP, so the puzzle tile's start button offers it; a lapsed VIP the same
		for (String freeDate : new String[] {"0000-00-00", "2020-01-01"}) {
			user("1001").put("see_answer_free_date", freeDate);
			AppConstants.loginUserInfo = null;
			logIn("xiaoming@mail.example", "abc12345");
			PuzzleActivity p = tile(R.id.rl_find_puzzle, PuzzleActivity.class);
			waitFor("the level", () -> p.startButton.isEnabled());
			p.startButton.performClick();
			Dialog offer = ShadowDialog.getLatestDialog();
			assertTrue(texts(offer.getWindow().getDecorView()).contains("这一关需要开通会员后才能进入"));
			Button open = offer.findViewById(R.id.negative_button1);
			assertEquals("开通", open.getText().toString());
			open.performClick();
			buyVipUpToThePayment(p);
		}
	}

	@Test
	public void playingPuzzlesLevelByLevelFromTheFindTab() {
		// user 1001 solved puzzle 1 of level 1 with two stars; puzzle 2 is open, the others locked
		StubServer.store().insert("puzzle_answers", null, JSONObject.parseObject(
				"{\"user_id\":\"1001\",\"p_id\":\"1\",\"answer\":\"7\",\"right\":\"1\",\"rank\":\"2\",\"day\":\"2024-01-01\"}"));
		user("1001").put("see_answer_free_date", "2038-01-01");
		logIn("xiaoming@mail.example", "abc12345");
		PuzzleActivity p = tile(R.id.rl_find_puzzle, PuzzleActivity.class);
		waitFor("the level", () -> p.startButton.isEnabled());
		assertEquals("Level1-2", p.titleText.getText().toString());
		assertEquals("2/45", p.countText.getText().toString());
		SelectPuzzleActivity s = levelGrid(p).get();
		assertEquals("2/45", s.titleView.getText().toString());
		View solved = s.pageOne.gridView.getChildAt(0), open = s.pageOne.gridView.getChildAt(1), locked = s.pageOne.gridView.getChildAt(2);
		assertEquals("1", ((TextView) solved.findViewById(R.id.tv_level_num)).getText().toString());
		assertEquals(R.drawable.icon_star_small_12, drawable(solved, R.id.img_two));
		assertEquals(R.drawable.icon_star_grey_small_12, drawable(solved, R.id.img_three));
		assertEquals("2", ((TextView) open.findViewById(R.id.tv_level_num)).getText().toString());
		assertFalse(open.findViewById(R.id.puzzle_question_lock).isShown());
		assertTrue(locked.findViewById(R.id.puzzle_question_lock).isShown());
		assertFalse(locked.findViewById(R.id.tv_level_num).isShown());

		s.pageOne.gridView.performItemClick(locked, 2, 2);
		assertEquals(s.getString(R.string.lock_tip), toast());
		assertEquals(null, shadowOf(s).getNextStartedActivity());
		// a solved puzzle shows its result, and from there the puzzle again
		PuzzleResultActivity r = cell(s, 0, PuzzleResultActivity.class);
		assertEquals("答对了，获得两颗星\n再接再厉", r.resultText.getText().toString());
		assertEquals(R.drawable.icon_bigbigstar_orange, drawable(r.getWindow().getDecorView(), R.id.star2));
		assertEquals("查看题目", r.retryButton.getText().toString());
		r.retryButton.performClick();
		assertTrue(puzzleText(open(PuzzleQuesActivity.class, screen(r))).contains("狼、羊和白菜"));
		// the open cell starts the next puzzle
		PuzzleQuesActivity next = cell(s, 1, PuzzleQuesActivity.class);
		assertTrue(puzzleText(next).contains("9个球"));
		assertEquals("写答案", next.hintButton.getText().toString());
		assertEquals("看提示", next.submitButton.getText().toString());
	}

	@Test
	public void rightAnswerWithoutTipsGivesThreeStarsAndOpensTheNextCell() {
		user("1002").put("see_answer_free_date", "2038-01-01");
		logIn("xiaohong@mail.example", "qwe12345");
		ActivityController<SelectPuzzleActivity> grid = levelGrid(tile(R.id.rl_find_puzzle, PuzzleActivity.class));
		PuzzleQuesActivity q = cell(grid.get(), 0, PuzzleQuesActivity.class);
		puzzleText(q);
		q.hintButton.performClick(); // write the answer
		WriteClueAndAnswerActivity w = open(WriteClueAndAnswerActivity.class, screen(q));
		w.answerInput.setText("7");
		w.submitButton.performClick();
		confirm();
		// the puzzle comes again, answered
		PuzzleQuesActivity again = open(PuzzleQuesActivity.class, screen(w));
		assertTrue(puzzleText(again).contains("狼、羊和白菜"));
		assertEquals("3", PuzzleQuesActivity.rank);

		grid.pause().resume();
		SelectPuzzleActivity s = grid.get();
		waitFor("the solved cell", () -> s.pageOne.puzzles != null && s.pageOne.gridView.getChildCount() == 15
				&& drawable(s.pageOne.gridView.getChildAt(0), R.id.img_three) == R.drawable.icon_star_small_12);
		assertEquals("3/45", s.titleView.getText().toString());
		assertFalse(s.pageOne.gridView.getChildAt(1).findViewById(R.id.puzzle_question_lock).isShown());
		assertEquals("完美，获得三颗星", cell(s, 0, PuzzleResultActivity.class).resultText.getText().toString());
	}

	@Test
	public void readingBuyingAndWritingTipsAndSeeingMyTips() {
		StubServer.store().insert("tips", "a_id", new JSONObject().fluentPut("p_id", "1").fluentPut("user_id", "1003")
				.fluentPut("context", "先带羊").fluentPut("type", "1").fluentPut("ctime", Store.now()));
		user("1002").put("see_answer_free_date", "2038-01-01");
		logIn("xiaohong@mail.example", "qwe12345");
		PuzzleQuesActivity q = cell(levelGrid(tile(R.id.rl_find_puzzle, PuzzleActivity.class)).get(), 0, PuzzleQuesActivity.class);
		puzzleText(q);
		q.submitButton.performClick(); // the tips
		ClueActivity c = open(ClueActivity.class, screen(q));
		waitFor("the tips", () -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() > 2);
		assertEquals("再收集 5 条线索即可揭晓答案", c.tipsText.getText().toString());
		shadowOf(c.listView).populateItems();
		View row = c.listView.getChildAt(1);
		assertEquals("先带羊", ((TextView) row.findViewById(R.id.tv_clue_info)).getText().toString());
		TextView label = row.findViewById(R.id.tv_status);
		assertEquals(c.getString(R.string.str_1624), label.getText().toString());
		label.performClick();
		confirm();
		waitFor("the verdict", () -> c.getString(R.string.str_1631).equals(label.getText().toString()));
		assertEquals("20", user("1002").getString("score")); // one of the five free tips

		assertEquals("写线索", c.actionButton.getText().toString());
		c.actionButton.performClick();
		WriteClueAndAnswerActivity w = open(WriteClueAndAnswerActivity.class, screen(c));
		w.answerInput.setText("白菜最后带");
		w.submitButton.performClick();
		confirm();
		waitFor("the tip", w::isFinishing);
		// with a tip of their own the button opens the user's tips
		ClueActivity again = open(ClueActivity.class, new Intent(app, ClueActivity.class).putExtra("pId", "1").putExtra("TipsNum", "1"));
		waitFor("my tips", () -> again.canLoadMore);
		again.actionButton.performClick();
		MyClueActivity mine = open(MyClueActivity.class, screen(again));
		waitFor("my tips", () -> mine.tipsList.getAdapter() != null);
		assertTrue(texts(mine.tipsList.getAdapter().getView(0, null, mine.tipsList)).contains("白菜最后带"));
	}

	@Test
	public void tutorialPuzzleShowsItsTipAndTheDemoAnswer() {
		user("1001").put("see_answer_free_date", "2038-01-01");
		logIn("xiaoming@mail.example", "abc12345");
		SelectPuzzleActivity s = levelGrid(tile(R.id.rl_find_puzzle, PuzzleActivity.class)).get();
		assertEquals("教程", s.tutorialButton.getText().toString());
		s.tutorialButton.performClick();
		PuzzleQuesActivity q = open(PuzzleQuesActivity.class, screen(s));
		assertTrue(puzzleText(q).contains("绳子"));
		q.submitButton.performClick(); // the tips
		ClueActivity c = open(ClueActivity.class, screen(q));
		assertEquals(2, c.listView.getAdapter().getCount()); // the bundled tip and the footer
		shadowOf(c.listView).populateItems();
		View row = c.listView.getChildAt(0);
		assertEquals("对折两次后绳子有四层，从中间剪一刀有八个断口。", ((TextView) row.findViewById(R.id.tv_clue_info)).getText().toString());
		TextView label = row.findViewById(R.id.tv_status);
		label.performClick(); // shown at once, nothing bought
		assertEquals(c.getString(R.string.str_1631), label.getText().toString());
		c.actionButton.performClick();
		WriteClueAndAnswerActivity w = open(WriteClueAndAnswerActivity.class, screen(c));
		assertEquals(w.getString(R.string.demo_tip), w.answerInput.getText().toString());
	}

	/** Taps option letter of the match question shown and waits for the right-answer dialog's next button. */
	private static void answer(android.widget.LinearLayout options, char letter) {
		for (int i = 0; i < options.getChildCount(); i++) {
			if (Character.valueOf(letter).equals(options.getChildAt(i).getTag())) {
				options.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no option " + letter);
	}

	/** The level-match screen that the find tab's tile opens at Level1-1, its stages shown. */
	private static MatchActivity matchStages() {
		MatchRateActivity rate = tile(R.id.rl_find_match, MatchRateActivity.class);
		waitFor("the match progress", () -> rate.submitButton.isEnabled() && shown(rate.submitButton).equals("开始闯关|"));
		assertEquals("Level1-1", rate.levelText.getText().toString());
		rate.submitButton.performClick();
		MatchActivity m = open(MatchActivity.class, screen(rate));
		waitFor("the stages", () -> m.level1View.levelAdapter != null && m.level1View.levelGrid.getChildCount() == 15);
		return m;
	}

	/** Taps the first stage, pays its fee and opens its first question. */
	private static AnswerMatchActivity firstStage(MatchActivity m) {
		Dialog before = ShadowDialog.getLatestDialog(); // the main screen's own dialogs
		m.level1View.levelGrid.getChildAt(0).findViewById(R.id.rl_level_item).performClick();
		waitFor("the fee dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付 2 学识"));
		confirm();
		AnswerMatchActivity a = open(AnswerMatchActivity.class, screen(m));
		waitFor("question 1", () -> "1".equals(a.questionNo));
		return a;
	}

	@Test
	public void levelMatchFromTheFindTab() {
		user("1001").put("score", "100");
		for (int n = 1; n <= 3; n++) { // another player got three questions of the first stage right
			StubServer.store().insert("match_answers", null, new JSONObject().fluentPut("user_id", "1003").fluentPut("m_id", "1")
					.fluentPut("q_no", String.valueOf(n)).fluentPut("right", "1"));
		}
		logIn("xiaoming@mail.example", "abc12345");
		MatchActivity m = matchStages();
		com.cysania.iq.client.base.impl.LevelPage page = m.level1View;
		assertEquals("1", ((TextView) page.levelGrid.getChildAt(0).findViewById(R.id.tv_level_num)).getText().toString());
		page.levelGrid.getChildAt(1).findViewById(R.id.rl_level_item).performClick();
		assertEquals("您还没有完成之前的所有闯关系列", toast());
		AnswerMatchActivity a = firstStage(m);
		assertEquals("甲说乙在说谎，乙说丙在说谎，丙说甲和乙都在说谎。谁说了真话？", a.contextText.getText().toString());
		assertTrue(texts(a.optionsContainer).startsWith("A、甲|B、乙|C、丙|"));
		// a tip card: none yet, so one is bought with 30 coins and used
		a.tipsLayout.performClick();
		waitFor("the card dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog card = ShadowDialog.getLatestDialog();
		Button buy = card.findViewById(R.id.positive_button1);
		assertEquals("购买并使用", buy.getText().toString());
		buy.performClick();
		waitFor("the tip", () -> ShadowDialog.getLatestDialog() != card);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("先假设丙说真话"));
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals("68", user("1001").getString("score"));
		// a wrong answer costs two coins; the right ones go on to the result
		answer(a.optionsContainer, 'A');
		waitFor("the wrong answer", () -> "1".equals(a.wrongCountText.getText().toString()));
		assertEquals("66", user("1001").getString("score"));
		answerAll(() -> a.questionNo, a.optionsContainer, "返回关卡列表");
		MatchResultActivity r = open(MatchResultActivity.class, screen(a));
		waitFor("the result", () -> r.shareText.getText().length() > 0);
		assertEquals("+5", r.resultTitle.getText().toString());
		assertTrue(r.shareText.getText().toString().contains("50%"));
		// back on the stages the first has three stars and the second is open
		page.reload();
		waitFor("the stars", () -> page.matchList != null);
		View first = page.levelAdapter.getView(0, null, page.levelGrid), second = page.levelAdapter.getView(1, null, page.levelGrid);
		assertEquals(R.drawable.icon_bigbigstar_orange, drawable(first, R.id.iv_level_3));
		assertEquals(View.VISIBLE, second.findViewById(R.id.tv_level_num).getVisibility());
	}

	/** Opens the second special topic of the find tab's list (进阶赛). */
	private static AnswerTopicActivity secondTopic() {
		ZhuanTiActivity z = tile(R.id.rl_find_zhuanti, ZhuanTiActivity.class);
		waitFor("the matches", () -> z.listView.getAdapter() != null && z.listView.getAdapter().getCount() > 1);
		z.listView.getAdapter().getView(1, null, z.listView).findViewById(R.id.rl_item).performClick();
		return open(AnswerTopicActivity.class, screen(z));
	}

	@Test
	public void aFillInTopicQuestionIsAnsweredWithItsLetterKeys() {
		// the user got the first question of 进阶赛 right; its second asks for a number
		StubServer.store().insert("match_answers", null, new JSONObject().fluentPut("user_id", "1001").fluentPut("m_id", "2")
				.fluentPut("q_no", "1").fluentPut("right", "1"));
		logIn("xiaoming@mail.example", "abc12345");
		AnswerTopicActivity t = secondTopic();
		waitFor("question 2", () -> "2".equals(t.questionNo));
		assertTrue(t.contextText.getText().toString().contains("青蛙"));
		Button key = (Button) t.wordRowOne.getChildAt(0);
		assertEquals("8", key.getText().toString());
		Dialog before = ShadowDialog.getLatestDialog();
		key.performClick(); // fills the only blank, which sends the answer
		assertEquals("8", ((Button) t.answerRowOne.getChildAt(0)).getText().toString());
		waitFor("the analysis", () -> ShadowDialog.getLatestDialog() != before);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("第8天"));
	}

	@Test
	public void theSpecialTopicsCardDialogsBuyVipUpToThePayment() {
		// user 1001 has no VIP, no tip card and no coins left to pay for a wrong answer
		user("1001").put("score", "0");
		logIn("xiaoming@mail.example", "abc12345");
		AnswerTopicActivity t = secondTopic();
		waitFor("question 1", () -> "1".equals(t.questionNo) && t.optionContainer.getChildCount() > 0 && t.optionContainer.getChildAt(0).isEnabled());
		// the tip card: none, so the dialog offers one for coins, or VIP
		Dialog before = ShadowDialog.getLatestDialog();
		t.tipsCardLayout.performClick();
		waitFor("the card dialog", () -> ShadowDialog.getLatestDialog() != before);
		Button vip = ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1);
		assertEquals("开通会员", vip.getText().toString());
		vip.performClick();
		buyVipUpToThePayment(t);
		// a wrong answer with no coins to pay for it: the dialog offers coins or VIP
		Dialog card = ShadowDialog.getLatestDialog();
		answer(t.optionContainer, 'A');
		waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != card);
		Dialog buy = ShadowDialog.getLatestDialog();
		assertEquals("购买积分", ((Button) buy.findViewById(R.id.positive_button1)).getText().toString());
		vip = buy.findViewById(R.id.negative_button1);
		assertEquals("开通会员", vip.getText().toString());
		org.robolectric.shadows.ShadowToast.reset();
		vip.performClick();
		buyVipUpToThePayment(t);
	}

	@Test
	public void anAnswerCardBoughtWithTooFewCoinsInASpecialTopicOffersCoinsOrVip() {
		// user 1001 has 12 coins and no answer card, which costs 90
		logIn("xiaoming@mail.example", "abc12345");
		AnswerTopicActivity t = secondTopic();
		waitFor("question 1", () -> "1".equals(t.questionNo));
		Dialog before = ShadowDialog.getLatestDialog();
		t.answerCardLayout.performClick();
		waitFor("the card dialog", () -> ShadowDialog.getLatestDialog() != before);
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("提示|购买答案卡|花费积分 90 分可用一次|我知道了|购买并使用|", shown(card.getWindow().getDecorView()));
		card.findViewById(R.id.negative_button1).performClick();
		waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != card);
		assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).endsWith("|购买积分|开通会员|"));
	}

	@Test
	public void aTipCardBoughtWithTooFewCoinsInALevelMatchOffersCoinsOrVip() {
		// user 1001 has 12 coins and no tip card, which costs 30
		logIn("xiaoming@mail.example", "abc12345");
		AnswerMatchActivity a = firstStage(matchStages());
		a.tipsLayout.performClick();
		waitFor("the card dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog card = ShadowDialog.getLatestDialog();
		card.findViewById(R.id.positive_button1).performClick(); // 购买并使用
		waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != card);
		Dialog buy = ShadowDialog.getLatestDialog();
		assertEquals("提示|当前积分 12 分|用一张提示卡需要 30 积分|购买积分|开通会员|", shown(buy.getWindow().getDecorView()));
		buy.findViewById(R.id.positive_button1).performClick();
		assertEquals(BuyCoinActivity.class.getName(), screen(a).getComponent().getClassName());
	}

	@Test
	public void aMatchBeforeItsStartTimeIsNotPlayed() {
		StubServer.store().find("matches", "m_id", "1").put("start_time", "2099-01-01 00:00:00");
		logIn("xiaoming@mail.example", "abc12345");
		Intent i = new Intent(app, AnswerMatchActivity.class).putExtra("level", "1").putExtra("index", "1").putExtra("match_id", "");
		AnswerMatchActivity a = Robolectric.buildActivity(AnswerMatchActivity.class, i).setup().get();
		waitFor("the notice", () -> "比赛还未开始".equals(toast()));
		assertEquals(null, a.questionNo);
	}

	/** Answers the questions of match 1 one by one, right, through each analysis dialog (last: its button on the last one). */
	private static void answerAll(java.util.function.Supplier<String> shownNo, android.widget.LinearLayout options, String last) {
		com.alibaba.fastjson.JSONArray qs = StubServer.store().find("matches", "m_id", "1").getJSONArray("questions");
		for (int n = 1; n <= qs.size(); n++) {
			String no = String.valueOf(n);
			waitFor("question " + n, () -> no.equals(shownNo.get()) && options.getChildCount() > 0 && options.getChildAt(0).isEnabled());
			Dialog before = ShadowDialog.getLatestDialog();
			answer(options, StubServer.store().find("questions", "q_id", qs.getString(n - 1)).getString("qc_answer").charAt(0));
			waitFor("the analysis", () -> ShadowDialog.getLatestDialog() != before);
			Button next = ShadowDialog.getLatestDialog().findViewById(R.id.btn_next);
			assertEquals(n == qs.size() ? last : "下一题", next.getText().toString());
			next.performClick();
		}
	}

	@Test
	public void specialTopicsBrowseSearchAndAnswer() {
		logIn("xiaoming@mail.example", "abc12345");
		ZhuanTiActivity z = tile(R.id.rl_find_zhuanti, ZhuanTiActivity.class);
		waitFor("the matches", () -> z.matches != null && !z.matches.isEmpty());
		// the first match stands in the header, the others in the list
		assertEquals("入门赛", z.titleText.getText().toString());
		assertTrue(rowsOf(z.listView).contains("进阶赛|"));
		z.findViewById(R.id.btn_back).performClick(); // the search
		ZhuanTiSearchActivity search = open(ZhuanTiSearchActivity.class, screen(z));
		search.searchInput.setText("入门");
		search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		waitFor("the result", () -> shown(search.suggestionList).contains("入门赛"));
		search.suggestionList.getChildAt(0).findViewById(R.id.div_unity5_Plugin).performClick();
		AnswerTopicActivity t = open(AnswerTopicActivity.class, screen(search));
		waitFor("question 1", () -> "1".equals(t.questionNo));
		assertEquals("入门赛", t.titleText.getText().toString());
		assertTrue(texts(t.getWindow().getDecorView()).contains("提示卡|答案卡|上一题|答题卡|下一题|"));
		assertEquals("甲说乙在说谎，乙说丙在说谎，丙说甲和乙都在说谎。谁说了真话？", t.contextText.getText().toString().trim());
		answerAll(() -> t.questionNo, t.optionContainer, "查看结果");
		ZhuanTiResultActivity r = open(ZhuanTiResultActivity.class, screen(t));
		waitFor("the result", () -> r.nameView.getText().length() > 0);
		assertEquals("名次:1", r.nameView.getText().toString());
		assertEquals(3, r.bottomLayout.getChildCount()); // three stars
		assertTrue(texts(r.listView.getAdapter().getView(0, null, r.listView)).contains("小明"));
	}

	private static String rowsOf(android.widget.ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (v != null) b.append(texts(v)).append(" / ");
		}
		return b.toString();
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
