/*
 * Checks the launch flow through SplashActivity and GuideActivity with its consent dialog, each
 * test building one activity and following the intent it started via started(). FIRST_START_APP in
 * SHARE_PREFS_NAME is the shared state: it reads true when absent, accepting consent stores false,
 * refusing leaves it unset, and tests that skip the consent preset it to false. The server comes
 * from online() before each test and is stopped after it.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start and the first-start consent: the launcher with the manifest's
 * application shows the guide and its consent on a first start, accepting goes on to the main
 * screen, and a later start without a saved account lands on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = online();
		// a user who already allows notifications
		shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
	}

	@After
	public void tearDown() {
		stop();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE);
	}

	/**
	 * The application built from the manifest must be both types, so code casting the application
	 * to either one works.
	 */
	@Test
	public void theManifestApplicationIsAlsoTheLegacyApplication() {
		assertTrue(app instanceof BaseApplication);
		assertTrue(app instanceof MyApplication);
	}

	@Test
	public void firstStartShowsGuideAndConsent_acceptingGoesToMainScreen() {
		// With no saved preferences this counts as a first start, so the splash goes to
		// GuideActivity.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent guideIntent = started(splash);
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(consent.isShowing());
		TextView text = consent.getWindow().findViewById(R.id.tv_context);
		assertTrue(text.getText().toString().contains("用户协议"));
		assertTrue(text.getText().toString().contains("隐私政策"));

		// This button accepts: it closes the dialog and stores FIRST_START_APP as false.
		consent.getWindow().findViewById(R.id.bt_cancel).performClick(); // 同意
		assertFalse(consent.isShowing());
		assertFalse(prefs().getBoolean("FIRST_START_APP", true));

		guide.findViewById(R.id.bt_visitor).performClick(); // 立即体验
		Intent main = started(guide);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void refusingTheConsentClosesTheGuide() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
		// The other button refuses: the guide finishes and FIRST_START_APP stays unset, so it
		// still reads as the default true.
		consent.getWindow().findViewById(R.id.bt_agree).performClick(); // 不同意
		assertTrue(guide.isFinishing());
		assertTrue(prefs().getBoolean("FIRST_START_APP", true));
	}

	@Test
	public void guidePagesFollowTheirTitles() {
		// With consent already given no dialog covers the guide; its pager has four pages and the
		// title follows the current page.
		prefs().edit().putBoolean("FIRST_START_APP", false).commit();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(4, guide.pagerAdapter.getCount());
		TextView title = guide.findViewById(R.id.tv_title);
		assertEquals(guide.titles[0], title.getText().toString());
		guide.indicatorViewPager.setCurrentItem(2, false);
		// The title is updated from a page-change callback posted to the main looper, which is
		// paused here, so the looper is idled before reading.
		ShadowLooper.idleMainLooper();
		assertEquals(guide.titles[2], title.getText().toString());
	}

	@Test
	public void startWithoutSavedAccountAfterConsentLandsOnLogin() {
		// isSplash true makes the splash show a tip; with no saved account it then goes to the
		// login screen.
		prefs().edit().putBoolean("FIRST_START_APP", false).putBoolean("isSplash", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView tip = splash.findViewById(R.id.splah_tip);
		assertTrue(tip.getText().toString().startsWith("小提示"));
		Intent login = started(splash);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
