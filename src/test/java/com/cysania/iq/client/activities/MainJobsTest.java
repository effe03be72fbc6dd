/*
 * Builds MainActivity and the screens it opens under Robolectric with a paused looper, logs in
 * through StubSession helpers, and checks views, started Intents and rows in StubServer's store.
 * setUp clears the preferences and resets the static fields PageFactory.cache and
 * AppConstants.userLevel, userToken and loginUserInfo, so nothing from an earlier test carries
 * over: no page set, link target or user. The tab pages are reached with
 * PageFactory.getPage(index, activity), where these tests use 0 for the category page, 1 for the
 * home feed and 4 for the Me page. Asynchronous results are awaited with waitFor, and started
 * reads the Intent an activity launched next.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.webview.ShowWebImageActivity;
import com.cysania.iq.client.webview.ZoomableImageView;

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
import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen with its five tabs, the home feed, the category tab, deep links, the in-app
 * browser, the web image viewer and day/night, against the server stand-in
 * (user 1001 has one unread letter and one unread comment, and five questions left).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainJobsTest {

	/**
	 * The context from online(); setUp casts it to Application to grant the permission.
	 */
	private Context app;

	@Before
	public void setUp() {
		app = online();
		// Android's editor applies clear() before the puts in the same edit, so the flag survives
		// while every other key is removed.
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		// a user who already allowed notifications: no permission screen comes up over the one under test
		shadowOf((android.app.Application) app).grantPermissions("android.permission.POST_NOTIFICATIONS");
		// Cleared so getPage builds pages for this test's MainActivity, not for an earlier one.
		PageFactory.cache = null;
		AppConstants.userLevel = null;
		AppConstants.userToken = null;
		AppConstants.loginUserInfo = null;
	}

	@After
	public void tearDown() {
		stop();
	}

	/**
	 * Builds a new MainActivity on each call, running create, start and resume.
	 */
	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void mainScreenHasFiveTabsThatSwitchAndShowsUnreadBadge() {
		// Logs in through the session helper, not through the login screen.
		login("xiaoming@mail.example", "abc12345");
		MainActivity m = main();
		assertEquals(5, m.viewPager.getAdapter().getCount());
		assertEquals(0, m.viewPager.getCurrentItem());

		// rl_tabFour selects page 4; the selected tab title turns blue and the others, such as tab
		// 0, gray.
		m.findViewById(R.id.rl_tabFour).performClick();
		assertEquals(4, m.viewPager.getCurrentItem());
		assertEquals(m.getColor(R.color.main_color_blue), m.tabTitle4.getCurrentTextColor());
		assertEquals(m.getColor(R.color.main_color_gray), m.tabTitle0.getCurrentTextColor());
		m.findViewById(R.id.rl_tabTwo).performClick();
		assertEquals(2, m.viewPager.getCurrentItem());
		m.findViewById(R.id.rl_tabZero).performClick();
		assertEquals(0, m.viewPager.getCurrentItem());

		// one unread letter plus one unread comment
		waitFor("the unread badge", () -> m.badgeText.getVisibility() == View.VISIBLE);
		// One unread letter plus one unread comment gives a badge of "2".
		assertEquals("2", m.badgeText.getText().toString());
	}

	@Test
	public void aUserNotCheckedInTodayIsOfferedTheWeeksCheckInAndTakesIt() {
		// checked in the two days before today
		LocalDate today = LocalDate.now();
		// The user's sign_dates now hold the ISO strings of the two days before today, and not
		// today itself.
		StubServer.store().user("1001").put("sign_dates", new JSONArray(
				new ArrayList<Object>(List.of(today.minusDays(2).toString(), today.minusDays(1).toString()))));
		login("xiaoming@mail.example", "abc12345");
		main();
		// The wait also requires an ok_btn, so the test waits for the check-in dialog in
		// particular and not just any dialog.
		waitFor("the check-in dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("本周已完成2天任务", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
		// With two days done, the dialog offers 3 points for today and 4 for tomorrow.
		assertEquals("今天完成可得 3 积分", ((TextView) d.findViewById(R.id.ok_btn)).getText().toString());
		assertEquals("明天完成可得 4 积分", ((TextView) d.findViewById(R.id.exit_btn)).getText().toString());

		d.findViewById(R.id.ok_btn).performClick();
		waitFor("the check-in", () -> StubServer.store().user("1001").getJSONArray("sign_dates").contains(today.toString()));
		// The store keeps score as a string, so the expected value is the string "15".
		assertEquals("15", StubServer.store().user("1001").getString("score"));
	}

	@Test
	public void homeFeedShowsBannersAndTilesThatOpenTheirScreens() {
		login("xiaoming@mail.example", "abc12345");
		MainActivity m = main();
		m.findViewById(R.id.rl_tabOne).performClick();
		// The home feed is page 1, fetched after its tab was clicked.
		HomePageView home = (HomePageView) PageFactory.getPage(1, m);
		waitFor("the banners", () -> home.bannerViews.size() == 3); // the stand-in's fourth slot is empty

		ImageView firstBanner = (ImageView) home.bannerViews.get(0);
		firstBanner.performClick();
		Intent question = started(m);
		assertEquals(AnswerQuestionActivity.class.getName(), question.getComponent().getClassName());
		// The first banner leads to the question with id "12", passed as from_search_q_id.
		assertEquals("12", question.getStringExtra("from_search_q_id"));

		home.view.findViewById(R.id.rl_start_viptop).performClick();
		assertEquals(VipTopActivity.class.getName(), started(m).getComponent().getClassName());
	}

	@Test
	public void categoryTabShowsTodaysNewQuestionsAndOpensACategory() {
		login("xiaoming@mail.example", "abc12345");
		MainActivity m = main();
		HomeCategoryFragment categories = (HomeCategoryFragment) PageFactory.getPage(0, m);
		// The count is filled in after a server reply, so the test waits until "17" appears.
		waitFor("the new-question count", () -> categories.tipButton.getText().toString().contains("17"));
		assertEquals("今天有17道新题", categories.tipButton.getText().toString());

		categories.view.findViewById(R.id.rl_question_category2).performClick();
		Intent open = started(m);
		assertEquals(AnswerQuestionActivity.class.getName(), open.getComponent().getClassName());
		// The second category control sends category 1 in the Intent; -1 would mean the extra is
		// absent.
		assertEquals(1, open.getIntExtra("category", -1));

		LinearLayout hot = categories.view.findViewById(R.id.ll_hot_category_container);
		// each recommended category shows its name and its icon from the assets
		assertTrue(hot.getChildCount() > 0);
		for (int i = 0; i < hot.getChildCount(); i++) {
			ImageView icon = hot.getChildAt(i).findViewById(R.id.iv_category_icon);
			// The item's name is the assertion message, so a failure names the category whose icon
			// has no bitmap.
			assertNotNull(categories.tuijianItems.get(i), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		}
		hot.getChildAt(0).findViewById(R.id.ll_hot_category_in).performClick();
		Intent hotOpen = started(m);
		// The hot category's Intent carries that category's name as hotCategory.
		assertEquals(categories.tuijianItems.get(0), hotOpen.getStringExtra("hotCategory"));
	}

	@Test
	public void deepLinkOpensTheRightScreen() {
		// Only create() runs; that is enough for the splash screen to read type, id and user_id
		// from the link.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("iqapp://open?type=topic&id=34&user_id=1002"));
		Robolectric.buildActivity(SplashActivity.class, view).create();
		// The link's type is stored in AppConstants.userLevel, and MainActivity acts on it below.
		assertEquals("topic", AppConstants.userLevel);

		MainActivity m = main();
		Intent topic = started(m);
		assertEquals(TopicContentActivity.class.getName(), topic.getComponent().getClassName());
		// The topic id from the link arrives as gt_id.
		assertEquals("34", topic.getStringExtra("gt_id"));

		// Setting the statics directly has the same effect as a link with type albumlist and id 7;
		// user_id is not set again, and the test expects 1002 to carry over from the link above.
		PageFactory.cache = null;
		AppConstants.userLevel = "albumlist";
		AppConstants.userToken = "7";
		Intent list = started(main());
		assertEquals(AlbumListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("7", list.getStringExtra("album_id"));
		assertEquals("1002", list.getStringExtra("user_id"));
	}

	@Test
	public void inAppBrowserLoadsThePageAndOpensSiteLinksNatively() {
		String page = "https://www.quizsite.example/about/help.html";
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app, WebViewActivity.class).putExtra("url", page)).setup().get();
		// The WebView shadow records the last URL loaded; the load happens after setup, so the
		// test waits for it.
		waitFor("the page", () -> page.equals(shadowOf(web.webView).getLastLoadedUrl()));

		// The client is called directly with a question link on the site; it opens the native
		// question screen instead of loading the page.
		web.webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://www.quizsite.example/question/12.html");
		Intent question = started(web);
		assertEquals(AnswerQuestionActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("12", question.getStringExtra("from_search_q_id"));
	}

	@Test
	public void inAppBrowserClosesOnClose() {
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app, WebViewActivity.class).putExtra("url", "https://www.quizsite.example/about/help.html")).setup().get();
		// The close control is found by its label.
		labelled(web.getWindow().getDecorView(), "关闭").performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "xhdpi")
	public void aPictureInALetterOpensFullScreenFittedAndZoomsOnDoubleTap() {
		String url = "https://www.quizhost.example/uploads/cover/1.png"; // 320 x 160
		// A letter from user 1 to 1001 whose body is a single img tag with the picture URL.
		StubServer.store().insert("messages", "m_id", new com.alibaba.fastjson.JSONObject().fluentPut("from_user_id", "1")
				.fluentPut("to_user_id", "1001").fluentPut("context", "<img src=\"" + url + "\">")
				.fluentPut("ctime", "2024-04-21 09:00:00").fluentPut("isread", "1").fluentPut("isdelete", "0"));
		// This login also loads the user info, which ChatActivity needs.
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
				.putExtra("to_user_id", "1").putExtra("to_username", "系统")).setup().get();
		waitFor("the picture letter", () -> chat.messageList.getChildCount() == 1);
		TextView letter = chat.messageList.getChildAt(0).findViewById(R.id.tv_chatcontent_sender);
		// The letter must be shown and laid out before its span is tapped.
		assertTrue(letter.isShown() && letter.getHeight() > 0);
		android.text.Spanned text = (android.text.Spanned) letter.getText();
		// Clicking the first ClickableImageSpan does the same as a tap on the picture.
		text.getSpans(0, text.length(), html.ClickableImageSpan.class)[0].onClick(letter); // the tap on the picture
		ShowWebImageActivity shown = open(ShowWebImageActivity.class, screen(chat));
		ZoomableImageView image = shown.imageView;
		float[] m = new float[9];
		waitFor("the picture", () -> image.isShown() && image.getWidth() > 0 && image.bitmap != null);
		image.drawMatrix.getValues(m);
		// m[0] is the horizontal scale; the fitted picture, 320 pixels wide, times that scale must
		// equal the view's width within one pixel, so a 640-pixel view gives a scale of 2.
		assertEquals(image.getWidth(), m[0] * 320, 1); // fitted to the screen's width
		float before = image.getScale();
		long t = SystemClock.uptimeMillis();
		// Two down-and-up pairs 100 ms apart, with the looper idled between them, are read as one
		// double tap.
		for (int i = 0; i < 2; i++) {
			image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 300, 300, 0));
			t += 100;
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		// More idle time lets the zoom finish before the scale is read.
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(image.getScale() > before);
	}

	@Test
	public void nightSwitchFromTheMeTabRepaintsTheTabs() {
		// No login here; the night switch is reached without a user.
		MainActivity m = main();
		m.findViewById(R.id.rl_tabFour).performClick();
		HomeCategoryFragment categories = (HomeCategoryFragment) PageFactory.getPage(0, m);
		View titleBg = categories.view.findViewById(R.id.app_title_rl_bg);

		// isGuest is static, so the finally block sets it back even if the clicks throw.
		AppConstants.isGuest = true; // a guest reaches the night switch too
		Intent settingsIntent;
		try {
			MeFragment me = (MeFragment) PageFactory.getPage(4, m);
			me.view.findViewById(R.id.nightLayout).performClick();
			me.view.findViewById(R.id.settingLayout).performClick();
			settingsIntent = started(m);
		} finally {
			AppConstants.isGuest = false;
		}
		// The switch stores toggleViewNight in preferences, which the screens opened later read.
		assertTrue(app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).getBoolean("toggleViewNight", false));
		assertEquals(m.getColor(R.color.p2_night_title), ((ColorDrawable) titleBg.getBackground()).getColor());
		// Checks that the background is no longer the day colour.
		assertNotEquals(m.getColor(R.color.p2_day_title), ((ColorDrawable) titleBg.getBackground()).getColor());

		// the settings and question screens opened next are night coloured too
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
		// The first child of android.R.id.content is the root of the screen's own layout.
		View settingsPage = ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(m.getColor(R.color.p2_night_page), ((ColorDrawable) settingsPage.getBackground()).getColor());
		TextView account = (TextView) ((ViewGroup) settings.findViewById(R.id.account_info_layout)).getChildAt(0);
		assertEquals("账号管理", account.getText().toString());
		assertEquals(m.getColor(R.color.p2_night_text), account.getCurrentTextColor());

		categories.view.findViewById(R.id.rl_question_category2).performClick();
		// The question screen is opened from the category page while night mode is still on.
		AnswerQuestionActivity question = Robolectric.buildActivity(AnswerQuestionActivity.class, started(m)).setup().get();
		View questionPage = ((ViewGroup) question.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(m.getColor(R.color.p2_night_card), ((ColorDrawable) questionPage.getBackground()).getColor());
		TextView title = question.findViewById(R.id.title_text);
		assertEquals(m.getColor(R.color.p2_night_text), title.getCurrentTextColor());
	}
}
