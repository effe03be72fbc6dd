/*
 * Drives the search and settings screens end to end under Robolectric with a paused main looper,
 * using the server started by online() and stopped by stop() after each test. Search tests open
 * SearchAllActivity2 with an emptied history, enter words through the search box and the
 * keyboard's search action, then poll with waitFor until the asynchronous results reach the pages
 * held in searchPages, reading rows back as text through row and texts. Settings tests click rows
 * of SettingActivity and SettingPushAcitvity and read the saved values back from SHARE_PREFS_NAME
 * through the two pref overloads. Other tests cover About's links, the update dialog and its
 * download service, and logging out followed by a second account's login.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.SearchFragment;
import com.cysania.iq.client.base.impl.SearchResultPage;
import com.cysania.iq.client.base.impl.TopicSearchController;
import com.cysania.iq.client.base.impl.UserSearchController;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.domain.SearchQuesInfo;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.services.UpdateService;
import com.jaltedor.floatinglabel.FloatingLabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.media.MediaFileUtils;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search and settings jobs: search users, questions, topics and groups with hot words and a history that can be
 * cleared, open a question directly with "#id" (or see none for an id that does not exist), change
 * the settings, update the app, read About with its links,
 * and log out from the settings, after which another account logs in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchSettingsJobsTest {

	private Application app;

	@Before
	public void setUp() {
		// online() returns the application; setting FIRST_START_APP to false skips the first-start
		// consent, and the notification permission is granted as for a user who already allows it.
		app = online();
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START_APP", false).commit();
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		// as on a fresh start, no user info is left from an earlier test
		AppConstants.loginUserInfo = null;
	}

	@After
	public void tearDown() {
		stop();
	}

	/**
	 * Takes an untyped list and casts each element to SearchHistory, so any other element type
	 * fails with ClassCastException; null gives an empty list.
	 */
	private static List<String> keys(List<?> history) {
		List<String> out = new ArrayList<>();
		if (history != null) {
			for (Object h : history) {
				out.add(((SearchHistory) h).getKey());
			}
		}
		return out;
	}

	/**
	 * The store is cleared after setup and the shown list is refreshed, so the screen starts with
	 * the same empty history as the store.
	 */
	private SearchAllActivity2 openSearch() {
		SearchAllActivity2 s = Robolectric.buildActivity(SearchAllActivity2.class).setup().get();
		s.historyStore.clear();
		s.refreshHistory();
		return s;
	}

	/** Types into the search box and presses the keyboard's search key. */
	private static void type(SearchAllActivity2 s, String text) {
		s.searchInput.setText(text);
		s.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** The texts a row of a list shows, joined by "|". */
	private static String row(ListView list, int position) {
		// Asks the adapter for a fresh row view (no recycled view) and collects its texts depth
		// first; a row with text views A and B gives "A|B|", separator included at the end.
		StringBuilder out = new StringBuilder();
		texts(list.getAdapter().getView(position, null, list), out);
		return out.toString();
	}

	private static void texts(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		}
		// The type check sits in the loop condition, so a plain View skips the loop and the
		// recursion stops at leaves.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
	}

	@Test
	public void searchFindsUsersQuestionsTopicsAndGroupsAndKeepsHistory() {
		SearchAllActivity2 s = openSearch();
		// The casts fix the page order in searchPages: 0 questions, 1 topics, 2 groups, 3 users.
		UserSearchController users = (UserSearchController) s.searchPages.get(3);
		SearchResultPage questions = (SearchResultPage) s.searchPages.get(0);
		TopicSearchController topics = (TopicSearchController) s.searchPages.get(1);
		SearchFragment groups = (SearchFragment) s.searchPages.get(2);

		type(s, "小红");
		// Searches finish asynchronously, so each check polls until the page's data arrive instead
		// of asserting right after typing.
		waitFor("the users", () -> users.items != null && !users.items.isEmpty());
		assertEquals(1, users.items.size());
		assertEquals("1002", ((SearchUsers) users.items.get(0)).getUser_id());

		type(s, "说谎");
		waitFor("the questions", () -> questions.results != null && !questions.results.isEmpty());
		for (Object q : questions.results) {
			assertTrue(((SearchQuesInfo) q).getQc_context().contains("说谎"));
		}
		// Newest first: the second word searched comes first.
		assertEquals(List.of("说谎", "小红"), keys(s.historyStore.loadHistory()));

		// the topics and groups pages, one swipe and two further on
		type(s, "推理");
		// Waits until both the topics list has more than one row and the groups list has at least
		// one, since both pages load from the same search.
		waitFor("the topics and groups", () -> topics.listView.getAdapter() != null && topics.listView.getAdapter().getCount() > 1
				&& groups.listView.getAdapter() != null && !groups.listView.getAdapter().isEmpty());
		s.resultPager.setCurrentItem(1);
		assertTrue(row(topics.listView, 0), row(topics.listView, 0).contains("大家最喜欢哪类推理题？"));
		s.resultPager.setCurrentItem(2);
		assertEquals(1, groups.listView.getAdapter().getCount());
		assertTrue(row(groups.listView, 0), row(groups.listView, 0).contains("推理爱好者"));
	}

	@Test
	public void searchingAWordOfAFullHistoryAgainKeepsTheOtherFive() {
		SearchAllActivity2 s = openSearch();
		// Six distinct words fill the history; searching one of them again moves it to the front
		// instead of adding a seventh entry, giving 数学, 小红, 推理, 性格, 智商, 观察, with the other five in
		// their earlier order.
		for (String word : List.of("观察", "数学", "智商", "性格", "推理", "小红")) {
			type(s, word);
		}
		type(s, "数学");
		// Emptying the box switches the result list back to showing the history.
		s.searchInput.setText("");
		waitFor("the history", () -> shown(s.resultList).startsWith("数学|小红|推理|性格|"));
		// The older entries are only read after the list is scrolled down by its own height.
		s.resultList.scrollListBy(s.resultList.getHeight()); // the user scrolls down to the rest
		assertTrue(shown(s.resultList), shown(s.resultList).endsWith("|智商|观察|"));
	}

	@Test
	public void groupSearchesFromTheCategoryTabShowOnlyTheLatestGroups() {
		// Clearing the static page cache makes getPage build the category page for this
		// MainActivity instead of returning one kept from an earlier test.
		login("xiaoming@mail.example", "abc12345");
		PageFactory.cache = null;
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		((HomeCategoryFragment) PageFactory.getPage(0, m)).searchButton.performClick();
		// open() gives the search activity that the button click started.
		SearchAllActivity2 s = open(SearchAllActivity2.class, screen(m));
		s.resultPager.setCurrentItem(2);
		ListView groups = ((SearchFragment) s.searchPages.get(2)).listView;
		type(s, "数学");
		waitFor("数学角", () -> shown(groups).contains("数学角"));
		type(s, "推理");
		waitFor("推理爱好者", () -> shown(groups).contains("推理爱好者"));
		// Each word search replaces the group list, so the earlier word's group must be gone.
		assertFalse(shown(groups).contains("数学角"));
		// An id search comes in between; the next word search must still replace the list and not
		// bring back the previous word's group.
		type(s, "#3");
		type(s, "数学");
		waitFor("数学角 again", () -> shown(groups).contains("数学角"));
		assertFalse(shown(groups).contains("推理爱好者"));
	}

	@Test
	public void hotWordSearchesThatWord() {
		SearchAllActivity2 s = openSearch();
		// The hot words arrive from the server, so the test waits until the first one is filled
		// in.
		waitFor("the hot words", () -> s.hintTextOne != null && "观察".equals(s.hintTextOne.getText().toString()));
		assertEquals(View.VISIBLE, s.hintTextOne.getVisibility());
		// Clicking a hot word puts it in the box and runs the search, which records it as the only
		// history entry.
		s.hintTextOne.performClick();
		assertEquals("观察", s.searchInput.getText().toString());
		assertEquals(List.of("观察"), keys(s.historyStore.loadHistory()));
	}

	@Test
	public void clearingTheBoxShowsHistoryAndTheFooterClearsIt() {
		SearchAllActivity2 s = openSearch();
		type(s, "推理");
		type(s, "数学");
		// With the box empty, the history list and its clearing footer are shown.
		s.searchInput.setText("");
		assertEquals(View.VISIBLE, s.resultList.getVisibility());
		assertEquals(List.of("数学", "推理"), keys(s.searchHistory));
		assertEquals(View.VISIBLE, s.footerButton.getVisibility());

		// The footer clears both the stored history and the in-memory list, and hides itself
		// because nothing is left to clear.
		s.footerButton.performClick();
		assertTrue(keys(s.historyStore.loadHistory()).isEmpty());
		assertTrue(keys(s.searchHistory).isEmpty());
		assertEquals(View.GONE, s.footerButton.getVisibility());
	}

	@Test
	public void hashIdOpensThatQuestion() {
		SearchAllActivity2 s = openSearch();
		SearchResultPage questions = (SearchResultPage) s.searchPages.get(0);
		// A leading # marks an id search; isIdSearch is set as soon as the text is entered, while
		// the row arrives later.
		type(s, "#3");
		assertTrue(questions.isIdSearch);
		waitFor("the question row", () -> questions.listView.getAdapter() != null
				&& questions.listView.getAdapter().getItem(0) != null);
		// Clicking the row opens AnswerQuestionActivity with the id as a string extra, without the
		// #.
		questions.listView.performItemClick(null, 0, 0);
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(AnswerQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("from_search_q_id"));
	}

	@Test
	public void aHashIdThatDoesNotExistShowsNoQuestion() {
		SearchAllActivity2 s = openSearch();
		SearchResultPage questions = (SearchResultPage) s.searchPages.get(0);
		// For an id with no question the call still completes (the adapter is set): the empty view
		// shows, the progress view is hidden and the groups page header stays visible.
		type(s, "#9999");
		waitFor("the answer", () -> questions.listView.getAdapter() != null);
		assertEquals(View.VISIBLE, questions.emptyView.getVisibility());
		assertEquals(View.GONE, s.progressView.getVisibility());
		assertEquals(View.VISIBLE, ((SearchFragment) s.searchPages.get(2)).header.getVisibility());
	}

	@Test
	public void aRedeemCodeIsCheckedFirstAndSearchedWhenRefused() {
		SearchAllActivity2 s = openSearch();
		// A seven-character text is stored in history at once, exactly as typed.
		type(s, "ab12cd3");
		assertEquals(List.of("ab12cd3"), keys(s.historyStore.loadHistory()));

		// An eight-character text is sent as a redeem code first; after the refusal it is searched
		// and stored upper-cased, and redeemPending is false again.
		type(s, "ab12cd34");
		waitFor("the refused code to be searched", () -> keys(s.historyStore.loadHistory()).contains("AB12CD34"));
		assertFalse(s.redeemPending);
	}

	/**
	 * Both overloads read the same preference file the settings screens write, returning def when
	 * the key was never stored.
	 */
	private static boolean pref(String key, boolean def) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).getBoolean(key, def);
	}

	private static int pref(String key, int def) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).getInt(key, def);
	}

	@Test
	public void settingsChangeVoiceTextSizeAndLanguage() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Voice is on by default; clicking its row flips the toggle and saves false.
		assertTrue(settings.voiceToggle.getCurrentToggleState());
		settings.voiceRow.performClick();
		assertFalse(settings.voiceToggle.getCurrentToggleState());
		assertFalse(pref("toggleViewVoice", true));

		settings.textSizeRow.performClick();
		AlertDialog sizeDialog = ShadowAlertDialog.getLatestAlertDialog();
		// relativeLayout4 selects the size stored as 4 (the default read here is 2), labelled
		// text_size_smaller; nothing is saved until bt_confirm is clicked.
		sizeDialog.findViewById(R.id.relativeLayout4).performClick();
		sizeDialog.findViewById(R.id.bt_confirm).performClick();
		assertEquals(4, pref("textSize", 2));
		assertEquals(settings.getString(R.string.text_size_smaller), settings.textSizeText.getText().toString());

		settings.languageRow.performClick();
		AlertDialog langDialog = ShadowAlertDialog.getLatestAlertDialog();
		// relativeLayout2 selects language 2; the default read here is 1.
		langDialog.findViewById(R.id.relativeLayout2).performClick();
		langDialog.findViewById(R.id.bt_confirm).performClick();
		assertEquals(2, pref("language", 1));
	}

	@Test
	public void pushTypesAreSwitchedOneByOne() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.pushRow.performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(SettingPushAcitvity.class.getName(), next.getComponent().getClassName());

		// The push screen is built from the intent the settings row started.
		SettingPushAcitvity push = Robolectric.buildActivity(SettingPushAcitvity.class, next).setup().get();
		// Turning one push type off saves only its own key; the message push key still reads true.
		push.rowAt.performClick();
		assertFalse(push.toggleAt.getCurrentToggleState());
		assertFalse(pref("toggleViewPushAt", true));
		assertTrue(pref("toggleViewPushMsg", true));

		// Turning push off as a whole saves false and hides the per-type rows.
		push.rowPush.performClick();
		assertFalse(pref("toggleViewPush", true));
		assertEquals(View.GONE, push.pushDetailLayout.getVisibility());
	}

	@Test
	public void showingInspectedAnswersAsksFirst() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Turning the option on asks first, so nothing is saved until the dialog's
		// negative_button1, which confirms here, is clicked.
		settings.inspectRow.performClick();
		assertFalse(pref("showInspAns", false));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.findViewById(R.id.negative_button1).performClick();
		assertTrue(pref("showInspAns", false));
		assertTrue(settings.inspectToggle.getCurrentToggleState());

		// Turning it off again needs no dialog and saves false at once.
		settings.inspectRow.performClick();
		assertFalse(pref("showInspAns", true));
	}

	@Test
	public void clearCacheEmptiesTheCacheFolders() throws Exception {
		// A small file in the cache folder makes the size non-zero, so the text must not start
		// with ".00" before clearing.
		File cached = new File(MediaFileUtils.getCacheSubDir("cache"), "page.json");
		cached.getParentFile().mkdirs();
		Files.writeString(cached.toPath(), "{\"status\":\"success\"}");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(settings.cacheSizeText.getText().toString().startsWith(".00"));

		settings.clearCacheRow.performClick();
		// Clearing runs in the background behind a loading view; once that view is hidden the file
		// is gone and the size reads 0.00B.
		waitFor("the cache to be cleared", () -> settings.loadingView.getVisibility() == View.GONE);
		assertFalse(cached.exists());
		assertEquals("0.00B", settings.cacheSizeText.getText().toString());
	}

	@Test
	public void settingsOpenedWithAnEmptyCacheShowZeroBytes() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With nothing cached the size shows the same 0.00B that clearing leaves.
		assertEquals("0.00B", settings.cacheSizeText.getText().toString());
	}

	@Test
	public void aboutShowsVersionAndOpensAgreementPrivacyAndLicence() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.aboutUs_version)).getText().toString());
		Spanned text = (Spanned) about.agreementText.getText();
		// The agreement text carries three UrlClickableSpan links in order; each click starts
		// WebViewActivity with a url extra containing the matching entry of pages.
		UrlClickableSpan[] links = text.getSpans(0, text.length(), UrlClickableSpan.class);
		assertEquals(3, links.length);
		String[] pages = {"useragreement.html", "privacy.html", "beian"};
		for (int i = 0; i < links.length; i++) {
			links[i].onClick(about.agreementText);
			Intent next = shadowOf(about).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains(pages[i]));
		}
	}

	/** The update dialog showing, if any. */
	private static Dialog updateDialog() {
		// Looks through every dialog shown so far for one still showing that has the update
		// button; returns null if there is none.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.bt_updata) != null) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void aNewerVersionIsOfferedOnTheMainScreenAndItsApkDownloaded() {
		// A version row above the 1.0 that About reports makes the main screen offer the update
		// with this row's version and notes.
		StubServer.store().table("app_version").add(JSONObject.parseObject(
				"{\"ardVer\":\"1.1\",\"ardInfo\":\"修复问题\",\"ardUrl\":\"https://www.quizhost.example/app/download/iq.apk\"}"));
		login("xiaoming@mail.example", "abc12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the update dialog", () -> updateDialog() != null);
		Dialog dialog = updateDialog();
		assertEquals("版本号：1.1", ((TextView) dialog.findViewById(R.id.tv_version_num)).getText().toString());
		assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());

		dialog.findViewById(R.id.bt_updata).performClick();
		// Clicking update asks for storage permission first; the grant is then delivered by hand
		// with request code 4.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		// the user allows writing to storage
		main.onRequestPermissionsResult(4, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		// The grant leads to UpdateService being started; the test builds the service from that
		// intent.
		waitFor("the update service", () -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

		// startCommand(0, 1) runs onStartCommand with flags 0 and start id 1; when downloading
		// turns false, the APK file must exist and an install intent with the package-archive type
		// must have been started.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		waitFor("the download", () -> !service.downloading.get());
		assertTrue(new File(service.apkPath).exists());
		Intent install = shadowOf(service).getNextStartedActivity();
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void logoutFromSettingsLandsOnLoginWhereAnotherAccountTakesOver() {
		login("xiaoming@mail.example", "abc12345");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Logging out starts LoginActivity with exitAccount true, finishes the settings screen and
		// clears the static user info.
		settings.logoutRow.performClick();
		Intent next = started(settings);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("exitAccount", false));
		assertTrue(settings.isFinishing());
		assertNull(AppConstants.loginUserInfo);

		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// The agreement box is ticked as a user would before submitting.
		loginScreen.agreementCheckBox.setChecked(true);
		((FloatingLabelView) loginScreen.findViewById(R.id.et_input_email)).setText("xiaohong@mail.example");
		((FloatingLabelView) loginScreen.findViewById(R.id.et_input_password)).setText("qwe12345");
		loginScreen.findViewById(R.id.btn_submit).performClick();
		assertEquals(MainActivity.class.getName(), started(loginScreen).getComponent().getClassName());
		// A new settings screen loads the user info again, asynchronously, and it now belongs to
		// the second account, id 1002.
		Robolectric.buildActivity(SettingActivity.class).setup();
		waitFor("the settings to load the new account", () -> AppConstants.loginUserInfo != null);
		assertEquals("1002", AppConstants.loginUserInfo.getUser_id());
	}
}
