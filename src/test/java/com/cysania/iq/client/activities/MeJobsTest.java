/*
 * Drives the Me tab's jobs end to end under Robolectric with a paused main looper, checking both
 * what the screens show and what the store behind the server holds. setUp resets static app state
 * and logs in before any helper runs, and tearDown calls the session's stop. Tests seed the store
 * through me() and StubServer.store() before a screen opens, then read the same rows back after
 * waitFor, because the app's requests change them. Screens are chained by open, tap, edit and
 * save: each clicks a view, takes the intent the click started and builds that activity with
 * setup(). Where the app expects a result, save and the city step hand it back with receiveResult.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.StubSession;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.base.impl.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import app.base.ChoiceRefreshCallback;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import page.PageFactory;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs on the "Me" page, each started from the main screen's Me tab as a user gets there,
 * against the server stand-in (user 1001 小明: 12 coins, 30 experience, place 2 of 3 (3 before),
 * 3 right and 1 wrong answer, one right reasoning answer stored, follows 小红 who follows back).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeJobsTest {

	/**
	 * The application returned by online(); prefs() reads the same preferences file that setUp
	 * clears here.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = online();
		// Clearing drops toggles left by earlier tests (careful mode, ads, night) and sets
		// FIRST_START_APP to false before any screen is built; commit writes at once, so the first
		// activity already sees it.
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		// The notification permission is granted before any screen is built, so the app holds it
		// from its first start.
		shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
		// These are static fields, so their values survive from earlier tests in the same JVM;
		// nulling specificUserInfo makes mePage really wait for this login's settings instead of
		// passing at once.
		PageFactory.cache = null;
		AppConstants.specificUserInfo = null;
		AppConstants.isGuest = false;
		// Every test starts logged in as user 1001; the guest test keeps this login and only flips
		// isGuest.
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		stop();
	}

	/**
	 * The users row of user 1001 as the store holds it: tests put values in it to change what the
	 * server answers, and read it to check what a request saved.
	 */
	private static JSONObject me() {
		return row("users", "user_id", "1001");
	}

	/** The main screen's Me tab, once it shows the user's profile. */
	static MeFragment mePage() {
		// setup() runs create, start and resume; the tab is opened only once the app has filled
		// specificUserInfo from its own request.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the user's settings", () -> AppConstants.specificUserInfo != null);
		// The tab click creates the Me page, which getPage(4, m) then returns; its userInfo stays
		// null until the profile request has answered.
		m.findViewById(R.id.rl_tabFour).performClick();
		MeFragment page = (MeFragment) PageFactory.getPage(4, m);
		waitFor("the profile on the Me page", () -> page.userInfo != null);
		return page;
	}

	/** The row of the Me page that shows label (the row takes the tap). */
	private static View meRow(MeFragment page, String label) {
		// The parent is returned because the click listener sits on the row, not on the text view
		// that labelled finds.
		return (View) labelled(page.view, label).getParent();
	}

	/** Taps a row of the Me page and builds the screen it starts. */
	private static <T extends Activity> T open(MeFragment page, int row) {
		// page.context is the main screen hosting the tab, the activity whose started intent tap
		// reads.
		return tap(page.context, page.view.findViewById(row));
	}

	/** Taps a view of a screen and builds the screen it starts. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T tap(Activity from, View v) {
		// performClick runs the listener at once, so the started intent is ready to be read on the
		// next line.
		v.performClick();
		Intent next = started(from);
		try {
			// The class comes from the intent's component, so the caller gets the screen the app
			// really chose; the unchecked cast means asking for the wrong type fails with a
			// ClassCastException at the caller's assignment.
			return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		} catch (ClassNotFoundException e) {
			// Wrapping the checked exception keeps throws clauses off the tests and still fails
			// the test.
			throw new AssertionError(e);
		}
	}

	@Test
	public void theMistakesAndHistoryVipDialogsBuyVipUpToThePayment() {
		// user 1001 has no VIP: his mistakes and recently seen lists offer it instead
		for (String row : new String[] {"错题本", "最近浏览"}) {
			// Each pass calls mePage again, so the second row starts from a new main screen, not
			// the one the first payment flow left behind.
			MeFragment page = mePage();
			meRow(page, row).performClick();
			android.app.Dialog offer = ShadowDialog.getLatestDialog();
			// shown joins a view's texts, each followed by a bar, hence the trailing bar in every
			// expected string.
			waitFor("the offer", () -> shown(offer.findViewById(R.id.dialog_message)).equals(row + "是会员功能|"));
			android.widget.Button join = offer.findViewById(R.id.negative_button1);
			assertEquals("开通会员", join.getText().toString());
			join.performClick();
			// The purchase flow continues from the hosting main screen, which is the activity the
			// offer's button started from.
			buyVipUpToThePayment((android.app.Activity) page.context);
		}
	}

	@Test
	public void meRowsOpenTheScreensTheirLabelsName() {
		me().put("see_answer_free_date", "2099-01-01"); // a member: no VIP offer on the way
		MeFragment page = mePage();
		// All three rows are tapped on the same page, and each started screen's title must equal
		// its row's label.
		for (String label : new String[] {"题目报错", "错题本", "最近浏览"}) {
			Activity screen = tap(page.context, meRow(page, label));
			assertEquals(label + "|", shown(screen.findViewById(R.id.title_text)));
		}
	}

	@Test
	public void mePageShowsLevelScoreRankAndCounts() {
		MeFragment page = mePage();
		assertEquals("小明", page.usernameText.getText().toString());
		// The level text ends in two spaces, as the page sets it.
		assertEquals("Lv.2  ", page.levelText.getText().toString());
		// The 30 experience points over the 33 the page shows as the level's target.
		assertEquals("30/33", page.expText.getText().toString());
		assertEquals("12", page.scoreText.getText().toString());
		assertEquals("2", page.rankText.getText().toString());
		// Place 3 before minus place 2 now gives a rise of 1.
		assertEquals("1", page.rankChangeText.getText().toString());
		// 3 right plus 1 wrong answer gives 4.
		assertEquals("4", page.answerCountText.getText().toString());
		// One followed user who follows back, so both counts read 1.
		assertEquals("1", page.followingCountText.getText().toString());
		assertEquals("1", page.followerCountText.getText().toString());
	}

	@Test
	public void editingProfileFieldsStoresThem() {
		new StartupTask(6).run(); // SplashActivity's start step: the university list from the assets
		// The avatar row is the one that opens the profile screen.
		PersonalDataActivity p = open(mePage(), R.id.avatar);
		EditActivity e = edit(p, R.id.lin6);
		EditActivity.getEtContent(e).setText("老师");
		save(p, e);
		// The store changes only after the update request answers, so it is polled rather than
		// read once.
		waitFor("the new work field stored", () -> "老师".equals(me().getString("work")));

		e = edit(p, R.id.lin7); // school: only a name from the university list is taken
		EditActivity.getEtContent(e).setText("北京");
		ListView names = e.popupView.findViewById(R.id.lv_education_set);
		// getView with a null convertView builds a fresh row, so its listener runs without the
		// list laying rows out; position 0 is the first match for the typed text.
		names.getAdapter().getView(0, null, names).findViewById(R.id.tv_school_name).performClick(); // 北京大学
		save(p, e);
		waitFor("the school stored", () -> "北京大学".equals(me().getString("university_name")));

		p.findViewById(R.id.lin2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.woman_dia_tv).performClick();
		waitFor("the sex stored", () -> "女".equals(me().getString("gender")));

		p.findViewById(R.id.lin4).performClick();
		DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 2 is March and the stored string has 03 as
		// its month.
		birthday.updateDate(2001, 2, 4);
		birthday.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		waitFor("the birthday stored", () -> "2001-03-04".equals(me().getString("birthday")));

		p.findViewById(R.id.lin5).performClick();
		// The city picker is started for a result, so its intent comes from the for-result queue
		// and its result is passed back by hand below.
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		SelectAddressActivity city = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
		// Position 1 with id 1 picks the second entry without laying out any rows.
		city.cityList.performItemClick(null, 1, 1); // 上海, a province that is its own city
		shadowOf(p).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// The label changes as soon as receiveResult runs, while the store waits for a request,
		// hence the wait below.
		assertEquals("上海", p.cityText.getText().toString());
		waitFor("the city stored", () -> "上海".equals(me().getString("city")));
	}

	/** Work field (20 characters): a too-long entry is undone and the counter shows what the kept text leaves. */
	@Test
	public void aTooLongWorkEntryIsUndoneAndTheCounterShowsTheRest() {
		PersonalDataActivity p = open(mePage(), R.id.avatar);
		EditActivity e = edit(p, R.id.lin6);
		EditActivity.getEtContent(e).setText("老师");
		// One past the 20-character limit, so the editor puts back the text it held before.
		EditActivity.getEtContent(e).setText("一二三四五六七八九十一二三四五六七八九十一"); // 21 characters
		assertEquals("老师", EditActivity.getEtContent(e).getText().toString());
		// The counter shows what is left: 20 minus the 2 characters kept gives 18.
		assertEquals("18", EditActivity.getTvLimit(e).getText().toString());
	}

	@Test
	public void renamingAfterAnEditAndThenSeeingGrowth() {
		MeFragment page = mePage();
		PersonalDataActivity p = open(page, R.id.avatar);
		// The profile screen loads its own copy of the user, so editing waits for it.
		waitFor("the profile", () -> p.userInfo != null);
		EditActivity e = edit(p, R.id.lin6);
		EditActivity.getEtContent(e).setText("老师");
		save(p, e);
		// The default of null keeps this wait failing while the pref is absent; it passes only
		// once an empty string is stored under the screen's cache key.
		waitFor("the edit's answer", () -> "".equals(HttpUtils2.getStringPref(p.cacheKey, null)));

		// The dialog already open before the tap is kept, so the wait can tell when a new one
		// appears.
		android.app.Dialog before = ShadowDialog.getLatestDialog(); // the main screen's own dialogs
		p.findViewById(R.id.refresh_lin).performClick(); // 刷新资料 offers the rename once in 30 days
		waitFor("the rename dialog", () -> ShadowDialog.getLatestDialog() != before);
		// The dialog's views are looked up through its window's decor view.
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("昵称修改后，1个月内不能再改", ((TextView) d.findViewById(R.id.input_dialog_text)).getText().toString());
		assertEquals("小明", ((TextView) d.findViewById(R.id.slot_edit)).getText().toString());
		((TextView) d.findViewById(R.id.slot_edit)).setText("大明");
		d.findViewById(R.id.negative_button1).performClick(); // 确定
		waitFor("the new nickname", () -> "大明".equals(p.nicknameText.getText().toString()));
		assertEquals("昵称修改成功", toast());
		assertEquals("大明", me().getString("username"));
		p.findViewById(R.id.refresh_lin).performClick();
		// A second tap within the period does not rename again; a different toast appears, and
		// that is what is waited for.
		waitFor("no second rename", () -> "修改成功".equals(toast()));

		// page is the Me page opened at the start of this test, still able to open its rows after
		// the profile screen's work.
		MyGrowUpActivity g = open(page, R.id.growthLayout);
		waitFor("the growth track", () -> g.userInfo != null);
		assertEquals("65", g.uaText4.getText().toString());
	}

	/** Taps a profile row and builds the editor it starts. */
	private static EditActivity edit(PersonalDataActivity p, int row) {
		p.findViewById(row).performClick();
		// Each tap queues one intent started for a result, and each call of edit takes the next
		// one.
		return Robolectric.buildActivity(EditActivity.class, shadowOf(p).getNextStartedActivityForResult().intent).setup().get();
	}

	/** Taps the editor's save button and hands its result to the profile screen. */
	private static void save(PersonalDataActivity p, EditActivity e) {
		// The save button must also finish the editor with a result; the isFinishing check fails
		// the test if it does not.
		e.findViewById(R.id.btn_neighbor_header).performClick();
		assertTrue(e.isFinishing());
		// Results are not passed between separately built activities, so the editor's code and
		// data go to the profile screen by hand, with the editor's own intent as the request.
		shadowOf(p).receiveResult(e.getIntent(), shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
	}

	@Test
	public void checkingInOnTheSecondDayInARowPaysTwoCoins() {
		// The next line reads sign_dates from the row, so this call must leave an array there.
		Store.signDates(me());
		me().getJSONArray("sign_dates").add(LocalDate.now().minusDays(1).toString()); // checked in yesterday
		CheckinActivity c = open(mePage(), R.id.checkinLayout);
		waitFor("the check-in calendar", () -> c.calendarAdapter != null);
		// Yesterday's check-in makes a run of 1, and the second day in a row pays 2.
		assertEquals("1", c.signDaysText.getText().toString());
		assertEquals("2", c.nextScoreText.getText().toString());
		int today = -1;
		// The index of the child tagged today serves as both position and id in the click below.
		for (int i = 0; i < c.calendarGrid.getChildCount(); i++) {
			if ("today".equals(c.calendarGrid.getChildAt(i).getTag())) today = i;
		}
		assertTrue("today is on the calendar", today >= 0);
		c.calendarGrid.performItemClick(c.calendarGrid.getChildAt(today), today, today);
		// 12 coins plus the 2 for the second day in a row gives 14.
		waitFor("the new coin count", () -> "14".equals(c.scoreText.getText().toString()));
		assertEquals("14", me().getString("score"));
		assertEquals("2", c.signDaysText.getText().toString());
		// Store.today is used so the check uses the same date format as the stored dates.
		assertTrue(Store.signDates(me()).contains(Store.today()));
		assertTrue(c.popup.isShowing());
	}

	@Test
	public void claimingFinishedTasksOfEachKindPaysTheirCoins() {
		StubServer.store().bumpTask(me(), "collect"); // the user has collected a question
		StubServer.store().bumpTask(me(), "rankday"); // daily: looked at the day's leaderboard
		StubServer.store().bumpTask(me(), "middle_level"); // advanced
		StubServer.store().bumpTask(me(), "middle_yuanchuang"); // senior
		NewTaskActivity t = open(mePage(), R.id.taskLayout);
		waitFor("the task list", () -> t.taskConfig != null);
		t.radioTab2.performClick();
		// All seven novice rows must be in the adapter before rows are read by position.
		waitFor("the novice tasks", () -> t.page2Adapter != null && t.page2Adapter.listView.getAdapter() != null
				&& t.page2Adapter.listView.getAdapter().getCount() == 7);
		ListView novice = t.page2Adapter.listView;
		assertEquals("查看排行 5学识 未完成", texts(novice, 0));
		assertEquals("邀请好友访问 10经验 未完成", texts(novice, 5));
		// The row at position 3 is built once and kept, so the state view clicked is the one
		// checked after the claim.
		View collect = novice.getAdapter().getView(3, null, novice);
		assertEquals("收藏题目 5学识 领取", texts(novice, 3));
		TextView state = collect.findViewById(R.id.task1_state);
		state.performClick();
		waitFor("the claimed task", () -> "已领取".equals(state.getText().toString()));
		assertEquals("获得奖励：5学识", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		// 12 plus the 5 paid for collect gives 17.
		assertEquals("17", me().getString("score"));
		assertTrue(me().getJSONArray("task_got").contains("collect"));

		t.radioTab1.performClick();
		claim(t.page1Adapter.listView, "rankday");
		t.radioTab3.performClick();
		waitFor("the advanced tasks", () -> t.page3Adapter != null && t.page3Adapter.listView.getAdapter() != null);
		claim(t.page3Adapter.listView, "middle_level");
		t.radioTab4.performClick();
		// The senior list is read as laid-out children, so the wait needs at least two of them.
		waitFor("the senior tasks", () -> t.page4Adapter != null && t.page4Adapter.listView.getChildCount() > 1);
		View senior = t.page4Adapter.listView.getChildAt(1); // as laid out on the screen
		assertEquals("领取|原创题1道|奖励50学识|", shown(senior));
		TextView claim = senior.findViewById(R.id.actionbutton);
		claim.performClick();
		waitFor("middle_yuanchuang paid", () -> "已领取".equals(claim.getText().toString()));
		assertEquals("获得：奖励50学识", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
		assertEquals("80", me().getString("score")); // 17 + 3 + 10 + 50
		ListView seniors = t.page4Adapter.listView;
		seniors.setSelection(seniors.getCount() - 1); // scrolls the claimed row away and back
		ShadowLooper.idleMainLooper();
		seniors.setSelection(0);
		ShadowLooper.idleMainLooper();
		// The rebuilt row shows the finished state, so it comes from the adapter's data and not
		// from the view that was tapped.
		assertEquals("已完成|原创题1道|奖励50学识|", shown(seniors.getChildAt(1)));
		t.radioTab5.performClick();
		waitFor("the hidden tasks' page", () -> t.page5Adapter != null);
		// An empty view left visible means no hidden task got a row.
		assertEquals(View.VISIBLE, t.page5Adapter.emptyView.getVisibility()); // hidden tasks stay hidden
	}

	/** A task row's name, reward and state as its views show them. */
	private static String texts(ListView list, int position) {
		// Builds a fresh row for the position and joins its three texts with spaces; a row without
		// one of these views throws.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_task1_desc)).getText() + " " + ((TextView) row.findViewById(R.id.tv_task1_value)).getText()
				+ " " + ((TextView) row.findViewById(R.id.task1_state)).getText();
	}

	/** Taps the first claim button of a task list (tagged "0", or titled 领取 on the daily list) and waits for the pay. */
	private static void claim(ListView list, String task) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView daily = row.findViewById(R.id.task1_state);
			// On the daily list the state text itself takes the tap when it reads 领取; elsewhere
			// the view tagged 0 does. Rows with neither are skipped, and the loop stops at the
			// first click.
			View button = daily != null && "领取".equals(daily.getText().toString()) ? daily : row.findViewWithTag("0");
			if (button != null) {
				button.performClick();
				break;
			}
		}
		// If no row matched, nothing was clicked, and this wait fails naming the task.
		waitFor(task + " paid", () -> me().getJSONArray("task_got").contains(task));
	}

	@Test
	public void albumsIFollowAreListedFromTheMePage() {
		// insert returns the new album row, whose id the follow row for user 1001 points to.
		String id = StubServer.store().insert("albums", "id", Json.of("name", "逻辑题", "create_userid", "1002")).getString("id");
		StubServer.store().insert("album_follows", null, Json.of("user_id", "1001", "album_id", id));
		AlbumActivity mine = open(mePage(), R.id.albumLayout);
		// The more button opens a popup, and its album_02 entry starts a second AlbumActivity
		// through tap.
		mine.moreButton.performClick();
		AlbumActivity followed = tap(mine, mine.popupWindow.getContentView().findViewById(R.id.album_02));
		waitFor("the albums I follow", () -> followed.listView.getChildCount() > 0);
		// StubSession.texts is named in full because this class has its own texts for task rows.
		String shown = StubSession.texts(followed.listView);
		assertTrue(shown, shown.contains("逻辑题"));
	}

	@Test
	public void medalsAndGrowthTrackOpenFromTheMePage() {
		MeFragment page = mePage();
		MedalActivity m = open(page, R.id.medalLayout);
		waitFor("the twelve medals", () -> m.medalList.getAdapter() != null && m.medalList.getAdapter().getCount() == 12);

		MyGrowUpActivity g = open(page, R.id.growthLayout);
		waitFor("the growth track", () -> g.userInfo != null);
		assertEquals("65", g.uaText4.getText().toString()); // one right reasoning answer: 60 + 5
		assertEquals("60", g.uaText1.getText().toString());
		// The bar's progress equals the shown score of 65.
		assertEquals(65, g.progressBar4.getProgress());
		assertEquals(6, g.lineChart.getData().getDataSetCount());
		String[] today = Store.today().split("-");
		// Store.today is split on dashes so the label is checked as month/day.
		assertEquals(today[1] + "/" + today[2], g.dateLabel5.getText().toString());
	}

	@Test
	public void leaderboardsAndVipTopList() {
		MeFragment page = mePage();
		TopRankActivity r = open(page, R.id.rankLayout);
		// Tabs, titles and type keys share one order, so index i checks one board.
		RadioButton[] tabs = {r.tab0, r.tab1, r.tab2, r.tab3, r.tab4};
		String[] names = {"好友", "总榜", "日榜", "周榜", "月榜"};
		String[] boards = {"friend", "level", "day", "week", "month"};
		for (int i = 0; i < tabs.length; i++) {
			// tab copies i because the lambda needs an effectively final value.
			int tab = i;
			tabs[i].performClick();
			// the friends' board lists me and 小红, the others all three users
			waitFor(names[i] + " with its list", () -> ranked(r, tab) == (tab == 0 ? 2 : 3));
			assertEquals(names[i], tabs[i].getText().toString());
			assertEquals(boards[i], ((ActivityContext) r.pageFragments.get(i)).getTypeKey());
		}

		// Two season-1 rows, 1002 at 30 and 1001 at 20, so user 1001 is second of two.
		StubServer.store().table("viptop").add(Json.of("vt_userid", "1002", "vt_score", "30", "vt_season", "1"));
		StubServer.store().table("viptop").add(Json.of("vt_userid", "1001", "vt_score", "20", "vt_season", "1"));
		MainActivity m = (MainActivity) page.context;
		// The VIP list is reached from the second main tab, whose page is a HomePageView2.
		m.findViewById(R.id.rl_tabTwo).performClick();
		VipTopActivity v = tap(m, ((HomePageView2) PageFactory.getPage(2, m)).zhuantiLayout);
		waitFor("the VIP top list", () -> v.vipTopRoot != null);
		// The wrapped adapter is counted so the list's header rows are left out.
		assertEquals(2, ((HeaderViewListAdapter) v.rankListView.getAdapter()).getWrappedAdapter().getCount());
		assertTrue(v.myRankText.getText().toString().endsWith("2"));
	}

	@Test
	public void levelBoardOfAUserWithoutPlace() {
		MeFragment page = mePage();
		AppConstants.loginUserInfo.setMy_rank(""); // the server sent an empty place
		TopRankActivity r = open(page, R.id.rankLayout);
		r.tab1.performClick();
		waitFor("总榜 with its list", () -> ranked(r, 1) == 3);
		// An empty place is shown as empty text, not as a number.
		assertEquals("", ((ActivityContext) r.pageFragments.get(1)).rankText.getText().toString());
	}

	@Test
	public void aPullOfTheFriendsBoardShowsMyNewPlace() {
		TopRankActivity r = open(mePage(), R.id.rankLayout);
		waitFor("好友 with its list", () -> ranked(r, 0) == 2);
		ActivityContext board = (ActivityContext) r.pageFragments.get(0);
		assertEquals("2", board.rankText.getText().toString());
		me().put("exp", "100"); // 小明 passes 小红
		board.refreshLayout.setRefreshing(true); // a pull
		// onRefresh is called directly with the spinner already on, as a pull would leave it.
		new ChoiceRefreshCallback(board).onRefresh();
		// The spinner going off marks that the reloaded page 1 has been handled.
		waitFor("page 1 again", () -> !board.refreshLayout.isRefreshing());
		// With 100 experience, user 1001 is first of the two friends.
		assertEquals("1", board.rankText.getText().toString());
	}

	@Test
	public void aPullWithoutNetworkStopsTheSpinnerAndPageOneTakesTheCachedRowsPlace() {
		TopRankActivity r = open(mePage(), R.id.rankLayout);
		waitFor("好友 with its list", () -> ranked(r, 0) == 2);
		ActivityContext board = (ActivityContext) r.pageFragments.get(0);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be put back later.
		android.net.NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null); // offline
		board.refreshLayout.setRefreshing(true); // a pull
		new ChoiceRefreshCallback(board).onRefresh();
		// Offline, the spinner is turned off at once, without the looper running, and the two rows
		// stay.
		assertFalse(board.refreshLayout.isRefreshing());
		assertEquals(2, ranked(r, 0));
		shadowOf(cm).setActiveNetworkInfo(net); // online again, a scroll to the footer loads page 1
		me().put("exp", "100"); // 小明 passes 小红
		// 0 is AbsListView's idle scroll state.
		new ScrollDispatcher(27, board).onScrollStateChanged(board.listView, 0);
		waitFor("page 1", () -> "1".equals(board.rankText.getText().toString()));
		// Still two rows after page 1 loads: the fresh rows replace the cached ones instead of
		// being added to them.
		assertEquals(2, ranked(r, 0));
	}

	@Test
	public void mePageTogglesCarefulAdsAndNight() {
		MeFragment page = mePage();
		page.view.findViewById(R.id.carefulLayout).performClick();
		// The pref flips at once on the click, while the server copy needs a request, so only the
		// store is waited for.
		assertTrue(prefs().getBoolean("toggleViewCareful", false));
		waitFor("careful mode stored", () -> "1".equals(me().getString("ansconfirm")));

		assertTrue(page.adToggle.getCurrentToggleState()); // the profile has ads on
		page.view.findViewById(R.id.adLayout).performClick();
		assertFalse(prefs().getBoolean("showAd", true));
		waitFor("ads off stored", () -> "1".equals(me().getString("ad")));
		// Turning ads back on goes through a confirmation dialog, opened from the row with this
		// label.
		meRow(page, "显示广告").performClick();
		View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		waitFor("the ads dialog", () -> "显示广告|确定要显示广告吗？|".equals(shown(confirm.findViewById(R.id.dialog_title)) + shown(confirm.findViewById(R.id.dialog_message))));
		// labelled finds the 开启 button by its text inside the dialog.
		labelled(confirm, "开启").performClick();
		assertTrue(prefs().getBoolean("showAd", false));
		waitFor("ads on stored", () -> "0".equals(me().getString("ad")));

		page.view.findViewById(R.id.nightLayout).performClick();
		assertTrue(prefs().getBoolean("toggleViewNight", false));
		assertTrue(page.nightToggle.getCurrentToggleState());
	}

	// ---- rules the jobs rest on

	@Test
	public void privacyOfAFieldIsChosenOnThePrivacyScreenAndStored() {
		PersonalDataActivity p = open(mePage(), R.id.avatar);
		// At least six privacy entries must have loaded before the privacy screen opens.
		waitFor("the profile's privacy entries", () -> p.privacyItems.size() >= 6);
		SetSecreetActivity privacy = tap(p, p.findViewById(R.id.btn_title_right));
		ListView list = privacy.findViewById(R.id.privacyListView);
		View work = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// work stays null if no row is titled 职业, and the next line then throws.
			if ("职业".equals(((TextView) row.findViewById(R.id.splinelayout_secreet_title)).getText().toString())) work = row;
		}
		work.findViewById(R.id.privacy_setting_option3_container).performClick();
		assertTrue(work.findViewById(R.id.privacy_setting_option3_container).isActivated());
		// Picking the third option stores 3 in work_open.
		waitFor("the work field's privacy stored", () -> "3".equals(me().getString("work_open")));
	}

	@Test
	public void anExpiredMembersProfileOffersToRenew() {
		me().put("see_answer_free_date", "2020-01-01");
		PersonalDataActivity p = open(mePage(), R.id.avatar);
		waitFor("the profile", () -> p.userInfo != null);
		assertEquals("2020-01-01到期", p.vipExpireText.getText().toString());
		assertEquals("续费", p.buyVipText.getText().toString());
		assertEquals(View.VISIBLE, p.buyVipText.getVisibility());
	}

	@Test
	public void tasksNotDoneOrAlreadyClaimedPayNothing() {
		StubServer.store().bumpTask(me(), "collect");
		StubServer.store().claimTask(me(), "collect"); // claimed before
		NewTaskActivity t = open(mePage(), R.id.taskLayout);
		waitFor("the task list", () -> t.taskConfig != null);
		t.radioTab2.performClick();
		waitFor("the novice tasks", () -> t.page2Adapter != null && t.page2Adapter.listView.getAdapter() != null);
		ListView list = t.page2Adapter.listView;
		// Tag -1 marks the unfinished task and tag 1 the claimed one, and neither may pay.
		list.getAdapter().getView(0, null, list).findViewWithTag("-1").performClick(); // "rank" is not done yet
		list.getAdapter().getView(3, null, list).findViewWithTag("1").performClick(); // "collect" is claimed
		// One second of main looper time lets any request answer before the score is checked to be
		// still 12.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("12", me().getString("score"));
	}

	@Test
	public void tappingAnUnfinishedDailyTaskKeepsTheDailyMark() {
		NewTaskActivity t = open(mePage(), R.id.taskLayout);
		waitFor("the task list", () -> t.taskConfig != null);
		t.radioTab1.performClick();
		waitFor("the daily tasks", () -> t.page1Adapter != null && t.page1Adapter.listView.getAdapter() != null);
		assertEquals(View.VISIBLE, t.icon1.getVisibility()); // the day's lottery is still to draw
		ListView daily = t.page1Adapter.listView;
		TextView praise = daily.getAdapter().getView(0, null, daily).findViewById(R.id.task1_state);
		// The first daily task shows 0 of 5 done.
		assertEquals("0/5", praise.getText().toString());
		praise.performClick();
		// The server's refusal is shown as a toast.
		waitFor("the refusal", () -> "参数错误".equals(toast()));
		assertEquals(View.VISIBLE, t.icon1.getVisibility());
	}

	@Test
	public void aGuestOnTheMePageSeesZerosAndIsSentToRegister() {
		// Built directly, not through mePage, because a guest has no profile to wait for.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppConstants.isGuest = true; // guest mode
		try {
			m.findViewById(R.id.rl_tabFour).performClick();
			MeFragment page = (MeFragment) PageFactory.getPage(4, m);
			assertEquals("0", page.scoreText.getText().toString());
			page.view.findViewById(R.id.checkinLayout).performClick();
			Intent next = started(m);
			// A guest's tap on check-in starts registration with addAccount set.
			assertEquals(RegisterPhoneActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("addAccount", false));
		} finally {
			// isGuest is static, so it is reset even when an assert fails.
			AppConstants.isGuest = false;
		}
	}

	/** The users listed on a leaderboard page (-1 while it has no list). */
	private static int ranked(TopRankActivity r, int tab) {
		ActivityContext page = (ActivityContext) r.pageFragments.get(tab);
		// -1 while the fragment or its adapter is missing, so a wait on 2 or 3 cannot pass early.
		return page == null || page.listView.getAdapter() == null ? -1
				: ((HeaderViewListAdapter) page.listView.getAdapter()).getWrappedAdapter().getCount();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}
}
