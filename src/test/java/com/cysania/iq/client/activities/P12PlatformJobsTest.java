package com.cysania.iq.client.activities;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.wxapi.WXEntryActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.config.AppConstants;
import app.crash.CrashHandler;
import app.crash.CrashLogger;
import app.dialog.ShareResultListener;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P12 jobs: a tapped push opens the screen its payload names, a share is reported to the server,
 * and a crash is logged and the app restarted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P12PlatformJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = online();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** The screen a tapped notification with this payload opens first. */
	private Intent tap(String payload) {
		Intent push = new Intent(app, MipushTestActivity.class).putExtra("body", payload);
		MipushTestActivity screen = Robolectric.buildActivity(MipushTestActivity.class, push).setup().get();
		assertTrue(screen.isFinishing());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void tappedPushOpensTheScreenItsPayloadNames() {
		AppConstants.autoLogin = true;
		assertEquals(FansActivity.class.getName(), tap("{\"extra\":{\"type\":\"fensi\"}}").getComponent().getClassName());

		Intent question = tap("{\"extra\":{\"q_id\":\"12\"}}");
		assertEquals(AnswerQuestionActivity.class.getName(), question.getComponent().getClassName());
		assertEquals("12", question.getStringExtra("from_search_q_id"));

		Intent chat = tap("{\"extra\":{\"msg_user_id\":\"1002\",\"msg_username\":\"小红\"}}");
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1002", chat.getStringExtra("to_user_id"));

		Intent quiz = tap("{\"extra\":{\"type\":\"quiz\",\"q_id\":\"7\"}}");
		assertEquals(AnswerQuizActivity.class.getName(), quiz.getComponent().getClassName());

		assertEquals(MainActivity.class.getName(), tap("{\"body\":{}}").getComponent().getClassName());
	}

	@Test
	public void shareToWeiboIsReportedForItsReward() throws Exception {
		login("xiaoming@mail.example", "abc12345");
		AppConstants.loginUserInfo = JSONObject.parseObject("{\"user_id\":\"1001\"}", LoginUserInfo.class);

		// WeChat returns to WXEntryActivity, which hands the result on and closes
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

		JSONObject user = StubServer.store().user("1001");
		int before = Integer.parseInt(user.getString("score"));
		new ShareAction(Robolectric.buildActivity(android.app.Activity.class).setup().get())
				.setPlatform(SHARE_MEDIA.SINA).withText("一道推理题")
				.setCallback(new ShareResultListener(null, "question", "5")).share();
		waitFor("the share toast", () -> "分享成功".equals(toast()));
		assertEquals(before + 2, Integer.parseInt(user.getString("score")));
	}

	@Test
	public void crashIsLoggedAndTheAppRestarted() throws Exception {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		((CrashHandler) handler).defaultHandler = null;

		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

		File[] logs = new File(CrashLogger.crashDir).listFiles();
		assertNotNull(logs);
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom"));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
		assertNotNull(restart);
		Intent relaunch = shadowOf(restart.operation).getSavedIntent();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

		SharedPreferences tracker = app.getSharedPreferences("crash_tracker", 0);
		assertEquals(1, tracker.getInt("crash_count", 0));
	}
}
