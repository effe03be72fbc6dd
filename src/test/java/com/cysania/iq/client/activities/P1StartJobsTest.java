package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.cysania.iq.client.MyApplication;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;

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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (issue 2) and the first-start consent (P1): the launcher with the manifest's
 * application shows the guide and its consent on a first start, accepting goes on to the main
 * screen, and a later start without a saved account lands on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P1StartJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		// an online device whose user already allows notifications
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}

	/** The next screen the activity started, waiting up to the given time on the main looper. */
	private static Intent nextStarted(android.app.Activity from, long waitMillis) {
		Intent next = shadowOf(from).getNextStartedActivity();
		for (long t = 0; next == null && t < waitMillis; t += 100) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			next = shadowOf(from).getNextStartedActivity();
		}
		assertNotNull("no screen was started", next);
		return next;
	}

	@Test
	public void theManifestApplicationIsAlsoTheLegacyApplication() {
		assertTrue(app instanceof BaseApplication);
		assertTrue(app instanceof MyApplication);
		MyApplication legacy = (MyApplication) app;
		legacy.setConfig("k", "v");
		assertEquals("v", legacy.getConfig("k"));
	}

	@Test
	public void firstStartShowsGuideAndConsent_acceptingGoesToMainScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent guideIntent = nextStarted(splash, 0);
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(consent.isShowing());
		TextView text = consent.getWindow().findViewById(R.id.tv_context);
		assertTrue(text.getText().toString().contains("用户协议"));
		assertTrue(text.getText().toString().contains("隐私政策"));

		consent.getWindow().findViewById(R.id.bt_cancel).performClick(); // 同意
		assertFalse(consent.isShowing());
		assertFalse(prefs().getBoolean("FIRST_START_APP", true));

		guide.findViewById(R.id.bt_visitor).performClick(); // 立即体验
		Intent main = nextStarted(guide, 0);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void refusingTheConsentClosesTheGuide() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
		consent.getWindow().findViewById(R.id.bt_agree).performClick(); // 不同意
		assertTrue(guide.isFinishing());
		assertTrue(prefs().getBoolean("FIRST_START_APP", true));
	}

	@Test
	public void guidePagesFollowTheirTitles() {
		prefs().edit().putBoolean("FIRST_START_APP", false).commit();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(4, guide.pagerAdapter.getCount());
		TextView title = guide.findViewById(R.id.tv_title);
		assertEquals(guide.titles[0], title.getText().toString());
		guide.indicatorViewPager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		assertEquals(guide.titles[2], title.getText().toString());
	}

	@Test
	public void startWithoutSavedAccountAfterConsentLandsOnLogin() {
		prefs().edit().putBoolean("FIRST_START_APP", false).putBoolean("isSplash", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView tip = splash.findViewById(R.id.splah_tip);
		assertTrue(tip.getText().toString().startsWith("小提示"));
		Intent login = nextStarted(splash, 3000);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
