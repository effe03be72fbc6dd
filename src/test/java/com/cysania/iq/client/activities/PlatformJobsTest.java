/*
 * Runs Robolectric tests of app-wide behaviour: push taps routed by their payload, login from the
 * launcher, buying a quiz's answers, uploading an avatar, opening a deep link, share rewards and
 * crash handling. Each test is set up by online() and ended by stop(). Tests build real
 * activities, read the intent each screen started from its shadow, and open that intent as the
 * next screen, so control moves from screen to screen as it does in the app. Static fields of
 * AppConstants and PageFactory carry state across screens, and several tests clear them just
 * before the step that should fill them again.
 */
package com.cysania.iq.client.activities;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.wxapi.WXEntryActivity;
import com.jaltedor.floatinglabel.FloatingLabelView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.config.AppConstants;
import app.crash.CrashHandler;
import app.crash.CrashLogger;
import app.dialog.ShareResultListener;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Platform jobs: a tapped push opens the screen its payload names, a share is reported to the server,
 * a crash is logged and the app restarted, the session is kept past a quiz result's answer check,
 * an avatar is uploaded as the logged-in user's, and an opened link shows its screen once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlatformJobsTest {

	/**
	 * Application returned by online(); tests use it to build intents, write preferences and grant
	 * permissions.
	 */
	private Application app;

	@Before
	public void setUp() {
		// The class runs in paused looper mode, so work posted by a screen waits until the looper
		// runs; this is why tests wait with waitFor instead of asserting right after a click.
		app = online();
	}

	@After
	public void tearDown() {
		// Runs after every test, including failed ones, so the next test starts from online()
		// again.
		stop();
	}

	/** The screen a tapped notification with this payload opens first. */
	private Intent tap(String payload) {
		// The payload goes in as the body extra, and setup() takes the activity through create,
		// start and resume.
		Intent push = new Intent(app, MipushTestActivity.class).putExtra("body", payload);
		MipushTestActivity screen = Robolectric.buildActivity(MipushTestActivity.class, push).setup().get();
		// The push screen must close itself after it hands off, so the assertion fails if it stays
		// open.
		assertTrue(screen.isFinishing());
		// Only the first started intent is returned, and a payload that routes nowhere fails the
		// test here.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void tappedPushOpensTheScreenItsPayloadNames() {
		AppConstants.autoLogin = true;
		// The extra object picks the target: type fensi goes to FansActivity, q_id alone to
		// AnswerQuestionActivity with the id as from_search_q_id, and msg_user_id to ChatActivity
		// with it as to_user_id.
		assertEquals(FansActivity.class.getName(), tap("{\"extra\":{\"type\":\"fensi\"}}").getComponent().getClassName());

		Intent question = tap("{\"extra\":{\"q_id\":\"12\"}}");
		assertEquals(AnswerQuestionActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("12", question.getStringExtra("from_search_q_id"));

		Intent chat = tap("{\"extra\":{\"msg_user_id\":\"1002\",\"msg_username\":\"小红\"}}");
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1002", chat.getStringExtra("to_user_id"));

		// Type quiz wins over the q_id that is also present, so this payload opens
		// AnswerQuizActivity, not the question screen.
		Intent quiz = tap("{\"extra\":{\"type\":\"quiz\",\"q_id\":\"7\"}}");
		assertEquals(AnswerQuizActivity.class.getName(), quiz.getComponent().getClassName());

		// A payload without an extra object falls back to the main screen.
		assertEquals(MainActivity.class.getName(), tap("{\"body\":{}}").getComponent().getClassName());
	}

	/** 小明 logs in from the launcher (start screen, login screen) and lands on the main screen. */
	private MainActivity loginFromTheLauncher() {
		// Written before SplashActivity is built, because the splash must start LoginActivity for
		// open() below; without these values, the link test further down lands on GuideActivity
		// instead.
		app.getSharedPreferences("SHARE_PREFS_NAME", 0).edit().putBoolean("FIRST_START_APP", false).putBoolean("isSplash", true).commit();
		// With notifications already allowed, no permission request comes up over the screens
		// under test.
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		LoginActivity login = open(LoginActivity.class, started(Robolectric.buildActivity(SplashActivity.class).setup().get()));
		// The agreement box is ticked before submit, together with the email and password fields
		// below.
		login.agreementCheckBox.setChecked(true);
		((FloatingLabelView) login.findViewById(R.id.et_input_email)).setText("xiaoming@mail.example");
		((FloatingLabelView) login.findViewById(R.id.et_input_password)).setText("abc12345");
		// The click posts the login; the main screen is opened from the intent the login screen
		// starts.
		login.findViewById(R.id.btn_submit).performClick();
		// Cleared after the click so that the wait below only passes once the main screen has
		// loaded the user afresh, not on values left by an earlier test.
		AppConstants.loginUserInfo = null;
		AppConstants.specificUserInfo = null;
		PageFactory.cache = null;
		MainActivity main = open(MainActivity.class, started(login));
		// Both fields must be set, because later steps read the login info and the profile.
		waitFor("the user's data", () -> AppConstants.loginUserInfo != null && AppConstants.specificUserInfo != null);
		return main;
	}

	@Test
	public void quizAnswersAreSeenAfterTheQuizWithTheSessionKept() {
		// The return value is not needed here; the test only needs the session and the static user
		// data.
		loginFromTheLauncher();

		// The extras for the quiz screen: the title, q_id 1, an empty picture, and a note that it
		// was not opened from the follow list.
		Intent quiz = new Intent().putExtra("title", "你的观察力有多强").putExtra("q_id", "1").putExtra("q_pic", "").putExtra("isComeFromFollow", "false");
		AnswerQuizActivity a = Robolectric.buildActivity(AnswerQuizActivity.class, quiz).setup().get();
		// Each question shows three options. A score text of 2 shows that the first answer was
		// counted and the second question is loaded.
		waitFor("question 1", () -> a.answerOptions_ll.getChildCount() == 3);
		a.answerOptions_ll.getChildAt(2).performClick();
		waitFor("question 2", () -> a.answerOptions_ll.getChildCount() == 3 && "2".equals(a.score_tv.getText().toString()));
		a.answerOptions_ll.getChildAt(1).performClick();
		// The result intent is kept so that the result screen can be opened a second time with the
		// same extras.
		Intent resultIntent = screen(a);
		QuizResultActivity r = open(QuizResultActivity.class, resultIntent);
		waitFor("the score", () -> "100".equals(r.scoreText.getText().toString()));
		// Captured so that the wait can tell the new price dialog apart from dialogs that were
		// already showing.
		android.app.Dialog before = ShadowDialog.getLatestDialog(); // the main screen's own dialogs
		r.submitLayout.performClick(); // 查看答案
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != before);
		// bt_confirm accepts the price, and the answer screen is opened from the intent the result
		// screen then starts.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		SeeQuizAnsActivity ans = open(SeeQuizAnsActivity.class, screen(r));
		waitFor("question 1 with its answer", () -> ans.optionsLayout.getChildCount() == 3);
		assertEquals("哪个图形边最多？", ans.contentView.getText().toString().trim());
		// Buying the answers spent the user's coins: user 1001's score reads 2 afterwards.
		assertEquals("2", row("users", "user_id", "1001").getString("score"));

		// 关闭, and the result screen again: the answers bought are the same user's
		r.closeLayout.performClick();
		// After the reset, getLatestDialog stays null unless the reopened screen shows a new
		// dialog; the final assertNull depends on this.
		ShadowDialog.reset();
		// Reopened with the saved intent while the session from the login is still in place.
		QuizResultActivity again = open(QuizResultActivity.class, resultIntent);
		waitFor("the result", () -> again.submitLayout.getVisibility() == View.VISIBLE);
		while (shadowOf(again).getNextStartedActivity() != null) ; // the screens started before
		again.submitLayout.performClick();
		// The second click goes straight to the answers with no price dialog, which shows the
		// purchase is tied to the logged-in user.
		assertEquals(SeeQuizAnsActivity.class.getName(), screen(again).getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void changingMyAvatarUploadsItAsMine() throws Exception {
		// Tab four selects the Me page, which getPage(4) then returns from PageFactory.
		MainActivity main = loginFromTheLauncher();
		main.findViewById(R.id.rl_tabFour).performClick();
		MeFragment me = (MeFragment) PageFactory.getPage(4, main);
		// The avatar is tapped only after the Me page has its userInfo.
		waitFor("the profile on the Me page", () -> me.userInfo != null);
		me.avatar.performClick();
		PersonalDataActivity p = open(PersonalDataActivity.class, screen(main));
		p.findViewById(R.id.lin1).performClick();
		// The dialog's woman_dia_tv view carries the "from album" label, and clicking it starts
		// the gallery request.
		TextView fromGallery = ShadowDialog.getLatestDialog().findViewById(R.id.woman_dia_tv);
		assertEquals("从相册选择", fromGallery.getText().toString());
		fromGallery.performClick();

		// A 165 by 200 PNG in the app's files dir is the picture picked from the gallery.
		File picked = new File(app.getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(165, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		// The gallery request is answered first, and that result starts a crop request. The screen
		// then reads the crop output as small.jpg in its cache dir, so the file is copied there
		// before the crop result is delivered.
		Intent gallery = shadowOf(p).getNextStartedActivityForResult().intent;
		shadowOf(p).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(p).getNextStartedActivityForResult().intent; // the crop app writes its output
		Files.copy(picked.toPath(), new File(p.getCacheDir(), "small.jpg").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(p).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());
		// The wait accepts any toast that starts with 头像, and the exact text is then asserted, so
		// an upload message other than success fails here rather than timing out.
		waitFor("the upload's toast", () -> toast() != null && toast().startsWith("头像"));
		assertEquals("头像已上传", toast());
		// The user's image_id names the upload row, and its ph_for of face shows the picture was
		// stored as that user's avatar.
		String image = row("users", "user_id", "1001").getString("image_id");
		assertEquals("face", row("uploads", "name", image).getString("ph_for"));
	}

	@Test
	public void anOpenedLinkShowsItsScreenOnce() {
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iq://open?type=question&id=12"));
		// The link intent goes to SplashActivity. With no first-start preference written, the
		// splash leads to GuideActivity.
		GuideActivity guide = open(GuideActivity.class, started(Robolectric.buildActivity(SplashActivity.class, link).setup().get()));
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.bt_cancel).performClick(); // 同意
		// The agreement dialog was accepted through its bt_cancel button, whose label is 同意;
		// bt_visitor then enters as a guest.
		guide.findViewById(R.id.bt_visitor).performClick(); // 立即体验
		MainActivity main = open(MainActivity.class, started(guide));
		// The main screen handles the pending link: the first screen it starts is question 12.
		AnswerQuestionActivity q = open(AnswerQuestionActivity.class, screen(main));
		assertEquals("12", q.getIntent().getStringExtra("from_search_q_id"));

		// a later main screen (a language change, a new login) opens no link screen
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Every intent the later main screen started is drained. Intents without a component pass,
		// and none may open the question screen, so the link is used only once.
		for (Intent n; (n = shadowOf(later).getNextStartedActivity()) != null; ) {
			assertTrue(n.getComponent() == null || !AnswerQuestionActivity.class.getName().equals(n.getComponent().getClassName()));
		}
	}

	@Test
	public void shareToWeiboIsReportedForItsReward() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		// Sets the login info directly to user 1001, which is the id that ShareResultListener
		// reports under.
		AppConstants.loginUserInfo = JSONObject.parseObject("{\"user_id\":\"1001\"}", LoginUserInfo.class);

		// WeChat returns to WXEntryActivity, which hands the result on and closes
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

		JSONObject user = StubServer.store().user("1001");
		// The score is read before sharing so that the reward can be checked as a difference.
		int before = Integer.parseInt(user.getString("score"));
		// The listener is given type question and id 5. A successful share is reported, and the
		// score goes up by 2, for example 12 becomes 14.
		new ShareAction(Robolectric.buildActivity(android.app.Activity.class).setup().get())
				.setPlatform(SHARE_MEDIA.SINA).withText("一道推理题")
				.setCallback(new ShareResultListener(null, "question", "5")).share();
		waitFor("the share toast", () -> "分享成功".equals(toast()));
		assertEquals(before + 2, Integer.parseInt(user.getString("score")));
	}

	@Test
	public void aGuestSharingToWeiboIsToldItWorked() throws Exception {
		// With no login info the share is still reported as successful to the user, and no server
		// check follows.
		AppConstants.loginUserInfo = null; // a guest has no user info
		new ShareAction(Robolectric.buildActivity(android.app.Activity.class).setup().get())
				.setPlatform(SHARE_MEDIA.SINA).withText("一道推理题")
				.setCallback(new ShareResultListener(null, "question", "5")).share();
		waitFor("the share toast", () -> "分享成功".equals(toast()));
	}

	@Test
	public void crashIsLoggedAndTheAppRestarted() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The test fails unless the app installed CrashHandler as the default uncaught exception
		// handler.
		assertTrue(handler instanceof CrashHandler);
		((CrashHandler) handler).defaultHandler = null;

		// Called directly on the test thread, so nothing is actually thrown.
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

		// crashDir must hold exactly one log, and its text must contain the exception message.
		File[] logs = new File(CrashLogger.crashDir).listFiles();
		assertNotNull(logs);
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom"));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The restart is scheduled as an alarm, and the PendingIntent inside it launches
		// MainActivity.
		ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
		assertNotNull(restart);
		Intent relaunch = shadowOf(restart.operation).getSavedIntent();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

		SharedPreferences tracker = app.getSharedPreferences("crash_tracker", 0);
		// The crash_tracker preferences count crashes, so a single crash leaves crash_count at 1.
		assertEquals(1, tracker.getInt("crash_count", 0));
	}
}
