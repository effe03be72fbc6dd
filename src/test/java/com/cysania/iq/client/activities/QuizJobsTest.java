/*
 * Drives the quiz screens end to end under Robolectric with a paused looper: real activities are
 * built, clicked and read, and the rows the StubServer store holds afterwards are checked, above
 * all each user's coin balance. Every test starts from cleared preferences and a logged-in user,
 * and tearDown clears the static login state in AppConstants so no test inherits another's
 * session. Screens are chained by taking the intent one activity started (screen) and building the
 * next activity from it (open). waitFor is given a label and a condition, and is used wherever a
 * screen fills in only after a server reply.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.SpecificUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.CacheUtils;
import app.config.AppConstants;
import prefs.AppPrefs;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quiz jobs against the server stand-in, user 1001 (12 coins) logged in: my tests, browse/sort/search
 * the test library, take a quiz and see its result, see a quiz's answers, the OTF exam, the OTF club.
 * Quiz 1 (tag biaozhun, 2 questions, answers C, B, 10 coins for the answers), quiz 2 (tag mensa, newer).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QuizJobsTest {

	@Before
	public void setUp() {
		// Clearing first keeps values an earlier test saved from reaching this one; commit writes
		// at once, so the login on the next line already sees the cleared preferences with the
		// first-start flag off.
		online().getSharedPreferences("SHARE_PREFS_NAME", 0).edit().clear().putBoolean("FIRST_START_APP", false).commit();
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		// These fields are static and outlive the test, so they are reset here; otherwise the next
		// test's screens would start as this user.
		stop();
		AppConstants.specificUserInfo = null;
		AppConstants.loginUserInfo = null;
		AppConstants.isGuest = false;
	}

	/**
	 * Builds every adapter row with a fresh view (convertView null) and joins their texts, so the
	 * result does not depend on which rows the ListView has laid out; texts ends each text with a
	 * bar, giving strings such as the first kind's name followed by a bar.
	 */
	private static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			b.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return b.toString();
	}

	@Test
	public void myTestsListTheTestKinds() {
		MyTestActivity my = Robolectric.buildActivity(MyTestActivity.class).setup().get();
		// Seven test kinds; tapping the second must pass its tag to the screen it starts.
		assertEquals(7, my.listView.getAdapter().getCount());
		assertTrue(rows(my.listView).startsWith("智商测试|"));
		shadowOf(my.listView).performItemClick(1);
		assertEquals("xinli", started(my).getStringExtra("tag"));
	}

	@Test
	public void browsingSortingAndSearchingTheTestLibrary() {
		MyTestActivity my = Robolectric.buildActivity(MyTestActivity.class).setup().get();
		shadowOf(my.listView).performItemClick(0);
		SelectTestActivity list = open(SelectTestActivity.class, screen(my));
		waitFor("the quiz list", () -> list.adapter != null);
		assertEquals("你的观察力有多强", list.titleTextView.getText().toString());
		// The filter popup's newest option, confirmed by its OK button, re-sorts the list so the
		// newer quiz 2 moves to the top.
		list.filterButton.performClick();
		list.newestSortRadio.performClick();
		list.popupWindow.getContentView().findViewById(R.id.okButton).performClick();
		waitFor("the newest quiz on top", () -> "数字感觉测试".equals(list.titleTextView.getText().toString()));
		// a kind without quizzes (心理) answers no success: the list stays empty
		shadowOf(my.listView).performItemClick(1);
		SelectTestActivity none = open(SelectTestActivity.class, screen(my));
		// The hidden footer spinner marks that the reply was handled; with no success the adapter
		// is never created and stays null.
		waitFor("the empty kind's answer", () -> none.footerProgress.getVisibility() == View.GONE);
		assertEquals(null, none.adapter);

		// The close button of this screen is what opens the search screen.
		my.findViewById(R.id.closeBtn).performClick();
		TestSearchActivity search = open(TestSearchActivity.class, screen(my));
		waitFor("the hot keywords", () -> search.hotKeywordView1 != null);
		// The first hot keyword comes from the server; tapping it both searches and records the
		// keyword in the history list.
		assertEquals("数学", search.hotKeywordView1.getText().toString());
		search.hotKeywordView1.performClick();
		waitFor("the search result", () -> search.resultAdapter != null);
		assertTrue(rows(search.historyListView).contains("数字感觉测试"));
		// The history is stored under a key built from the user id, so each user keeps a separate
		// history.
		assertEquals("数学|||", AppPrefs.getStringPref("testSearchHistory1001", ""));
	}

	@Test
	public void reopeningTheTestLibraryListsEachQuizOnce() {
		app.common.util.BitmapHelper.cacheDir = "xiaoming@mail.example"; // as the main screen the splash starts leaves it
		MyTestActivity my = Robolectric.buildActivity(MyTestActivity.class).setup().get();
		shadowOf(my.listView).performItemClick(0);
		SelectTestActivity first = open(SelectTestActivity.class, screen(my));
		waitFor("the quiz list", () -> first.adapter != null);
		// The rows of the first visit are the reference for the second.
		String quizzes = rows(first.listView);
		// the second visit shows the saved first page at once (its top quiz renamed here), then the server's answer
		String saved = "quiz_" + first.tagFilter;
		CacheUtils.saveCache(CacheUtils.readCache(saved).replace("你的观察力有多强", "旧的一页"), saved);
		shadowOf(my.listView).performItemClick(0);
		SelectTestActivity again = open(SelectTestActivity.class, screen(my));
		// The title moves off the renamed value once the server's page replaces the cached one.
		waitFor("the server's answer", () -> !"旧的一页".equals(again.titleTextView.getText().toString()));
		assertEquals("你的观察力有多强", again.titleTextView.getText().toString());
		// Equal rows show the server's page replaced the cached one instead of being added after
		// it, so each quiz is listed once.
		assertEquals(quizzes, rows(again.listView));
		// The static cache directory is put back so later tests do not write into it.
		app.common.util.BitmapHelper.cacheDir = null;
	}

	@Test
	public void takingAQuizShowsTheScore() {
		app.net2.HttpUtils2.putStringPref("currentUserName", "小明"); // as the login screen leaves it
		// Nulls the static page cache so getPage below builds its pages for this test's
		// MainActivity.
		page.PageFactory.cache = null;
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.rl_tabTwo).performClick();
		// Page 2 is the second tab's page; its find-test tile opens the test kinds screen.
		page.PageFactory.getPage(2, m).view.findViewById(R.id.rl_find_test).performClick();
		MyTestActivity my = open(MyTestActivity.class, screen(m));
		shadowOf(my.listView).performItemClick(0);
		SelectTestActivity list = open(SelectTestActivity.class, screen(my));
		waitFor("the quiz list", () -> list.adapter != null);
		// The list header holds the top quiz, quiz 1.
		list.headerView.performClick();
		AnswerQuizActivity a = open(AnswerQuizActivity.class, screen(list));
		waitFor("question 1", () -> a.answerOptions_ll.getChildCount() == 3);
		assertEquals("哪个图形边最多？", a.hint_tv.getText().toString());
		// Child 2 is option C, the right answer to question 1.
		a.answerOptions_ll.getChildAt(2).performClick();
		// Waiting on the child count alone would also match question 1's options, so the wait also
		// needs score_tv to read 2.
		waitFor("question 2", () -> a.answerOptions_ll.getChildCount() == 3 && "2".equals(a.score_tv.getText().toString()));
		// Child 1 is option B, the right answer to question 2, so both answers are right and the
		// score is 100.
		a.answerOptions_ll.getChildAt(1).performClick();
		QuizResultActivity r = open(QuizResultActivity.class, screen(a));
		waitFor("the score", () -> "100".equals(r.scoreText.getText().toString()));
		assertEquals("很棒", r.resultText.getText().toString());
		assertNotNull(r.scoreChart.getData());
		assertEquals("数字感觉测试", r.labelFirst.getText().toString());
		// each button says what it does: the answer check (seeingTheAnswersCostsTheQuizsCoins) and the quiz again
		assertEquals("查看答案|", texts(r.submitLayout));
		assertEquals("再测一次|", texts(r.findViewById(R.id.see_my_answer)));
	}

	@Test
	public void aResultTheServerCannotBeReachedForSaysSo() {
		// With the server stopped the result request fails, and the screen must report it in a
		// toast.
		StubServer.stop();
		Intent i = new Intent().putExtra("q_id", "1").putExtra("title", "你的观察力有多强").putExtra("allQuizNum", "2");
		Robolectric.buildActivity(QuizResultActivity.class, i).setup();
		waitFor("the network error", () -> "网络错误，请稍后再试".equals(toast()));
	}

	/**
	 * Opens the result of quiz id with title and question count (both as strings), waits until the
	 * answer-check button is shown and taps it; callers check whether that brings a price dialog
	 * or opens the answers at once.
	 */
	private QuizResultActivity quizResult(String id, String title, String count) {
		Intent i = new Intent().putExtra("q_id", id).putExtra("title", title).putExtra("allQuizNum", count);
		QuizResultActivity r = Robolectric.buildActivity(QuizResultActivity.class, i).setup().get();
		waitFor("the result", () -> r.submitLayout.getVisibility() == View.VISIBLE);
		r.submitLayout.performClick();
		return r;
	}

	@Test
	public void seeingTheAnswersCostsTheQuizsCoins() {
		QuizResultActivity r = quizResult("1", "你的观察力有多强", "2");
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog price = ShadowDialog.getLatestDialog();
		// The dialog shows quiz 1's price of 10 coins.
		assertTrue(texts(price.getWindow().getDecorView()).contains("10"));
		price.findViewById(R.id.bt_confirm).performClick();
		SeeQuizAnsActivity ans = open(SeeQuizAnsActivity.class, screen(r));
		waitFor("question 1 with its answer", () -> ans.optionsLayout.getChildCount() == 3);
		assertEquals("哪个图形边最多？", ans.contentView.getText().toString().trim());
		// Option C carries a right-hand compound drawable (index 2), marking it as the right
		// answer.
		assertNotNull(((Button) ans.optionsLayout.getChildAt(2)).getCompoundDrawables()[2]);
		// 12 coins less the price of 10 leaves 2.
		assertEquals("2", row("users", "user_id", "1001").getString("score"));
	}

	@Test
	public void answersOnceBoughtOpenAtOnceAndTooFewCoinsAreRefused() {
		// A balance equal to the price: buying quiz 1 leaves exactly 0.
		row("users", "user_id", "1001").put("score", "10");
		QuizResultActivity first = quizResult("1", "你的观察力有多强", "2");
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		screen(first);
		// Resetting the latest dialog lets the check below prove the second visit shows none.
		ShadowDialog.reset();
		QuizResultActivity again = quizResult("1", "你的观察力有多强", "2");
		// A quiz already bought opens its answers straight away, with no price dialog.
		assertEquals(SeeQuizAnsActivity.class.getName(), screen(again).getComponent().getClassName());
		assertEquals(null, ShadowDialog.getLatestDialog());

		QuizResultActivity other = quizResult("2", "数字感觉测试", "1");
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog price = ShadowDialog.getLatestDialog();
		price.findViewById(R.id.bt_confirm).performClick();
		waitFor("the no-coins notice", () -> ShadowDialog.getLatestDialog() != price);
		// Drains every intent the screen started; none names an activity, so refused buying never
		// opens the answers.
		for (Intent n; (n = shadowOf(other).getNextStartedActivity()) != null; ) {
			assertEquals(null, n.getComponent());
		}
		// The refused purchase charges nothing; the balance stays 0.
		assertEquals("0", row("users", "user_id", "1001").getString("score"));
	}

	/** With 2000 coins, the exam's start screen and its start button tapped: the pay dialog is the latest. */
	private static OTFStartActivity startTheOtfExam() {
		// Raising the balance first means the user info fetched next carries the 2000 coins the
		// pay dialog reads.
		row("users", "user_id", "1001").put("score", "2000");
		// Stores the fetched profile where the OTF screens read the logged-in user's details.
		AppConstants.specificUserInfo = get("/app/userinfo").toJavaObject(SpecificUserInfo.class);
		OTFStartActivity start = Robolectric.buildActivity(OTFStartActivity.class, new Intent().putExtra("result", "")).setup().get();
		// scorePay is set once the exam status reply has arrived; the start button is only tapped
		// after that.
		waitFor("the exam status", () -> start.scorePay != null);
		start.startButton.performClick();
		return start;
	}

	@Test
	public void takingTheOtfExam() {
		OTFStartActivity start = startTheOtfExam();
		AlertDialog pay = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// With enough coins, paying from coins is preselected.
		assertTrue(((CheckBox) pay.getWindow().findViewById(R.id.otf_pay_from_score)).isChecked());
		pay.getWindow().findViewById(R.id.otf_pay_button).performClick();
		OTFAnsQuesActivity exam = open(OTFAnsQuesActivity.class, screen(start));
		// 2000 less the 1998 fee leaves 2.
		assertEquals("2", row("users", "user_id", "1001").getString("score"));
		waitFor("question 1", () -> exam.optionsLayout.getChildCount() > 0);
		exam.optionsLayout.getChildAt(1).performClick();
		// Question 2 is ready when the page counter reaches 2 and its options are clickable again.
		waitFor("question 2", () -> exam.requestPage == 2 && exam.optionsLayout.getChildCount() > 0 && exam.optionsLayout.getChildAt(0).isClickable());
		// Submitting before the last question brings a confirmation dialog whose button hands the
		// exam in.
		exam.submitButton.performClick();
		Button handIn = ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1);
		assertEquals("交卷", handIn.getText().toString());
		handIn.performClick();
		open(OTFTestFinishActivity.class, screen(exam));
		// Handing in after one answered question records a failed exam.
		assertEquals("fail", row("otf", "user_id", "1001").getString("status"));

		OTFStartActivity again = Robolectric.buildActivity(OTFStartActivity.class, new Intent().putExtra("result", "")).setup().get();
		waitFor("the exam status", () -> again.scorePay != null);
		again.startButton.performClick();
		// With a failed exam the start button opens the result screen instead of a new exam.
		OTFResultActivity result = open(OTFResultActivity.class, screen(again));
		waitFor("the result", () -> "73".equals(result.scoreText.getText().toString()));
		assertTrue(result.actionButton.getText().toString().contains("年"));
		// retryButton opens the analysis screen, whose accuracy bar stays at 0.
		result.retryButton.performClick();
		OTFAnalyseActivity stars = open(OTFAnalyseActivity.class, screen(result));
		assertEquals(0, stars.accuracyBar.getProgress());
		assertTrue(texts(stars.getWindow().getDecorView()).contains("数学|创造|图形|思维|观察|"));
	}

	@Test
	public void theOtfExamWithAnUnverifiedEmailOpensTheEmailScreenWhereTheMailIsResent() {
		// Marks the user's email unverified, so paying must stop at the email notice.
		row("users", "user_id", "1001").put("emailcheck", "0");
		OTFStartActivity start = startTheOtfExam();
		AlertDialog pay = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		pay.getWindow().findViewById(R.id.otf_pay_button).performClick();
		// The notice is a different dialog from the pay dialog and must be showing.
		waitFor("the email notice", () -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog().isShowing());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(texts(notice.getWindow().getDecorView()).contains("参加考试需要先验证邮箱"));
		Button resend = notice.findViewById(R.id.negative_button1);
		assertEquals("重新发送", resend.getText().toString());
		resend.performClick();
		CheckEmailActivity check = open(CheckEmailActivity.class, screen(start));
		waitFor("the bound address", () -> check.resendButton.getVisibility() == View.VISIBLE);
		// The bound address is shown masked.
		assertTrue(check.emailText.getText().toString().contains("x*****@mail.example"));
		check.resendButton.performClick();
		waitFor("the mail sent", () -> check.getString(R.string.toast_email_sent).equals(toast()));
		assertTrue(check.resendButton.getText().toString().endsWith("秒后重发")); // counting down to the next resend
		// After a resend the button counts down and cannot be tapped until the count ends.
		assertFalse(check.resendButton.isClickable());
	}

	@Test
	public void otfStartShowsTheFeeAndRefusesPayingWithTooFewCoins() {
		AppConstants.specificUserInfo = get("/app/userinfo").toJavaObject(SpecificUserInfo.class);
		OTFStartActivity o = Robolectric.buildActivity(OTFStartActivity.class, new Intent().putExtra("result", "")).setup().get();
		waitFor("the exam status", () -> o.scorePay != null);
		// The fee of 1998 is shown before anything is paid.
		assertTrue(o.contentText.getText().toString().contains("1998"));
		o.startButton.performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		CheckBox byCoins = d.getWindow().findViewById(R.id.otf_pay_from_score);
		// 12 coins are fewer than the fee, so paying from coins cannot be chosen.
		assertFalse(byCoins.isEnabled());
		assertEquals("我的金币：12", ((android.widget.TextView) d.getWindow().findViewById(R.id.otf_pay_original_price)).getText().toString());
		((Button) d.getWindow().findViewById(R.id.otf_pay_button)).performClick();
		// Paying without enough coins sends the user to buy coins instead.
		assertEquals(BuyCoinActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
		assertEquals("12", row("users", "user_id", "1001").getString("score"));
		// Nothing is charged and the exam stays unjoined.
		assertEquals("notjoined", row("otf", "user_id", "1001").getString("status"));
	}

	@Test
	public void aFailedOtfExamIsRetakenAfterTheWaitingTime() {
		// Seeds a failed exam with no challenges left and a re-exam time, so the result screen
		// offers a retake.
		StubServer.store().insert("otf", null, com.alibaba.fastjson.JSONObject.parseObject(
				"{\"user_id\":\"1001\",\"status\":\"fail\",\"challengeLeft\":\"0\",\"v_score\":\"100\",\"reexamTime\":\"2024-01-01\"}"));
		OTFResultActivity result = Robolectric.buildActivity(OTFResultActivity.class).setup().get();
		// canRetake turns true once the result reply shows the waiting time has passed.
		waitFor("the result", () -> result.canRetake);
		result.actionButton.performClick();
		Button retake = ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1);
		assertEquals("重新考试", retake.getText().toString());
		retake.performClick();
		// Confirming the retake finishes the screen and resets the exam to unjoined.
		waitFor("the retake", () -> result.isFinishing());
		assertEquals("notjoined", row("otf", "user_id", "1001").getString("status"));
	}

	@Test
	public void browsingAndSearchingTheOtfClubFromTheOtfScreen() {
		// the home tab's OTF tile opens this screen (MainJobsTest)
		OTFStartActivity start = Robolectric.buildActivity(OTFStartActivity.class, new Intent().putExtra("result", "")).setup().get();
		// The left navigation button of the start screen opens the members list.
		Button members = start.findViewById(R.id.nav_LeftButton);
		assertTrue(members.isShown());
		assertEquals("OTF会员", members.getText().toString());
		assertEquals("考试指南", ((Button) start.findViewById(R.id.otf_start_activity_history_button)).getText().toString());
		members.performClick();
		OTFerDisplayActivity club = open(OTFerDisplayActivity.class, screen(start));
		waitFor("the members", () -> club.adapter != null);
		// The club holds one member.
		assertEquals(1, club.adapter.getCount());
		// scrollTopButton is the button that opens the member search.
		club.scrollTopButton.performClick();
		OTFerSearchActivity search = open(OTFerSearchActivity.class, screen(club));
		// Typing alone starts the search; no submit is tapped.
		search.searchInput.setText("复旦");
		waitFor("the search result", () -> search.resultAdapter != null && search.resultAdapter.getCount() == 1);
		// The row is built directly from the adapter, since the list may not have laid it out.
		View hit = search.resultAdapter.getView(0, null, search.resultList);
		assertTrue(texts(hit).contains("小红"));
		hit.findViewById(R.id.ll_otf_info).performClick();
		OTFerInfoActivity info = open(OTFerInfoActivity.class, screen(search));
		waitFor("the profile", () -> "小红".equals(info.nameText.getText().toString()));
		assertEquals("复旦大学", info.universityText.getText().toString());
		info.backText.performClick(); // the member's own page
		assertEquals(OtherUserInfoActivity.class.getName(), screen(info).getComponent().getClassName());
		// backLayout closes the profile screen.
		info.backLayout.performClick();
		assertTrue(info.isFinishing());
	}
}
