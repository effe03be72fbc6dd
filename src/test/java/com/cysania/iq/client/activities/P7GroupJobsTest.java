package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.TopicsInGroup;
import com.jaltedor.floatinglabel.FloatingLabelView;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.AtSomebodyTarget;
import app.net.NetworkHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P7 group and topic jobs against the server stand-in: browse a group's topics, read and like a
 * topic, join a group, and the group admin pinning a topic. The user logs in first on the login
 * screen, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P7GroupJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		NetworkHelper.httpUtils = null;
		AtSomebodyTarget.cookieStore = null;
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static void waitFor(String what, BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out waiting for " + what, done.getAsBoolean());
	}

	/** Logs in on the login screen and waits for the main screen to be started. */
	private void login(String email, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.agreementCheckBox.setChecked(true);
		((FloatingLabelView) login.findViewById(R.id.et_input_email)).setText(email);
		((FloatingLabelView) login.findViewById(R.id.et_input_password)).setText(password);
		login.findViewById(R.id.btn_submit).performClick();
		// the screen also asks for permissions first: wait for the started screen itself
		Intent[] next = new Intent[1];
		waitFor("the main screen", () -> {
			if (next[0] == null || next[0].getComponent() == null) {
				next[0] = shadowOf(login).getNextStartedActivity();
			}
			return next[0] != null && next[0].getComponent() != null;
		});
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
	}

	private static <T extends Activity> T open(Class<T> cls, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static JSONObject row(String table, String field, String value, String field2, String value2) {
		for (JSONObject r : StubServer.store().where(table, field, value)) {
			if (value2.equals(r.getString(field2))) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void memberBrowsesTheTopicsOfHisGroup() {
		login("xiaoming@mail.example", "abc12345");
		TopicsInGroupActivity group = open(TopicsInGroupActivity.class, "gj_g_id", "1");

		waitFor("the topic list", () -> group.topics != null && !group.topics.isEmpty());
		assertEquals("大家最喜欢哪类推理题？", ((TopicsInGroup) group.topics.get(0)).getGt_title());
		ListAdapter shown = group.topicListView.getAdapter();
		assertTrue(shown.getCount() > group.topicListView.getHeaderViewsCount() + group.topicListView.getFooterViewsCount());
		assertEquals(View.VISIBLE, group.publishButton.getVisibility());
	}

	@Test
	public void readerOpensATopicAndLikesIt() {
		login("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null);
		assertTrue(topic.topicTitle.getText().toString().contains("大家最喜欢哪类推理题？"));

		topic.praiseLayout.performClick();

		waitFor("the like", () -> row("topic_praises", "gt_id", "1", "user_id", "1001") != null);
		waitFor("the new count", () -> topic.likeButton.getText().toString().startsWith("1"));
		assertEquals("1", topic.topicContent.getPraise());
	}

	@Test
	public void userJoinsAGroupFromItsPage() {
		login("xiaohong@mail.example", "qwe12345");
		TopicsInGroupActivity group = open(TopicsInGroupActivity.class, "gj_g_id", "2");
		waitFor("the group", () -> group.groupInfo != null);
		assertEquals(View.GONE, group.publishButton.getVisibility());

		group.joinButton.performClick();

		waitFor("the membership", () -> row("group_members", "g_id", "2", "user_id", "1002") != null);
		assertEquals("1", row("group_members", "g_id", "2", "user_id", "1002").getString("gj_status"));
		waitFor("the joined look", () -> View.VISIBLE == group.publishButton.getVisibility());
	}

	@Test
	public void groupAdminPinsATopicFromTheMenu() {
		login("xiaohong@mail.example", "qwe12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null && topic.isModerator);

		topic.popupMenu.performClick();
		View pin = topic.popupWindow.getContentView().findViewById(R.id.ll_topic_top);
		assertEquals(View.VISIBLE, pin.getVisibility());
		pin.performClick();

		waitFor("the pin", () -> "2".equals(StubServer.store().find("topics", "gt_id", "1").getString("gt_status")));
	}

	@Test
	public void aMemberWhoIsNotAdminSeesNoAdminEntries() {
		login("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null);

		topic.popupMenu.performClick();
		assertEquals(View.GONE, topic.popupWindow.getContentView().findViewById(R.id.ll_topic_top).getVisibility());
		assertEquals(View.GONE, topic.popupWindow.getContentView().findViewById(R.id.ll_delete_topic).getVisibility());
	}
}
