package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import org.robolectric.shadows.ShadowDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MessageListPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.config.AppConstants;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Private letters, follows, blocking, giving score, albums and reminders against
 * the server stand-in, through the app's screens from the 消息 tab, the home page and the profile. Seed: 小明 (1001) and
 * 小红 (1002) follow each other and share two letters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageJobsTest {

	@Before
	public void setUp() {
		// a user who already allowed notifications: no permission screen comes up over the one under test
		org.robolectric.Shadows.shadowOf(online()).grantPermissions("android.permission.POST_NOTIFICATIONS");
		// the app has been started before (the start screen clears the first-start flag)
		app.net2.HttpUtils2.putBooleanPref("FIRST_START_APP", false);
		PageFactory.cache = null;
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		AppConstants.stateFlag = "1001"; // as the main screen keeps the user's id
	}

	@After
	public void tearDown() {
		stop();
		AppConstants.loginUserInfo = null;
		AppConstants.stateFlag = null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The visible texts of a view tree, joined by "|". */
	private static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** Taps the view under root that shows text (a button or a label inside its row). */
	private static boolean tap(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick() || ((View) root.getParent()).performClick();
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				if (tap(((android.view.ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static View latestDialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Types into the latest input dialog and taps its 确定. */
	private static void enter(String text) {
		View dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.slot_edit)).setText(text);
		assertTrue(tap(dialog, "确定"));
	}

	/** Row i of a list as its adapter draws it. */
	private static View rowOf(android.widget.ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** Taps the 消息 row that shows name and returns the chat it opens. */
	private static ChatActivity chatWith(MainActivity m, MessageListPage page, String name) {
		View row = labelled(page.listView, name);
		page.listView.performItemClick(row, page.listView.getPositionForView(row), 0);
		return open(ChatActivity.class, started(m));
	}

	private static MessageListPage messagesTab(MainActivity m) {
		m.findViewById(R.id.rl_tabThree).performClick();
		MessageListPage page = (MessageListPage) PageFactory.getPage(3, m);
		waitFor("the inbox", () -> page.adapter != null && page.listView.getAdapter().getCount() > page.listView.getHeaderViewsCount());
		return page;
	}

	// ---- jobs, from the screens ----

	/** 消息: the tab lists my conversation with 小红 with its unread count and the badges; tapping it opens the chat with her letters. */
	@Test
	public void messagesTabListsMyLettersAndOpensTheChat() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		MessageListPage page = messagesTab(m);
		int first = page.listView.getHeaderViewsCount();
		View row = rowOf(page.listView, first);
		assertEquals("小红", text(row, R.id.tv_message_sendname));
		assertEquals("好呀", text(row, R.id.tv_message_context));
		assertEquals("1", text(row, R.id.tv_message_num));
		assertEquals("2024-04-20", text(row, R.id.tv_message_time));
		// one unread comment reminder; one unread letter plus that comment on the tab
		assertEquals("提醒|1|", texts(page.expView));
		assertEquals("2", m.badgeText.getText().toString());
		page.expView.performClick();
		RemainActivity remain = Robolectric.buildActivity(RemainActivity.class, started(m)).setup().get();
		waitFor("the comment replies", () -> remain.replyAdapter != null);
		assertEquals("小红|2024-04-15|我的评论：我喜欢数字推理|回复：数字推理也很好玩|", texts(rowOf(remain.replyListView, 0)));

		page.listView.performItemClick(row, first, first);
		Intent open = started(m);
		assertEquals("1002", open.getStringExtra("to_user_id"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		waitFor("the conversation", () -> chat.messageAdapter != null);
		assertTrue(texts(rowOf(chat.messageList, 0)).contains("你好，一起做题吧"));
		assertTrue(texts(rowOf(chat.messageList, 1)).contains("好呀"));
	}

	/** 消息 built before my user info came in (one header row): each conversation row opens the chat with the one it names. */
	@Test
	public void eachConversationRowOpensItsChatWhenThePageCameFirst() {
		StubServer.store().insert("messages", "m_id", new JSONObject().fluentPut("from_user_id", "1003").fluentPut("to_user_id", "1001")
				.fluentPut("context", "在吗").fluentPut("ctime", "2024-04-21 09:00:00").fluentPut("isread", "0").fluentPut("isdelete", "0"));
		AppConstants.loginUserInfo = null; // a fresh start: my info is not in yet
		MainActivity m;
		synchronized (StubServer.store()) { // a slow network: the stand-in answers once the 消息 tab is up
			m = Robolectric.buildActivity(MainActivity.class).setup().get();
			m.findViewById(R.id.rl_tabThree).performClick();
		}
		MessageListPage page = messagesTab(m);
		waitFor("my user info", () -> AppConstants.loginUserInfo != null);
		for (String name : new String[] {"小刚", "小红"}) {
			assertEquals("与" + name + "的私信|", shown(chatWith(m, page, name).findViewById(R.id.title_text)));
		}
	}

	/** Likes: 小红 likes 小明's question; the 赞 row of 消息 opens the list that shows who liked what. */
	@Test
	public void likesListShowsWhoLikedMyQuestion() {
		login("xiaohong@mail.example", "qwe12345");
		assertEquals("1", post("https://www.quizsite.example/index/praise?p=1", "q_id", "2", "type", "question").getString("isPraise"));
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		MessageListPage page = messagesTab(m);
		page.headerView.performClick();
		PraiseActivity likes = Robolectric.buildActivity(PraiseActivity.class, started(m)).setup().get();
		waitFor("the likes", () -> likes.adapter != null);
		String shown = texts(rowOf(likes.listView, 0));
		assertTrue(shown, shown.startsWith("小红|") && shown.contains("一个盒子里有红、白、黑三种球各5个"));
	}

	/** Chat: two letters sent in a row; the first is deleted from its long-press menu, and the server deletes that one. */
	@Test
	public void chatDeletesTheLetterThatWasLongPressed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("to_user_id", "1002").putExtra("to_username", "小红");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		waitFor("the conversation", () -> chat.messageAdapter != null);
		for (String letter : new String[] {"第一封", "第二封"}) {
			((EditText) chat.findViewById(R.id.et_sendmessage)).setText(letter);
			chat.findViewById(R.id.btn_send).performClick();
		}
		waitFor("both sent", () -> chat.messages.get(0).sendStatus == 1 && chat.messages.get(1).sendStatus == 1);
		View firstLetter = rowOf(chat.messageList, 2);
		assertTrue(texts(firstLetter).contains("第一封"));
		firstLetter.findViewById(R.id.tv_chatcontent_mer).performLongClick();
		android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("删除|复制|转发|", texts((View) menu.findViewById(R.id.tv_delete_message).getParent()));
		menu.findViewById(R.id.tv_delete_message).performClick();
		waitFor("the deleted toast", () -> "已删除".equals(toast()));
		assertEquals("1", row("messages", "context", "第一封").getString("isdelete"));
		assertEquals("0", row("messages", "context", "第二封").getString("isdelete"));
	}

	/** Forward: 转发 on a letter opens 我关注的人, which lists 小红; choosing her sends her the letter. */
	@Test
	public void forwardALetterToAContact() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
				.putExtra("to_user_id", "1002").putExtra("to_username", "小红");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		waitFor("the conversation", () -> chat.messageAdapter != null);
		rowOf(chat.messageList, 1).findViewById(R.id.tv_chatcontent_mer).performLongClick();
		android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.tv_transmit_message).performClick();
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, started(chat)).setup().get();
		waitFor("the contacts", () -> contacts.adapter != null);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		View she = contacts.listView.getChildAt(0); // as laid out on the screen
		assertEquals("小红", text(she, R.id.title));
		contacts.listView.performItemClick(she, 0, 0);
		android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.do_ok).performClick();
		waitFor("the forwarded letter", () -> StubServer.store().where("messages", "context", "好呀").size() == 2);
	}

	/** Fans: 小红 follows me but I don't follow her; 关注 on her row follows back and the row then reads 互相关注. */
	@Test
	public void followBackAFanAndTheRowSaysMutual() {
		StubServer.store().table("follows").removeIf(f -> "1001".equals(f.getString("user_id")));
		// my fans, as the 粉丝 link of my page opens them
		FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)
				.putExtra("from_me", true)).setup().get();
		waitFor("the fans list", () -> fans.adapter != null);
		View she = rowOf(fans.listView, 0);
		TextView follow = she.findViewById(R.id.bt_follow_state);
		assertEquals("小红|关注|", texts(she));
		follow.performClick();
		waitFor("the follow", () -> "关注成功".equals(toast()));
		assertEquals("互相关注", follow.getText().toString());
		assertTrue(StubServer.store().follows("1001", "1002"));
	}

	/** The followed-back fan's row still reads 互相关注 when the list draws it again. */
	@Test
	public void aFollowedBackFanStaysMutualWhenHerRowIsDrawnAgain() {
		StubServer.store().table("follows").removeIf(f -> "1001".equals(f.getString("user_id")));
		FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)
				.putExtra("from_me", true)).setup().get();
		waitFor("the fans list", () -> fans.adapter != null);
		rowOf(fans.listView, 0).findViewById(R.id.bt_follow_state).performClick();
		waitFor("the follow", () -> "关注成功".equals(toast()));
		assertEquals("小红|互相关注|", texts(rowOf(fans.listView, 0)));
	}

	/** 小红's profile, as another user's profile screen opens. */
	private static OtherUserInfoActivity xiaohongsProfile() {
		return Robolectric.buildActivity(OtherUserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class)
				.putExtra("to_user_id", "1002")).setup().get();
	}

	/** Block: the ⋮ menu of 小红's profile offers 拉黑; tapping it blocks her and the row then offers to lift it. */
	@Test
	public void blockAUserFromTheProfileMenu() {
		OtherUserInfoActivity profile = xiaohongsProfile();
		waitFor("the profile", () -> profile.userInfo != null);
		assertTrue(profile.moreButton.getHeight() > 0);
		profile.moreButton.performClick();
		View menu = profile.popupWindow.getContentView();
		assertEquals("拉黑|送TA金币|送TA会员|举报|", texts(menu));
		menu.findViewById(R.id.ll_black).performClick();
		waitFor("the block", () -> "拉黑成功".equals(toast()));
		assertEquals("1002", row("blacks", "user_id", "1001").getString("black_id"));
		assertEquals("取消拉黑", profile.blackText.getText().toString());
	}

	/** Gift coins with none left to give: the profile offers VIP for a higher limit, bought up to the payment. */
	@Test
	public void noCoinsLeftToGiveOffersVipUpToThePayment() {
		row("users", "user_id", "1001").put("score", "0");
		OtherUserInfoActivity profile = xiaohongsProfile();
		waitFor("the profile", () -> profile.userInfo != null);
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		profile.rightIcon.performClick(); // the gift-coins icon
		waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(texts(offer.getWindow().getDecorView()).contains("升级会员可提高赠送额度"));
		Button upgrade = offer.findViewById(com.cysania.iq.client.R.id.negative_button1);
		assertEquals("去升级", upgrade.getText().toString());
		upgrade.performClick();
		buyVipUpToThePayment(profile);
	}

	/** Gift coins: the profile's gift icon opens the gift dialog; 5 coins typed and its 赠送 button gives them to 小红. */
	@Test
	public void giveCoinsFromTheGiftDialog() {
		OtherUserInfoActivity profile = xiaohongsProfile();
		waitFor("the profile", () -> profile.userInfo != null);
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		profile.rightIcon.performClick(); // the gift-coins icon
		waitFor("the gift dialog", () -> ShadowDialog.getLatestDialog() != before && shown(latestDialog()).endsWith("|取消|赠送|"));
		((EditText) latestDialog().findViewById(R.id.et_context1)).setText("5");
		assertTrue(tap(latestDialog(), "赠送"));
		waitFor("the thanks", () -> profile.getString(R.string.str_1283).equals(toast()));
		assertEquals("7", row("users", "user_id", "1001").getString("score"));
	}

	/** 首页 > 好友动态: the feed lists what 小红, whom I follow, did. */
	@Test
	public void friendsFeedShowsWhatMyFriendsDid() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.rl_tabOne).performClick();
		com.cysania.iq.client.base.impl.HomePageView home = (com.cysania.iq.client.base.impl.HomePageView) PageFactory.getPage(1, m);
		home.rankPanel.performClick();
		FollowShowActivity feed = Robolectric.buildActivity(FollowShowActivity.class, started(m)).setup().get();
		waitFor("the feed", () -> feed.adapter != null);
		String shown = texts(rowOf(feed.listView, 0));
		assertTrue(shown, shown.contains("小红") && shown.contains("出了一道新题"));
	}

	/** 消息 › 小红: four letters typed and sent with 发送 (shown with a size each time); a pull on the list loads the earlier letters. */
	@Test
	public void chatSendsLettersAndAPullLoadsEarlierOnes() throws Exception {
		for (int i = 0; i < 9; i++) { // a longer talk: her first letter goes to the second page
			StubServer.store().insert("messages", "m_id", new JSONObject().fluentPut("from_user_id", "1002").fluentPut("to_user_id", "1001")
					.fluentPut("context", "第" + i + "句").fluentPut("ctime", "2024-04-21 10:00:00").fluentPut("isread", "1").fluentPut("isdelete", "0"));
		}
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		ChatActivity chat = chatWith(m, messagesTab(m), "小红");
		waitFor("the conversation", () -> chat.messageAdapter != null);
		for (String letter : new String[] {"早", "明天一起做题", "好的", "再见"}) {
			((EditText) chat.findViewById(R.id.et_sendmessage)).setText(letter);
			labelled(chat.getWindow().getDecorView(), "发送").performClick();
		}
		waitFor("the letters stored", () -> row("messages", "context", "再见") != null && row("messages", "context", "早") != null);
		SwipeRefreshLayout list = chat.findViewById(R.id.swipe_container);
		waitFor("the last letter shown", () -> shown(list).contains("再见"));
		// a pull at the top of the list turns the spinner and calls the refresh listener
		java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
		pulled.setAccessible(true);
		list.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) pulled.get(list)).onRefresh();
		waitFor("the earlier letters", () -> texts(rowOf(chat.messageList, 0)).contains("你好，一起做题吧"));
		assertTrue(texts(rowOf(chat.messageList, chat.messageList.getCount() - 1)).contains("再见")); // the newer ones stay
	}

	/** 消息: the system's letter is listed under 系统管理员; its chat is titled so and offers no input. */
	@Test
	public void systemConversationIsNamed() {
		StubServer.store().insert("messages", "m_id", new JSONObject().fluentPut("from_user_id", "1").fluentPut("to_user_id", "1001")
				.fluentPut("context", "欢迎").fluentPut("ctime", "2024-05-01 10:00:00").fluentPut("isread", "0").fluentPut("isdelete", "0"));
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		ChatActivity chat = chatWith(m, messagesTab(m), "系统管理员");
		waitFor("the letter", () -> chat.messageAdapter != null);
		assertEquals("与系统管理员的私信|", shown(chat.findViewById(R.id.title_text)));
		assertEquals("", shown(chat.findViewById(R.id.rl_bottom)));
	}

	/** Profile: the follow button on another user's profile reads 互相关注 and unfollows, then reads 关注 and follows again; 私信 opens the chat. */
	@Test
	public void followAndUnfollowFromTheProfile() {
		OtherUserInfoActivity profile = xiaohongsProfile();
		View bar = profile.findViewById(R.id.ll_choice);
		waitFor("the profile", () -> profile.userInfo != null && shown(bar).equals("私信|互相关注|"));
		assertTrue(tap(bar, "互相关注"));
		waitFor("the unfollow", () -> !StubServer.store().follows("1001", "1002") && shown(bar).equals("私信|关注|"));
		assertTrue(tap(bar, "关注"));
		waitFor("the follow", () -> StubServer.store().follows("1001", "1002"));
		assertTrue(tap(bar, "私信"));
		assertEquals("1002", started(profile).getStringExtra("to_user_id"));
	}

	/** Profile: 小红's 智力闯关 (matches) and 情境猜谜 (puzzles) show where she has got to: she solved the first puzzle. */
	@Test
	public void profileShowsTheUsersMatchAndPuzzleLevels() {
		StubServer.store().insert("puzzle_answers", null, new JSONObject().fluentPut("user_id", "1002").fluentPut("p_id", "1")
				.fluentPut("right", "1").fluentPut("rank", "3"));
		OtherUserInfoActivity profile = xiaohongsProfile();
		waitFor("the levels", () -> !profile.situationGuessView.getText().toString().isEmpty());
		assertEquals("Level 1-1|", texts(profile.challengeView));
		assertEquals("Level 1-2|", texts(profile.situationGuessView));
	}

	/** Profile: 小红's 出题总数, 题集总数 and 来访总数 read her counts; tapping them opens TA的题目 with her question and her albums. */
	@Test
	public void profileCountsOpenHerQuestionsAndAlbums() {
		StubServer.store().insert("contrib", null, new JSONObject().fluentPut("q_id", "900").fluentPut("user_id", "1002")
				.fluentPut("status", "1").fluentPut("qc_context", "小红出的题").fluentPut("tag_micro", new JSONArray()));
		StubServer.store().insert("albums", "id", new JSONObject().fluentPut("name", "数独题").fluentPut("create_userid", "1002"));
		OtherUserInfoActivity profile = xiaohongsProfile();
		waitFor("the profile", () -> profile.userInfo != null);
		View decor = profile.getWindow().getDecorView();
		View asked = (View) labelled(decor, "出题总数").getParent(), albums = (View) labelled(decor, "题集总数").getParent();
		assertEquals("出题总数|1|题集总数|1|来访总数|1|", shown(asked) + shown(albums) + shown((View) labelled(decor, "来访总数").getParent()));
		assertTrue(tap(asked, "1"));
		ShowMyQuesActivity hers = open(ShowMyQuesActivity.class, screen(profile));
		labelled(hers.getWindow().getDecorView(), "TA的题目");
		waitFor("her questions", () -> hers.pageAll.adapter != null);
		assertTrue(texts(rowOf(hers.pageAll.listView, 0)).contains("小红出的题"));
		assertTrue(tap(albums, "1"));
		AlbumActivity list = open(AlbumActivity.class, screen(profile));
		waitFor("her albums", () -> list.items != null);
		assertTrue(texts(rowOf(list.listView, 0)).contains("数独题"));
	}

	/** Fans: the list of my fans shows 小红, who follows me. */
	@Test
	public void fansListShowsWhoFollowsMe() {
		FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
		waitFor("the fans list", () -> fans.sortedModels != null);
		assertEquals("小红", ((com.cysania.iq.client.domain.SortModel) fans.sortedModels.get(0)).getName());
	}

	/** Fans: a fan whose user type is blank is still listed (its packed fields end in an empty one). */
	@Test
	public void fansListShowsAFanWithABlankType() {
		StubServer.store().user("1002").put("type", "");
		FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
		waitFor("the fans list", () -> fans.sortedModels != null);
		assertEquals("小红", ((com.cysania.iq.client.domain.SortModel) fans.sortedModels.get(0)).getName());
	}

	/** @me: a mention by 小红 is listed. */
	@Test
	public void atMeListShowsAMention() {
		StubServer.store().insert("ats", "at_id", new JSONObject().fluentPut("to_user_id", "1001").fluentPut("from_user_id", "1002")
				.fluentPut("at_to_user_id", "1001").fluentPut("at_from_user_id", "1002").fluentPut("at_qid", "1")
				.fluentPut("at_type", "question").fluentPut("type", "question").fluentPut("at_title", "看看这道题")
				.fluentPut("at_ctime", "2024-05-01 10:00:00").fluentPut("isdelete", "0"));
		AtActivity at = Robolectric.buildActivity(AtActivity.class).setup().get();
		waitFor("the @me list", () -> at.atList != null);
		assertEquals("看看这道题", ((com.cysania.iq.client.domain.At) at.atList.get(0)).getAt_title());
	}

	/** Albums: from 题集 ⋮ I create one, put a question in it from the question's menu, open it, take the question out, rename and delete it. */
	@Test
	public void myAlbumFromCreateToDelete() {
		Intent mine = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("from_me", true).putExtra("userId", "1001");
		AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class, mine).setup().get();
		waitFor("the album list", () -> albums.loadingView.getVisibility() != View.VISIBLE);
		assertTrue(albums.moreButton.getHeight() > 0);
		albums.moreButton.performClick();
		assertEquals("新建题集|我关注的题集|", texts(albums.popupWindow.getContentView()));
		tap(albums.popupWindow.getContentView(), "新建题集");
		enter("推理题");
		waitFor("the new album", () -> albums.items != null && albums.items.size() == 1);
		assertTrue(texts(rowOf(albums.listView, 0)).contains("推理题"));

		// the question's menu offers the albums to put it in
		AlbumActivity pick = Robolectric.buildActivity(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putExtra("q_id", "2").putExtra("type", "add")).setup().get();
		waitFor("the albums to pick", () -> pick.items != null);
		pick.listView.performItemClick(rowOf(pick.listView, 0), 0, 0);
		waitFor("the question in the album", pick::isFinishing);

		albums.listView.performItemClick(rowOf(albums.listView, 0), 0, 0);
		AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, started(albums)).setup().get();
		waitFor("the album's questions", () -> album.adapter != null);
		assertEquals("推理题", text(album.findViewById(R.id.title), R.id.title_text));
		View question = rowOf(album.listView, 0);
		assertTrue(texts(question).contains("一个盒子里有红、白、黑三种球各5个"));
		question.findViewById(R.id.result_item_kind).performClick();
		assertTrue(tap(album.adapter.popupWindow.getContentView(), "移出题集"));
		waitFor("the question out", () -> StubServer.store().table("album_items").isEmpty() && album.adapter.getCount() == 0);

		album.moreButton.performClick();
		assertEquals("重命名|删除题集|", texts(album.popupWindow.getContentView()));
		tap(album.popupWindow.getContentView(), "重命名");
		enter("逻辑题");
		waitFor("the new name", () -> "逻辑题".equals(text(album.findViewById(R.id.title), R.id.title_text)));
		album.moreButton.performClick();
		tap(album.popupWindow.getContentView(), "删除题集");
		assertTrue(tap(latestDialog(), "确认"));
		waitFor("the album deleted", album::isFinishing);
		assertEquals(null, row("albums", "name", "逻辑题"));
	}

	/** Album link: 小红 opens a link to 小明's album; it shows its questions and she follows it from ⋮, then stops. */
	@Test
	public void albumLinkOpensTheAlbumToFollow() {
		JSONObject a = StubServer.store().insert("albums", "id", new JSONObject().fluentPut("name", "推理题").fluentPut("create_userid", "1001"));
		StubServer.store().insert("album_items", "al_id", new JSONObject().fluentPut("al_a_id", a.getString("id")).fluentPut("al_q_id", "2"));
		loginWithUserInfo("xiaohong@mail.example", "qwe12345");
		Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("iqapp://open?type=albumlist&id=" + a.getString("id") + "&user_id=1001"));
		Robolectric.buildActivity(SplashActivity.class, link).create();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, started(m)).setup().get();
		waitFor("the album's questions", () -> album.adapter != null);
		assertEquals("推理题", text(album.findViewById(R.id.title), R.id.title_text));
		assertTrue(texts(rowOf(album.listView, 0)).contains("一个盒子里有红、白、黑三种球各5个"));

		album.moreButton.performClick();
		assertEquals("查看作者|关注|举报|", texts(album.popupWindow.getContentView()));
		tap(album.popupWindow.getContentView(), "关注");
		waitFor("the follow", () -> "取消关注".equals(album.followText.getText().toString()));
		assertEquals(a.getString("id"), row("album_follows", "user_id", "1002").getString("album_id"));
		// the same row now stops following it
		tap(album.popupWindow.getContentView(), "取消关注");
		waitFor("the unfollow", () -> "关注".equals(album.followText.getText().toString()));
		assertEquals(null, row("album_follows", "user_id", "1002"));
	}
}
