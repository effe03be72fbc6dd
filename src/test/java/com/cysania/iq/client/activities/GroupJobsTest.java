/*
 * Exercises the group and topic screens end to end against the stub server, moving between screens
 * as a user would. next() takes the intent an activity has just started, checks its target class
 * and builds that activity, so each step follows the app's own navigation. Assertions read either
 * rendered views or rows in the stub store through row, rowWith and score, checking both what is
 * shown and what was saved. setUp marks the app as not started for the first time, each test logs
 * in as the user it needs, and tearDown stops the server.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.CategoryFragment;
import com.cysania.iq.client.base.impl.EmotionPageView;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.MainTabsPage;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.base.impl.JoinedGroupsPage;
import com.cysania.iq.client.base.impl.TopicGroupFragment;
import com.cysania.iq.client.base.impl.TopicSearchController;
import com.cysania.iq.client.domain.Comments;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.JoinedGroups;
import com.cysania.iq.client.domain.TopicsInGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.media.MediaFileUtils;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;
import page.PageFactory;
import stubserver.Json;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group and topic jobs against the server stand-in: browse a group's topics and the recommended
 * groups of a category, read, like, favourite and reward a topic, write a comment with an emoji, an @
 * and a picture and reply to a floor, post and edit a topic, see my topics and replies, join, sponsor
 * and leave a group, create a group, and the group admin pinning, marking good and deleting a topic.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupJobsTest {

	@Before
	public void setUp() {
		// Storing FIRST_START_APP as false makes the screens run as on a later start of the app.
		online().getSharedPreferences("SHARE_PREFS_NAME", 0).edit().putBoolean("FIRST_START_APP", false).commit();
	}

	@After
	public void tearDown() {
		stop();
	}

	/** Logs in; keeps the account name as the login screen does and the account as the main screen loads it. */
	private static void loginAs(String email, String password) {
		// The account name is stored before logging in, so the preference and the loaded account
		// agree.
		HttpUtils2.putStringPref("currentUserName", email);
		loginWithUserInfo(email, password);
	}

	private static <T extends Activity> T open(Class<T> cls, String key, String value) {
		// The activity is created and taken through setup, so its views are ready when it is
		// returned.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Builds the screen that from has just started, checking it is of the expected class. */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Checking the component class first fails with a clear mismatch if the click started some
		// other screen. Without it, the wrong intent would be built into the expected class.
		Intent intent = started(from);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Returns the first row matching both fields, or null if there is none. It is used for pairs
	 * such as topic and user in likes, favourites and memberships.
	 */
	private static JSONObject rowWith(String table, String field, String value, String field2, String value2) {
		for (JSONObject r : StubServer.store().where(table, field, value)) {
			// Calling equals on value2 means a row that lacks field2, whose getString is null,
			// simply does not match.
			if (value2.equals(r.getString(field2))) {
				return r;
			}
		}
		return null;
	}

	private static int score(String userId) {
		// The stored score is parsed to an int, so reward and sponsor tests can compare exact
		// before and after amounts.
		return Integer.parseInt(StubServer.store().user(userId).getString("score"));
	}

	private static List<String> titles(List<?> topics) {
		List<String> out = new ArrayList<>();
		for (Object t : topics) {
			// Each element is cast to JoinedGroupTopics. The title-list assertions rely on all
			// three lists they pass holding that type.
			out.add(((JoinedGroupTopics) t).getGt_title());
		}
		return out;
	}

	@Test
	public void memberBrowsesHisGroupsAndTheirTopics() {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicGroupChoiceActivity choice = Robolectric.buildActivity(TopicGroupChoiceActivity.class).setup().get();
		TopicGroupFragment newest = (TopicGroupFragment) choice.getPageFragment(0);
		// The first page of the choice screen lists topics from all of 1001's groups. Its titles
		// are asserted in order.
		waitFor("the topics of my groups", () -> newest.topics != null);
		assertEquals(List.of("一道青蛙爬井题", "大家最喜欢哪类推理题？"), titles(newest.topics));

		choice.secondTabButton.performClick();
		JoinedGroupsPage joined = (JoinedGroupsPage) choice.getPageFragment(1);
		waitFor("my groups", () -> joined.groups != null && joined.groups.size() == 2);
		// The order of the two joined groups is not assumed, so the index of the reasoning group
		// is found by its name before clicking it.
		int reasoning = ((JoinedGroups) joined.groups.get(0)).getName().equals("推理爱好者") ? 0 : 1;
		joined.listView.performItemClick(null, reasoning, 0);
		TopicsInGroupActivity group = next(choice, TopicsInGroupActivity.class);

		waitFor("the topic list", () -> group.topics != null && !group.topics.isEmpty());
		assertEquals("大家最喜欢哪类推理题？", ((TopicsInGroup) group.topics.get(0)).getGt_title());
		ListAdapter shown = group.topicListView.getAdapter();
		// The adapter must hold more than its header and footer views, that is, at least one topic
		// row.
		assertTrue(shown.getCount() > group.topicListView.getHeaderViewsCount() + group.topicListView.getFooterViewsCount());
		// The publish button shows because 1001 is a member of this group.
		assertEquals(View.VISIBLE, group.publishButton.getVisibility());
	}

	@Test
	public void recommendedGroupsOfACategory() {
		loginAs("xiaoming@mail.example", "abc12345");
		// After the loop, tech holds the id of the last group inserted. The topic placed in it
		// must appear under its own category and not under the first one.
		String tech = null; // the 科技 category: four groups (a category page shows four), one topic
		for (String name : new String[] {"编程角", "物理角", "天文角", "化学角"}) {
			tech = StubServer.store().insert("groups", "g_id", Json.of("name", name, "category", "keji")).getString("g_id");
		}
		StubServer.store().insert("topics", "gt_id", Json.of("gt_g_id", tech, "gt_title", "递归怎么理解？", "gt_content", "求讲解",
				"gt_create_userid", "1002", "gt_create_time", "2024-04-17 10:00:00", "gt_lastreply_time", "2024-04-17 10:00:00"));
		TopicGroupChoiceActivity choice = Robolectric.buildActivity(TopicGroupChoiceActivity.class).setup().get();
		// labelled finds the view carrying that text; clicking it opens the discover tab.
		labelled(choice.getWindow().getDecorView(), "发现").performClick();
		MainTabsPage tabs = (MainTabsPage) choice.getPageFragment(2);
		waitFor("the 益智 page", () -> tabs.pages.get(0) != null && ((CategoryFragment) tabs.pages.get(0)).groupRoot != null);
		// The shown helper used here joins texts with "|", so the tab labels appear in order, each
		// followed by a bar.
		assertEquals("益智|科技|人文|学习|娱乐|官方|", shown(tabs.view.findViewById(R.id.rg_group)));
		CategoryFragment puzzles = (CategoryFragment) tabs.pages.get(0);
		// The header lists seeded groups in a fixed order, each name followed by a number, so
		// startsWith checks the first two entries.
		assertTrue(texts(puzzles.headerInfo), texts(puzzles.headerInfo).startsWith("推理爱好者|2|数学角|1|"));
		waitFor("the 益智 topics", () -> shown(puzzles.listView).contains("大家最喜欢哪类推理题？"));
		// A topic of another category must not leak into this page's list.
		assertFalse(shown(puzzles.listView).contains("递归怎么理解？"));

		puzzles.headerView.performClick();
		RecommendGroupsActivity all = next(choice, RecommendGroupsActivity.class);
		// The recommended screen must hold all four rows, matching the four groups a category page
		// shows.
		waitFor("the recommended groups", () -> all.groupList.getChildCount() == 4);
		assertTrue(texts(all.groupList), texts(all.groupList).contains("数学角"));

		labelled(tabs.view, "科技").performClick();
		CategoryFragment techPage = (CategoryFragment) tabs.pages.get(1);
		// The second page loads only after its tab is clicked, so both its groups and its topic
		// are awaited together.
		waitFor("the 科技 groups and topic", () -> shown(techPage.headerInfo).contains("编程角") && shown(techPage.listView).contains("递归怎么理解？"));
		assertFalse(shown(techPage.listView).contains("大家最喜欢哪类推理题？"));
	}

	@Test
	public void readerOpensATopicAndLikesIt() {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null);
		assertTrue(topic.topicTitle.getText().toString().contains("大家最喜欢哪类推理题？"));

		// Liking adds a topic_praises row for 1001. The button text and the model count then both
		// start from 1.
		topic.praiseLayout.performClick();

		waitFor("the like", () -> rowWith("topic_praises", "gt_id", "1", "user_id", "1001") != null);
		waitFor("the new count", () -> topic.likeButton.getText().toString().startsWith("1"));
		assertEquals("1", topic.topicContent.getPraise());

		// favourite it from the menu
		topic.popupMenu.performClick();
		// Menu entries live in the popup window's content view, which exists only after the menu
		// is opened.
		topic.popupWindow.getContentView().findViewById(R.id.ll_collect_topic).performClick();
		waitFor("the favourite", () -> rowWith("topic_favorites", "gt_id", "1", "user_id", "1001") != null);

		// the admin of a group that has rewards rewards the author of a topic with coins
		String gtId = StubServer.store().insert("topics", "gt_id", new JSONObject().fluentPut("gt_g_id", "1")
				.fluentPut("gt_title", "数字推理题大家怎么入手？").fluentPut("gt_content", "求思路").fluentPut("gt_create_userid", "1001")
				.fluentPut("gt_create_time", "2024-04-17 10:00:00").fluentPut("gt_lastreply_time", "2024-04-17 10:00:00")).getString("gt_id");
		// 1002 logs in as the group's admin, and buy_rewards "1" turns rewards on for group 1.
		loginAs("xiaohong@mail.example", "qwe12345");
		row("groups", "g_id", "1").put("buy_rewards", "1");
		// Both scores are taken before the reward so that the transfer can be checked exactly.
		int authorScore = score("1001"), adminScore = score("1002");
		TopicContentActivity other = open(TopicContentActivity.class, "gt_id", gtId);
		// The menu is opened only after permissionRelaxed is also set.
		waitFor("the topic", () -> other.topicContent != null && other.permissionRelaxed);
		other.popupMenu.performClick();
		other.popupWindow.getContentView().findViewById(R.id.ll_reward_topic).performClick();
		Dialog reward = ShadowDialog.getLatestDialog();
		EditText amount = ((FloatingLabelView) reward.findViewById(R.id.et_reward_num)).getEditText();
		EditText reason = ((FloatingLabelView) reward.findViewById(R.id.et_reward_reason)).getEditText();
		// The hints name the allowed range, 1 to 99 coins.
		assertEquals("打赏学识数（1-99）", amount.getHint().toString());
		assertEquals("打赏留言", reason.getHint().toString());
		amount.setText("5");
		reason.setText("问得好");
		reward.findViewById(R.id.bt_confirm).performClick();

		waitFor("the reward on the topic", () -> other.rewardText.getText().toString().contains("问得好"));
		// The author gains exactly the 5 coins the admin loses.
		assertEquals(authorScore + 5, score("1001"));
		assertEquals(adminScore - 5, score("1002"));
	}

	@Test
	public void userAsksToJoinACachedGroupBeforeTheTopicArrives() {
		loginAs("xiaohong@mail.example", "qwe12345");
		// Group 2's info is cached under the key the topic screen reads, so its membership state
		// is known before any reply arrives.
		HttpUtils2.putStringPref("2_groupInfo_TopicContent", "{\"id\":\"2\",\"name\":\"数学角\",\"apply_type\":\"1\",\"gj_status\":\"0\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class).putExtra("gt_id", "2").putExtra("groupIdTopicIn", "2");
		TopicContentActivity topic;
		// Holding the store's monitor keeps the stub server from answering while the screen is
		// built and the button clicked, so the dialog can come only from the cache.
		synchronized (StubServer.store()) { // the server answers nothing yet
			topic = Robolectric.buildActivity(TopicContentActivity.class, intent).setup().get();
			topic.membershipButton.performClick();
			// Clicking the membership button from the cached state opens a dialog whose text field
			// is shown.
			assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.url_edit).isShown());
		}
		waitFor("the topic", () -> topic.topicContent != null); // its reply lands in this test
	}

	@Test
	public void guestOpensATopicAndReadsIt() {
		// With no login user, the topic screen opens as a guest and sets the static guest flag.
		AppConstants.loginUserInfo = null;
		try {
			TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
			waitFor("the topic", () -> topic.topicTitle.getText().toString().contains("大家最喜欢哪类推理题？"));
		} finally {
			AppConstants.isGuest = false; // the guest state the screen set
		}
	}

	@Test
	public void aTopicsPuzzleLinkOffersVipUpToThePayment() {
		// user 1001 has no VIP, then a lapsed one: the topic's link to a puzzle offers it
		String[][] offers = {{"0000-00-00", "去开通"}, {"2020-01-01", "查看答案"}};
		for (String[] offer : offers) {
			// Toasts are cleared every round, so checks made in buyVipUpToThePayment do not see
			// the previous round's toast.
			org.robolectric.shadows.ShadowToast.reset();
			StubServer.store().user("1001").put("see_answer_free_date", offer[0]);
			// Logging in after changing the store loads the account with the new date.
			loginAs("xiaoming@mail.example", "abc12345");
			TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
			waitFor("the topic", () -> topic.topicContent != null);
			// shouldOverrideUrlLoading is called directly with a puzzle page link, as a tap in the
			// web view would trigger it. This makes the offer dialog appear.
			topic.webView.getWebViewClient().shouldOverrideUrlLoading(topic.webView, "https://www.quizsite.example/puzzle/level1/stage2.html");
			android.widget.Button buy = ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1);
			assertEquals(offer[1], buy.getText().toString());
			buy.performClick();
			buyVipUpToThePayment(topic);
		}
	}

	@Test
	public void memberWritesACommentWithAnEmoji() throws Exception {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		// The reply is started only once the screen knows 1001 is a group member.
		waitFor("the topic", () -> topic.topicContent != null && topic.isGroupMember);
		topic.replyLayout.performClick();
		// The controller is kept so the writing screen can be resumed after the @ screen closes.
		ActivityController<NewWriteComment> writing = Robolectric.buildActivity(NewWriteComment.class, started(topic)).setup();
		NewWriteComment write = writing.get();

		write.emojiIcon.performClick();
		// The emoji icon shows the thumbnail panel holding the emoji pages.
		assertEquals(View.VISIBLE, write.thumbnailLayout.getVisibility());
		// The emoji pages are built after the panel opens, so the first page's adapter must exist
		// before its grid is clicked.
		waitFor("the emoji grid", () -> write.cachedItems != null && !write.cachedItems.isEmpty()
				&& ((EmotionPageView) write.cachedItems.get(0)).adapter != null);
		GridView grid = ((EmotionPageView) write.cachedItems.get(0)).gridView;
		// The cell is built through the grid's adapter, so the item click gets a real view.
		View cell = grid.getAdapter().getView(0, null, grid);
		grid.performItemClick(cell, 0, 0);
		waitFor("the emoji in the text", () -> write.commentEdit.getText().length() > 0);
		ImageSpan[] shown = write.commentEdit.getText().getSpans(0, write.commentEdit.length(), ImageSpan.class);
		// Exactly one ImageSpan with a drawable means the emoji is drawn as a picture in the text,
		// not left as code.
		assertEquals(1, shown.length);
		assertNotNull(shown[0].getDrawable());
		write.commentEdit.getText().append("我也喜欢说谎者问题");

		// @ someone: picked from the list of people, put in at the cursor
		write.atIcon.performClick();
		AtSomebodyActivty at = next(write, AtSomebodyActivty.class);
		waitFor("the people", () -> at.adapter != null);
		// Picking row 0 must finish the @ screen. Resuming the writing screen then stands for
		// returning to it.
		at.cpListView.performItemClick(null, 0, 0);
		assertTrue(at.isFinishing());
		writing.pause().resume();

		// a picture from the gallery, uploaded and shown in the text
		File picked = new File(write.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		write.pickImageIcon.performClick();
		Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
		// The pick request is answered with RESULT_OK and the file's URI, as the gallery would
		// answer it.
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// Submit comes back enabled once the upload ends. The two image spans are then the emoji
		// and the picture.
		waitFor("the uploaded picture", write.submitButton::isEnabled);
		assertEquals(2, write.commentEdit.getText().getSpans(0, write.commentEdit.length(), ImageSpan.class).length);
		write.submitButton.performClick();

		// The existing comments take floors 1 and 2, so the new comment is stored on floor 3.
		waitFor("the comment", () -> rowWith("comments", "gt_id", "1", "layer", "3") != null);
		JSONObject c = rowWith("comments", "gt_id", "1", "layer", "3");
		assertEquals("1001", c.getString("from_user_id"));
		assertTrue(c.getString("context"), c.getString("context").contains("我也喜欢说谎者问题"));
		assertTrue(c.getString("context"), c.getString("context").contains("emotion/images/bobo/b_01.gif"));
		// The stored HTML carries the emoji's image path and the @ markup naming user 1002.
		assertTrue(c.getString("context"), c.getString("context").contains("user_id=\"1002\" atuser=\"atuser\">@小红"));
		// Extracts the protocol-relative upload path of the inserted picture. If no img tag
		// matched, replaceAll leaves the whole text, which fails the startsWith check.
		String picture = c.getString("context").replaceAll("(?s).*<img src=\"(//a\\.quizsite\\.example/upload/[^\"]+\\.jpg)\">.*", "$1");
		assertTrue(c.getString("context"), picture.startsWith("//"));
		waitFor("the screen to close", write::isFinishing);

		// reply to a floor: a comment of the topic, then the first entry of its dialog
		shadowOf(topic.webView).getWebViewClient().onPageFinished(topic.webView, topic.contentUrlTemp);
		waitFor("the comments", () -> topic.comments != null);
		// the comment list fetches the new comment's picture from its https address and keeps it
		File kept = new File(MediaFileUtils.getCacheSubDir("icon"), CommonUtil.md5("https:" + picture) + ".jpg");
		waitFor("the comment's picture", kept::exists);
		// Keeps the last index whose layer is "2". The index stays -1 if no comment is on floor 2.
		int floor2 = -1;
		for (int i = 0; i < topic.comments.size(); i++) {
			floor2 = "2".equals(((Comments) topic.comments.get(i)).getLayer()) ? i : floor2;
		}
		topic.listView.performItemClick(null, floor2, 0);
		// The title entry, first in the floor's dialog, starts the reply screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.title).performClick();
		NewWriteComment reply = next(topic, NewWriteComment.class);
		reply.commentEdit.setText("同意");
		reply.submitButton.performClick();

		waitFor("the reply", () -> rowWith("comments", "gt_id", "1", "layer", "4") != null);
		JSONObject r = rowWith("comments", "gt_id", "1", "layer", "4");
		// The reply is addressed to floor 2's author, 1002. Its text opens with the quoted header
		// naming floor 2.
		assertEquals("1002", r.getString("to_user_id"));
		assertTrue(r.getString("context"), r.getString("context").startsWith("<div class=\"well well-comment\">回复2楼"));
		assertTrue(r.getString("context"), r.getString("context").contains("同意"));
	}

	@Test
	public void memberWhoFollowsNobodyStillGetsHisGroupMatesToAt() {
		// All of 1001's follows are removed, so any name in the @ list must come from group mates.
		StubServer.store().table("follows").removeIf(f -> "1001".equals(f.getString("user_id")));
		loginAs("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null && topic.isGroupMember);
		topic.replyLayout.performClick();
		NewWriteComment write = Robolectric.buildActivity(NewWriteComment.class, started(topic)).setup().get();
		write.atIcon.performClick();
		AtSomebodyActivty at = next(write, AtSomebodyActivty.class);
		waitFor("小红 in the @ list", () -> shown(at.cpListView).contains("小红"));
	}

	@Test
	public void memberPostsATopicInHisGroup() {
		loginAs("xiaoming@mail.example", "abc12345");
		ActivityController<TopicsInGroupActivity> screen = Robolectric.buildActivity(TopicsInGroupActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TopicsInGroupActivity.class).putExtra("gj_g_id", "1")).setup();
		TopicsInGroupActivity group = screen.get();
		waitFor("the group", () -> group.groupInfo != null);
		group.publishButton.performClick();
		TempActivity post = next(group, TempActivity.class);

		post.titleInput.setText("说谎者问题怎么入门比较好");
		post.contentInput.setText("有没有从易到难的题目推荐？");
		post.submitButton.performClick();

		// The new topic is stored in group 1 with 1001 as author and the typed content.
		waitFor("the topic", () -> row("topics", "gt_title", "说谎者问题怎么入门比较好") != null);
		JSONObject t = row("topics", "gt_title", "说谎者问题怎么入门比较好");
		assertEquals("1", t.getString("gt_g_id"));
		assertEquals("1001", t.getString("gt_create_userid"));
		assertTrue(t.getString("gt_content"), t.getString("gt_content").contains("有没有从易到难的题目推荐？"));
		waitFor("the screen to close", post::isFinishing);

		// Resuming the group screen reloads it. The new topic must head the list, now two long.
		screen.pause().resume();
		waitFor("the new topic in the group", () -> group.topics.size() == 2);
		assertEquals("说谎者问题怎么入门比较好", ((TopicsInGroup) group.topics.get(0)).getGt_title());
	}

	@Test
	public void authorEditsHisTopicFromItsMenu() {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "2");
		waitFor("the topic", () -> topic.topicContent != null);
		topic.popupMenu.performClick();
		topic.popupWindow.getContentView().findViewById(R.id.ll_edit_topic).performClick();
		EditTopicActivity edit = next(topic, EditTopicActivity.class);
		// The edit field filling with the stored title shows the topic has loaded; typing before
		// that could be overwritten.
		waitFor("the topic to edit", () -> "一道青蛙爬井题".equals(edit.titleInput.getEditText().getText().toString()));

		edit.titleInput.getEditText().setText("青蛙爬井题：为什么是第8天");
		edit.editor.setHtml("井深10米，白天爬3米晚上滑2米。");
		edit.submitButton.performClick();

		// Both the new title and the HTML-set content are saved on topic 2.
		waitFor("the saved topic", () -> "青蛙爬井题：为什么是第8天".equals(row("topics", "gt_id", "2").getString("gt_title")));
		assertEquals("井深10米，白天爬3米晚上滑2米。", row("topics", "gt_id", "2").getString("gt_content"));
		waitFor("the screen to close", edit::isFinishing);
	}

	@Test
	public void userSeesHisOwnTopicsAndReplies() {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicGroupChoiceActivity choice = Robolectric.buildActivity(TopicGroupChoiceActivity.class).setup().get();
		choice.secondTabButton.performClick();
		JoinedGroupsPage joined = (JoinedGroupsPage) choice.getPageFragment(1);

		waitFor("my counts", () -> !joined.countView.getText().toString().isEmpty());
		// texts joins the views' texts with "|". 1001 shows one topic and one reply.
		assertEquals("1帖子|1回复|", texts(joined.titleView) + texts(joined.countView));
		// createRow opens 1001's own topics and joinRow the topics 1001 replied to, on the same
		// screen class.
		joined.createRow.performClick();
		PostReplyTopicActivity mine = next(choice, PostReplyTopicActivity.class);
		waitFor("my topics", () -> mine.topics != null);
		assertEquals(List.of("一道青蛙爬井题"), titles(mine.topics));

		joined.joinRow.performClick();
		PostReplyTopicActivity replies = next(choice, PostReplyTopicActivity.class);
		waitFor("my replies", () -> replies.topics != null);
		assertEquals(List.of("大家最喜欢哪类推理题？"), titles(replies.topics));
	}

	@Test
	public void userJoinsAGroupFromItsPage() {
		loginAs("xiaohong@mail.example", "qwe12345");
		TopicsInGroupActivity group = open(TopicsInGroupActivity.class, "gj_g_id", "2");
		waitFor("the group", () -> group.groupInfo != null);
		// 1002 is not yet in group 2, so the publish button is hidden.
		assertEquals(View.GONE, group.publishButton.getVisibility());

		group.joinButton.performClick();

		waitFor("the membership", () -> rowWith("group_members", "g_id", "2", "user_id", "1002") != null);
		// Joining stores a membership for 1002 with gj_status "1", and the screen then shows
		// publish.
		assertEquals("1", rowWith("group_members", "g_id", "2", "user_id", "1002").getString("gj_status"));
		waitFor("the joined look", () -> View.VISIBLE == group.publishButton.getVisibility());

		// its introduction, and sponsoring it with coins from there
		group.actionButton.performClick();
		// The action button opens the introduction, showing the group's stored description.
		GroupIntroduceActivity intro = next(group, GroupIntroduceActivity.class);
		assertEquals("数学题和趣味计算", ((TextView) intro.findViewById(R.id.introduce_text)).getText().toString());
		int before = score("1002");
		intro.submitButton.performClick();
		Dialog sponsor = ShadowDialog.getLatestDialog();
		((EditText) sponsor.findViewById(R.id.et_context1)).setText("5");
		((EditText) sponsor.findViewById(R.id.et_message)).setText("支持一下");
		// Sponsoring with 5 coins stores a sponsor row for group 2 and takes exactly 5 from 1002.
		sponsor.findViewById(R.id.bt_confirm).performClick();
		waitFor("the sponsoring", () -> row("group_sponsors", "g_id", "2") != null);
		assertEquals(before - 5, score("1002"));

		// leaving it with the same button
		group.joinButton.performClick();
		waitFor("the membership to end", () -> rowWith("group_members", "g_id", "2", "user_id", "1002") == null);
		waitFor("the look of a stranger", () -> View.GONE == group.publishButton.getVisibility());
	}

	@Test
	public void userCreatesAGroup() throws Exception {
		loginAs("xiaohong@mail.example", "qwe12345");
		CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();

		// the cover: picked from the gallery, then cropped
		File picked = new File(create.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		create.iconView.performClick();
		Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// After the pick, the app asks for a crop. Its result carries a 48x48 bitmap under "data",
		// as a crop activity returns it.
		Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(create).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
		// groupNotice is set once the cropped cover is uploaded.
		waitFor("the uploaded cover", () -> create.groupNotice != null);

		// The description counts 1002's own groups.
		assertEquals("你有1个自建小组，创建后你就是组长", ((TextView) create.findViewById(R.id.create_group_desc)).getText().toString());
		// the category from its dialog
		create.avatarLayout.performClick();
		// The fifth choice shows as 娱乐 on screen and is stored as category "yule".
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice_item5).performClick();
		assertEquals("娱乐", create.tagView.getText().toString());

		create.nameEdit.setText("逻辑谜题社");
		create.descEdit.setText("一起做逻辑谜题");
		create.createButton.performClick();

		waitFor("the group", () -> row("groups", "name", "逻辑谜题社") != null);
		JSONObject g = row("groups", "name", "逻辑谜题社");
		assertEquals("1002", g.getString("g_create_userid"));
		assertEquals("yule", g.getString("category"));
		// The creator is also made a member of the new group.
		assertNotNull(rowWith("group_members", "g_id", g.getString("g_id"), "user_id", "1002"));
		waitFor("the screen to close", create::isFinishing);
	}

	@Test
	public void groupAdminPinsATopicFromTheMenu() {
		loginAs("xiaohong@mail.example", "qwe12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		// The menu is opened only once the screen knows 1002 moderates this topic.
		waitFor("the topic", () -> topic.topicContent != null && topic.isModerator);

		topic.popupMenu.performClick();
		View pin = topic.popupWindow.getContentView().findViewById(R.id.ll_topic_top);
		assertEquals(View.VISIBLE, pin.getVisibility());
		pin.performClick();

		// Pinning stores gt_status "2" and closes the topic screen.
		waitFor("the pin", () -> "2".equals(row("topics", "gt_id", "1").getString("gt_status")));
		waitFor("the screen to close", topic::isFinishing);

		TopicContentActivity again = open(TopicContentActivity.class, "gt_id", "1");
		// A fresh screen must report the topic as pinned. Marking it good then stores gt_isgood
		// "1".
		waitFor("the topic", () -> again.topicContent != null && again.isModerator && again.isTop);
		again.popupMenu.performClick();
		again.popupWindow.getContentView().findViewById(R.id.ll_topic_jing).performClick();
		waitFor("the good mark", () -> "1".equals(row("topics", "gt_id", "1").getString("gt_isgood")));

		// deleting (closing) it asks first
		TopicContentActivity third = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> third.topicContent != null && third.isModerator && third.isGood);
		third.popupMenu.performClick();
		third.popupWindow.getContentView().findViewById(R.id.ll_delete_topic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1).performClick();
		// Closing keeps the row in the store and marks it with a deletion time and the deleter's
		// id.
		waitFor("the deletion", () -> row("topics", "gt_id", "1").getString("gt_del_time") != null);
		assertEquals("1002", row("topics", "gt_id", "1").getString("gt_del_userid"));
	}

	@Test
	public void writingScreensRefuseAnEmptyOrShortText() {
		loginAs("xiaoming@mail.example", "abc12345");
		// The title is left empty, so the post is refused with thread_title_null.
		TempActivity post = open(TempActivity.class, "groupId", "1");
		post.contentInput.setText("内容");
		post.submitButton.performClick();
		assertEquals(post.getString(R.string.thread_title_null), toast());
		// This title is refused by its length. The button stays enabled so the text can be
		// corrected and sent again.
		post.titleInput.setText("太短");
		post.submitButton.performClick();
		assertEquals("标题不能少于16个字符", toast());
		assertTrue(post.submitButton.isEnabled());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWriteComment.class).putExtra("flag", "0").putExtra("gt_id", "1");
		NewWriteComment write = Robolectric.buildActivity(NewWriteComment.class, intent).setup().get();
		// A comment of only spaces counts as empty and is refused with a toast.
		write.commentEdit.setText("   ");
		write.submitButton.performClick();
		assertEquals("请输入评论内容", toast());
		// The store still holds 2 topics and 2 comments on topic 1, so neither refusal sent
		// anything.
		assertEquals(2, StubServer.store().table("topics").size());
		assertEquals(2, StubServer.store().where("comments", "gt_id", "1").size());
		// the comment typed after the empty try is sent
		assertTrue(write.submitButton.isEnabled());
		write.commentEdit.setText("我也喜欢说谎者问题");
		write.submitButton.performClick();
		// The valid comment becomes the third on topic 1, and the screen closes.
		waitFor("the comment", () -> StubServer.store().where("comments", "gt_id", "1").size() == 3);
		waitFor("the screen to close", write::isFinishing);
	}

	@Test
	public void aMemberWhoIsNotAdminSeesNoAdminEntries() {
		loginAs("xiaoming@mail.example", "abc12345");
		TopicContentActivity topic = open(TopicContentActivity.class, "gt_id", "1");
		waitFor("the topic", () -> topic.topicContent != null);

		topic.popupMenu.performClick();
		// For a member who is not admin, the delete and pin entries are hidden.
		assertEquals(View.GONE, topic.popupWindow.getContentView().findViewById(R.id.ll_delete_topic).getVisibility());
		assertEquals(View.GONE, topic.popupWindow.getContentView().findViewById(R.id.ll_topic_top).getVisibility());
	}

	@Test
	public void topicShareButtonsShareToTheNetworkTheyNameAndLetterOpensMessages() {
		loginAs("xiaoming@mail.example", "abc12345");
		// The static PageFactory.cache is cleared, so getPage builds its pages for this
		// MainActivity.
		PageFactory.cache = null;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		((HomeCategoryFragment) PageFactory.getPage(0, main.get())).searchButton.performClick();
		SearchAllActivity2 search = next(main.get(), SearchAllActivity2.class);
		search.searchInput.setText("推理");
		// The search action is fired as the keyboard's search key would fire it.
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		search.resultPager.setCurrentItem(1); // 话题, a swipe away
		ListView topics = ((TopicSearchController) search.searchPages.get(1)).listView;
		waitFor("the topics", () -> shown(topics).contains("大家最喜欢哪类推理题？"));
		topics.performItemClick(null, 0, 0);
		TopicContentActivity topic = next(search, TopicContentActivity.class);
		waitFor("the topic", () -> topic.topicContent != null);
		topic.popupMenu.performClick();
		waitFor("the menu", () -> shown(topic.popupWindow.getContentView()).contains("分享"));
		((View) labelled(topic.popupWindow.getContentView(), "分享").getParent()).performClick();
		View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		waitFor("the share dialog", () -> shown(share).contains("私信"));
		System.setProperty("stub.share.result", "error"); // no client installed: the hint names the network
		try {
			// Each pair is the share button's label and the network the install hint must name.
			for (String[] target : new String[][] {{"QQ好友", "QQ"}, {"微博", "新浪微博"}, {"微信好友", "微信"}, {"朋友圈", "微信"}}) {
				ShadowToast.reset();
				((View) labelled(share, target[0]).getParent()).performClick();
				// Each click must raise a hint naming its own network.
				waitFor(target[0], () -> ("提示：请先安装第三方" + target[1] + "应用").equals(toast()));
			}
		} finally {
			// The property is cleared in finally, so later tests share normally even if an
			// assertion failed.
			System.clearProperty("stub.share.result");
		}

		// 私信 brings the main screen (single task: the same one) back on its 消息 tab
		((View) labelled(share, "私信").getParent()).performClick();
		// The message entry starts MainActivity. Resuming the existing controller stands for that
		// single-task screen coming back.
		assertEquals(MainActivity.class.getName(), screen(topic).getComponent().getClassName());
		main.pause().resume();
		MessageListPage messages = (MessageListPage) PageFactory.getPage(3, main.get());
		// The messages tab must list a conversation carrying user 1002's name.
		waitFor("the 消息 tab", () -> shown(messages.listView).contains("小红"));
	}
}
