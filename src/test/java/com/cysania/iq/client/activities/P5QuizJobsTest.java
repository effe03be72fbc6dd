package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Button;
import android.widget.CheckBox;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P5 jobs: take a quiz and see its result, and open the OTF exam whose fee (1998 coins) user
 * 1001 (12 coins) can't pay, against the server stand-in (quiz 1 has two questions, answers C, B).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P5QuizJobsTest {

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

	@Test
	public void takingAQuizShowsTheScore() throws Exception {
		Intent i = new Intent(app, AnswerQuizActivity.class).putExtra("title", "你的观察力有多强").putExtra("q_id", "1")
				.putExtra("q_pic", "").putExtra("isComeFromFollow", "false");
		AnswerQuizActivity a = Robolectric.buildActivity(AnswerQuizActivity.class, i).setup().get();
		waitFor(() -> a.answerOptions_ll.getChildCount() == 3);
		assertEquals("哪个图形边最多？", a.hint_tv.getText().toString());
		a.answerOptions_ll.getChildAt(2).performClick();
		waitFor(() -> a.answerOptions_ll.getChildCount() == 3 && "2".equals(a.score_tv.getText().toString()));
		a.answerOptions_ll.getChildAt(1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(QuizResultActivity.class.getName(), next.getComponent().getClassName());
		QuizResultActivity r = Robolectric.buildActivity(QuizResultActivity.class, next).setup().get();
		waitFor(() -> "100".equals(r.scoreText.getText().toString()));
		assertEquals("很棒", r.resultText.getText().toString());
	}

	@Test
	public void otfStartShowsTheFeeAndRefusesPayingWithTooFewCoins() throws Exception {
		OTFStartActivity o = Robolectric.buildActivity(OTFStartActivity.class, new Intent().putExtra("result", "")).setup().get();
		waitFor(() -> o.scorePay != null);
		assertTrue(o.contentText.getText().toString().contains("1998"));
		o.startButton.performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		CheckBox byCoins = d.getWindow().findViewById(R.id.otf_pay_from_score);
		assertFalse(byCoins.isEnabled());
		((Button) d.getWindow().findViewById(R.id.otf_pay_button)).performClick();
		assertEquals(BuyCoinActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
		assertEquals("12", StubServer.store().find("users", "user_id", "1001").getString("score"));
		assertEquals("notjoined", StubServer.store().find("otf", "user_id", "1001").getString("status"));
	}
}
