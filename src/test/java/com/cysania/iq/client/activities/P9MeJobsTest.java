package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P9 jobs on the "Me" side: check in, the task list, medals, the leaderboard, the VIP top list
 * and editing the profile, against the server stand-in (user 1001 小明 has 12 coins).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P9MeJobsTest {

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
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	private static void login(String email, String password) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("password", password);
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		waitFor(() -> answer.get() != null);
	}

	private static JSONObject me() {
		return StubServer.store().find("users", "user_id", "1001");
	}

	@Test
	public void checkingInMarksTodayAndAddsCoins() throws Exception {
		Intent start = new Intent(app, CheckinActivity.class).putExtra("score", "12");
		CheckinActivity c = Robolectric.buildActivity(CheckinActivity.class, start).setup().get();
		waitFor(() -> c.calendarAdapter != null);
		int today = -1;
		for (int i = 0; i < c.calendarGrid.getChildCount(); i++) {
			if ("today".equals(c.calendarGrid.getChildAt(i).getTag())) today = i;
		}
		assertTrue("today is on the calendar", today >= 0);
		View cell = c.calendarGrid.getChildAt(today);
		c.calendarGrid.performItemClick(cell, today, today);
		waitFor(() -> Store.signDates(me()).contains(Store.today()));
		waitFor(() -> "13".equals(c.scoreText.getText().toString()));
		assertEquals("13", me().getString("score"));
	}

	@Test
	public void taskScreenListsTheTasks() throws Exception {
		NewTaskActivity t = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
		waitFor(() -> t.taskConfig != null);
		assertEquals("success", t.taskConfig.getString("status"));
		assertTrue(t.taskConfig.containsKey("rank"));
		waitFor(() -> t.progressView.getVisibility() == View.GONE);
	}

	@Test
	public void medalScreenShowsTwelveMedals() throws Exception {
		MedalActivity m = Robolectric.buildActivity(MedalActivity.class).setup().get();
		waitFor(() -> m.medalList.getAdapter() != null && m.medalList.getAdapter().getCount() == 12);
		assertEquals(12, m.medalItems.size());
	}

	@Test
	public void leaderboardListsTheUsers() throws Exception {
		TopRankActivity r = Robolectric.buildActivity(TopRankActivity.class).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ActivityContext page = (ActivityContext) r.pageFragments.get(0);
		waitFor(() -> page.listView.getAdapter() != null && page.listView.getAdapter().getCount() >= 3);
	}

	@Test
	public void vipTopListIsEmpty() throws Exception {
		VipTopActivity v = Robolectric.buildActivity(VipTopActivity.class).setup().get();
		waitFor(() -> v.vipTopRoot != null);
		assertEquals(View.VISIBLE, v.emptyTopView.getVisibility());
	}

	@Test
	public void editingTheWorkFieldStoresIt() throws Exception {
		PersonalDataActivity p = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		p.findViewById(R.id.lin6).performClick();
		Intent edit = shadowOf(p).getNextStartedActivityForResult().intent;
		EditActivity e = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
		EditActivity.getEtContent(e).setText("老师");
		e.findViewById(R.id.btn_neighbor_header).performClick();
		assertTrue(e.isFinishing());
		shadowOf(p).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		waitFor(() -> "老师".equals(me().getString("work")));
	}
}
