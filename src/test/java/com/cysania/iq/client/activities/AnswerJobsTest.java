package com.cysania.iq.client.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.HomeCategoryFragment;
import com.cysania.iq.client.base.impl.MeFragment;
import com.cysania.iq.client.domain.QuestionDisCussInfo;
import com.cysania.iq.client.ui.PhotoView;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.config.AppConstants;
import app.media.MediaFileUtils;
import page.PageFactory;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering jobs, each from the screen a user reaches, against the server stand-in: answer in a
 * category, open one question by id, answer and get points, see the analysis (sold without VIP,
 * free for a VIP), favourite, discussion write + list, topic tag, invite, wrong-question book,
 * feedback and accuracy. User 1001 (xiaoming) has 12 coins, no VIP and has answered question 1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnswerJobsTest {

	private Application app;

	@Before
	public void setUp() {
		app = online();
		// Notifications allowed, so that no screen asks for them first.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		app.getSharedPreferences("SHARE_PREFS_NAME", Context.MODE_PRIVATE).edit().clear()
				.putBoolean("FIRST_START_APP", false).commit();
		PageFactory.cache = null;
		loginWithUserInfo("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		stop();
		AppConstants.loginUserInfo = null;
	}

	private static JSONObject user() {
		return row("users", "user_id", "1001");
	}

	private static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private Intent intent(Class<?> c) {
		return new Intent(app, c);
	}

	/** The main screen's Me tab, once it shows the user's profile. */
	private static MeFragment mePage() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.rl_tabFour).performClick();
		MeFragment page = (MeFragment) PageFactory.getPage(4, m);
		waitFor("the profile on the Me page", () -> page.userInfo != null);
		return page;
	}

	/** Taps a row of the Me page and builds the screen it starts. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(MeFragment page, int row) {
		page.view.findViewById(row).performClick();
		Intent next = started(page.context);
		try {
			return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a row of the answer screen's more menu. */
	private static void moreMenu(AnswerQuestionActivity a, int row) {
		a.moreMenuIcon.performClick();
		a.favoritePopup.getContentView().findViewById(row).performClick();
	}

	/** Taps the target of the share dialog that shows label (its icon and label, with a size). */
	private static void shareTarget(String label) {
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !label.equals(((TextView) v).getText().toString()));
		View target = (View) found.get(0).getParent();
		waitFor(label + " shown", () -> shown(target).equals(label + "|"));
		target.performClick();
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Opens a question as search, favourites and the wrong-question book do: by its id. */
	private AnswerQuestionActivity openQuestion(String qId) {
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class,
				intent(AnswerQuestionActivity.class).putExtra("from_search_q_id", qId));
		waitFor("the question", () -> a.questionInfo != null && qId.equals(a.questionInfo.getQ_id()));
		return a;
	}

	/** Taps choice `index` (0 = A) once the choices are shown; a choice is sent at once. */
	private static void choose(AnswerQuestionActivity a, int index) {
		waitFor("the choices", () -> a.choiceContainer.getChildCount() > index && !a.isActivityAliveOrBusy());
		((Button) a.choiceContainer.getChildAt(index)).performClick();
	}

	// ---- jobs

	@Test
	public void answersQuestionsOneAfterAnotherInACategory() {
		// The question bank tab: 逻辑思维 opens its first question with its four choices.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		((HomeCategoryFragment) PageFactory.getPage(0, m)).view.findViewById(R.id.rl_question_category3).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		assertEquals("逻辑思维", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		waitFor("the first question", () -> a.questionInfo != null && "8".equals(a.questionInfo.getQ_id()));
		waitFor("the choices", () -> a.choiceContainer.getChildCount() > 0);
		assertEquals(4, a.choiceContainer.getChildCount());
		assertEquals("D、不能确定", ((Button) a.choiceContainer.getChildAt(3)).getText().toString());
		assertEquals(View.VISIBLE, a.nextQuestionContainer.getVisibility());
		a.nextQuestionContainer.performClick();
		waitFor("the next question", () -> "9".equals(a.questionInfo.getQ_id()));

		// The filter panel (title tap): five stars only (question 9 once answered wrongly), newest first.
		choose(a, 0);
		waitFor("the wrong answer", () -> row("answers", "q_id", "9") != null);
		a.nextQuestionContainer.performClick();
		waitFor("the question after", () -> "8".equals(a.questionInfo.getQ_id()));
		// (its last sub-category is offered too, in the rows the popup shows)
		filter(a, a.choiceOptions[a.choiceOptions.length - 1], "随机", "5星", "最新", "确定");
		waitFor("the five-star question", () -> "9".equals(a.questionInfo.getQ_id()));
	}

	@Test
	public void eachQuestionBankTileOpensItsOwnCategory() {
		// 每月精选 opens the questions of every category; 棋牌世界 and 对联大全 their own.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = ((HomeCategoryFragment) PageFactory.getPage(0, m)).view;
		int[] tiles = { R.id.rl_question_category1, R.id.rl_question_category11, R.id.rl_question_category12 };
		String[] first = { "甲说乙在说谎", "中国象棋里", "上联“海阔凭鱼跃”" };
		for (int i = 0; i < tiles.length; i++) {
			View tile = page.findViewById(tiles[i]);
			tile.performClick();
			AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
			assertEquals(texts(tile), ((TextView) a.findViewById(R.id.title_text)).getText() + "|");
			String question = first[i];
			waitFor(question, () -> a.contentText.getText().toString().startsWith(question));
		}
	}

	@Test
	public void aCategorysFilterOffersItsOwnSubCategories() {
		// 侦探推理's filter: 随机 and the sub-categories of 侦探推理, no empty choice after them.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		((HomeCategoryFragment) PageFactory.getPage(0, m)).view.findViewById(R.id.rl_question_category2).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		waitFor("the first question", () -> a.questionInfo != null);
		a.moreButton.performClick();
		View p = a.sharePopup.getContentView();
		waitFor("the filter popup", () -> !shown(p).isEmpty());
		assertEquals("随机|密码题|预告函|恐怖推理|推理漫画|长篇推理|死亡讯息|短篇推理|", shown(p.findViewById(R.id.ll_category_1))
				+ shown(p.findViewById(R.id.ll_category_2)) + shown(p.findViewById(R.id.ll_category_3)));
	}

	@Test
	public void findsAnApprovedQuestionByTheSubCategoryItWasWrittenIn() {
		// 题库's 出题 icon › 我要出题: a help question in 决策判断 › 投资决策, chosen by label, sent after the captcha.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = ((HomeCategoryFragment) PageFactory.getPage(0, m)).view;
		page.findViewById(R.id.ll_add_ques).performClick();
		ManagerQuesActivity manage = open(ManagerQuesActivity.class, started(m));
		labelled(manage.getWindow().getDecorView(), "我要出题").performClick();
		ProvideQuesActivity provide = open(ProvideQuesActivity.class, started(manage));
		provide.findViewById(R.id.ques_type_layout).performClick();
		View kind = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (String label : new String[] {"求助题", "二星", "决策判断", "投资决策", "确定"}) {
			waitFor("the dialog laid out", () -> !kind.isLayoutRequested());
			labelled(kind, label).performClick();
		}
		provide.findViewById(R.id.ques_content).performClick();
		WriteQuesContentActivity content = open(WriteQuesContentActivity.class, started(provide));
		content.contentEditor.setHtml("一万元闲钱，存定期还是买基金？");
		content.findViewById(R.id.sendBtn).performClick();
		provide.findViewById(R.id.btn_right_title).performClick();
		typeCaptcha();
		waitFor("the contribution", provide::isFinishing);

		// 小红 approves it; then in 决策判断 the filter's 投资决策 brings it, tagged with both.
		login("xiaohong@mail.example", "qwe12345");
		CheckQuesActivity check = Robolectric.buildActivity(CheckQuesActivity.class).setup().get();
		waitFor("the pending question", () -> check.qcId != null);
		check.findViewById(R.id.id_passButton).performClick();
		waitFor("the approval", () -> row("contrib", "status", "1") != null);
		page.findViewById(R.id.rl_question_category10).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		waitFor("the first question", () -> a.questionInfo != null);
		filter(a, "投资决策", "确定");
		waitFor("the question written", () -> shown(a.contentText).startsWith("一万元闲钱"));
		assertEquals("决策判断|投资决策|", shown(a.tagMicroOne) + shown(a.tagMicroTwo));
	}

	@Test
	public void aRecommendedTileOpensTheQuestionsOfItsCategory() {
		// 题库's 推荐分类 row: 推理漫画 (侦探推理) opens 侦探推理's questions; 下一题 brings its next one.
		row("questions", "q_id", "12").put("category_main", "侦探推理");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		View tiles = ((HomeCategoryFragment) PageFactory.getPage(0, m)).view.findViewById(R.id.ll_hot_category_container);
		((View) labelled(tiles, "推理漫画").getParent()).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		assertEquals("侦探推理|", shown(a.findViewById(R.id.title_text)));
		waitFor("侦探推理's question", () -> shown(a.contentText).startsWith("屋里三人"));
		a.nextQuestionContainer.performClick();
		waitFor("侦探推理's next question", () -> shown(a.contentText).startsWith("一根绳子对折"));
	}

	@Test
	public void opensOneQuestionById() {
		AnswerQuestionActivity a = openQuestion("3");
		assertTrue(a.idText.getText().toString().contains("3"));
		assertEquals(View.GONE, a.nextQuestionContainer.getVisibility());

		// A link (type=question) opens the app at the question, through the main screen.
		Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.quizsite.example/open?type=question&id=4"))).create();
		Intent link = started(Robolectric.buildActivity(MainActivity.class).setup().get());
		AppConstants.userLevel = AppConstants.userToken = null;
		assertEquals("4", open(AnswerQuestionActivity.class, link).getIntent().getStringExtra("from_search_q_id"));
	}

	@Test
	public void rightChoiceGivesCoinsAndExperience() {
		int coins = user().getIntValue("score"), exp = user().getIntValue("exp");
		AnswerQuestionActivity a = openQuestion("3");
		choose(a, 2);
		waitFor("the coins", () -> user().getIntValue("score") == coins + 2);
		assertEquals(exp + 5, user().getIntValue("exp"));
		waitFor("the kept score", () -> String.valueOf(coins + 2).equals(AppConstants.loginUserInfo.getScore()));

		// A fill-in question: its characters are tapped into the blanks; the last one sends the answer.
		AnswerQuestionActivity b = openQuestion("4");
		for (int i = 0; i < b.answerRowTwo.getChildCount(); i++) {
			Button letter = (Button) b.answerRowTwo.getChildAt(i);
			if ("8".equals(letter.getText().toString())) {
				letter.performClick();
			}
		}
		waitFor("the right text answer", () -> row("answers", "q_id", "4") != null);
		assertEquals("1", row("answers", "q_id", "4").getString("right"));
	}

	@Test
	public void analysisIsSoldWithoutVipAndShownToAVip() {
		// Nobody answered question 5 right: five stars, and the dialog names its price.
		StubServer.store().insert("answers", null, new JSONObject().fluentPut("user_id", "1002").fluentPut("q_id", "5").fluentPut("right", "0"));
		AnswerQuestionActivity a = openQuestion("5");
		a.analysisContainer.performClick();
		waitFor("the buy dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog unlock = ShadowDialog.getLatestDialog();
		assertEquals("这是一道#####题", ((TextView) unlock.findViewById(R.id.question_type_text)).getText().toString());
		assertEquals("查看答案需要 10 金币", ((TextView) unlock.findViewById(R.id.question_type_text1)).getText().toString());
		assertEquals(12, user().getIntValue("score"));
		assertTrue(StubServer.store().table("paid").isEmpty());

		// The answer button offers it for coins: 10 of the 12 pay, and the analysis shows.
		a.tipsContainer.performClick();
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		waitFor("the paid analysis", () -> {
			TextView answer = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ans);
			return answer != null && "B".equals(answer.getText().toString());
		});
		assertEquals(2, user().getIntValue("score"));

		// FreeDateChecker's rule on the server: a free date ahead of today sees every analysis.
		user().put("see_answer_free_date", "2099-01-01");
		AppConstants.loginUserInfo.setSee_answer_free_date("2099-01-01");
		AnswerQuestionActivity b = openQuestion("6");
		b.analysisContainer.performClick();
		waitFor("the analysis", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView answer = d == null ? null : (TextView) d.findViewById(R.id.tv_ans);
			return answer != null && "C".equals(answer.getText().toString());
		});
		assertEquals(2, user().getIntValue("score"));
	}

	/** 答案 on unanswered question 7: the price dialog, its pay button clicked. */
	private Dialog payForTheAnswerOfQuestion7() {
		AnswerQuestionActivity a = openQuestion("7");
		a.analysisContainer.performClick();
		waitFor("the price dialog", () -> ShadowDialog.getLatestDialog() != null && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).length() > 0);
		Dialog price = ShadowDialog.getLatestDialog();
		assertEquals("查看答案需要 10 金币|", shown(price.findViewById(R.id.question_type_text1)));
		assertEquals("付费查看|", shown(price.findViewById(R.id.negative_button1)));
		price.findViewById(R.id.negative_button1).performClick();
		return price;
	}

	@Test
	public void paysThePriceOfAnUnansweredQuestionToSeeItsAnswer() {
		Dialog price = payForTheAnswerOfQuestion7();
		// The answer dialog's page (a WebView, which has no size of its own here) in its shown frame.
		waitFor("the answer and analysis", () -> ShadowDialog.getLatestDialog() != price
				&& ShadowDialog.getLatestDialog().findViewById(R.id.sv_webview).getHeight() > 0);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sv_webview).isShown());
		String page = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.richEditor)).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<B>C</B>") && page.contains("丙说没出门却拿着伞"));
		assertEquals(2, user().getIntValue("score"));
		assertNull(row("answers", "q_id", "7"));
	}

	@Test
	public void tooFewCoinsForTheAnswerAreToldAndNothingIsPaid() {
		user().put("score", "4");
		AppConstants.loginUserInfo.setScore("4");
		payForTheAnswerOfQuestion7();
		waitFor("the too-few-coins toast", () -> "学识不足".equals(toast()));
		assertEquals(4, user().getIntValue("score"));
		assertTrue(StubServer.store().table("paid").isEmpty());
		assertNull(row("answers", "q_id", "7"));
	}

	@Test
	public void filtersTheMonthlyPicksByStars() {
		// Question 7, answered wrongly only, is the one five-star question.
		StubServer.store().insert("answers", null, new JSONObject().fluentPut("user_id", "1002").fluentPut("q_id", "7").fluentPut("right", "0"));
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		((HomeCategoryFragment) PageFactory.getPage(0, m)).view.findViewById(R.id.rl_question_category1).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		waitFor("the first question", () -> a.questionInfo != null && "1".equals(a.questionInfo.getQ_id()));
		filter(a, "5星", "最新", "确定");
		waitFor("the five-star question", () -> shown(a.contentText).startsWith("屋里三人"));
		filter(a, "全部", "确定"); // all stars again, newest first: the question before 7
		waitFor("question 6", () -> shown(a.contentText).startsWith("下面哪个词"));
	}

	/** Opens the title's filter popup and taps its choices by the label shown. */
	private static void filter(AnswerQuestionActivity a, String... labels) {
		a.moreButton.performClick();
		View popup = a.sharePopup.getContentView();
		for (String label : labels) {
			waitFor(label + " shown", () -> shownWith(popup, label) != null);
			labelled(popup, label).performClick();
		}
	}

	/** 小明 writes a question of type ismatch in 逻辑思维 (出题) and 小红 approves it. */
	private static void approved(String ismatch, String content) {
		login("xiaoming@mail.example", "abc12345");
		post(AppConstants.host + "/index/add?p=1", "context", content, "ismatch", ismatch, "main_tag", "逻辑思维", "sub_tag", "逻辑推理");
		login("xiaohong@mail.example", "qwe12345");
		post(AppConstants.host + "/app/inspect?p=1", "id", row("contrib", "qc_context", content).getString("q_id"), "action", "-1");
	}

	@Test
	public void filtersOpenAndHelpQuestionsByKind() {
		approved("2", "这题我想不通，求解答");
		approved("5", "逻辑和直觉哪个更重要？");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		((HomeCategoryFragment) PageFactory.getPage(0, m)).view.findViewById(R.id.rl_question_category3).performClick();
		AnswerQuestionActivity a = open(AnswerQuestionActivity.class, started(m));
		waitFor("the first question", () -> a.questionInfo != null && "8".equals(a.questionInfo.getQ_id()));
		// 开放题 hides the star choices; the open question comes (not the next, 9), to be answered in words.
		filter(a, "开放题");
		java.util.ArrayList<View> stars = new java.util.ArrayList<>();
		a.sharePopup.getContentView().findViewsWithText(stars, "星", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(stars.isEmpty());
		labelled(a.sharePopup.getContentView(), "确定").performClick();
		waitFor("the open question", () -> shown(a.contentText).startsWith("逻辑和直觉") && "提交答案|".equals(shown(a.submitButton)));
		// answered wrongly only: five stars
		StubServer.store().insert("answers", null, new JSONObject().fluentPut("user_id", "1002").fluentPut("q_id", a.questionInfo.getQ_id()).fluentPut("right", "0"));
		filter(a, "求助题", "确定");
		waitFor("the help question", () -> shown(a.contentText).startsWith("这题我想不通"));
		// 综合 with 1星: every kind again, but not the five-star open question: round to the first of 逻辑思维.
		filter(a, "综合", "1星", "确定");
		waitFor("question 8", () -> shown(a.contentText).startsWith("所有的猫"));
	}

	@Test
	public void favouriteFromTheMoreMenuIsStored() {
		AnswerQuestionActivity a = openQuestion("2");
		a.moreMenuIcon.performClick();
		assertNotNull(a.favoritePopup);
		a.favoritePopup.getContentView().findViewById(R.id.ll_collect_ques).performClick();
		waitFor("the favourite", () -> StubServer.store().find("favorites", "q_id", "2") != null);

		// Like; share to the moments (a reward is asked) and, failing, to QQ.
		a.findViewById(R.id.rl_praise).performClick();
		waitFor("the like", () -> StubServer.store().find("praises", "q_id", "2") != null);
		moreMenu(a, R.id.ll_share_ques);
		View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		waitFor("the share targets", () -> shown(share).equals("微信朋友圈|微信|新浪微博|腾讯微博|QQ好友|QQ空间|复制链接|"));
		shareTarget("微信朋友圈");
		waitFor("the share reward", () -> StubServer.store().find("shares", "user_id", "1001") != null && "分享成功".equals(toast()));
		System.setProperty("stub.share.result", "error");
		try {
			moreMenu(a, R.id.ll_share_ques);
			shareTarget("QQ好友");
			waitFor("the install hint", () -> "提示：请先安装第三方QQ应用".equals(toast()));
		} finally {
			System.clearProperty("stub.share.result");
		}

		// A picture of the question: full screen, then saved by its save icon.
		StubServer.store().table("uploads").add(new JSONObject().fluentPut("name", "qpic5")
				.fluentPut("type", "image/png").fluentPut("data", png()));
		row("questions", "q_id", "5").put("qc_context", "<p>钟表</p><p><img src=\"https://www.quizsite.example/upload/qpic5.png\"/></p>");
		AnswerQuestionActivity p = openQuestion("5");
		p.thumbImage.performClick();
		Dialog full = ShadowDialog.getLatestDialog();
		assertTrue(full instanceof QuestionImagePreviewDialog && full.isShowing());
		PhotoView pic = ((QuestionImagePreviewDialog) full).photoView; // a long press offers to save it
		waitFor("the picture", () -> pic.isShown() && pic.getDrawable() != null);
		long t = SystemClock.uptimeMillis();
		pic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
		waitFor("the save offer", () -> shownWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片") != null);
		ShadowToast.reset();
		full.findViewById(R.id.iv_save_ques).performClick();
		waitFor("the save toast", () -> toast() != null);
		assertTrue(new File(MediaFileUtils.getPictureDir(), "qpic5.png").length() > 0);
	}

	@Test
	public void writesADiscussionAndSeesItListed() {
		// The answer screen's discussion button opens the discussion of the question (layer "-1").
		AnswerQuestionActivity a = openQuestion("1");
		a.bottomPraiseLayout.performClick();
		ActivityController<QuestionDiscussActivity> c = Robolectric.buildActivity(QuestionDiscussActivity.class, started(a)).setup();
		QuestionDiscussActivity d = c.get();
		waitFor("the discussion", () -> d.adapter != null);
		d.writeLayout.performClick();
		NewWriteComment w = open(NewWriteComment.class, started(d));
		w.commentEdit.setText("先假设丙说真话，再看乙");
		w.submitButton.performClick();
		waitFor("the comment sent", w::isFinishing);
		assertEquals("1", row("comments", "gt_id", "1").getString("gt_id"));

		// Back on the discussion, the new comment stands first (the comment screen sends HTML).
		c.pause().resume();
		String shown = Html.fromHtml(((QuestionDisCussInfo) d.adapter.list.get(0)).getContext()).toString();
		assertTrue(shown, shown.contains("先假设丙说真话"));
		TextView row = d.adapter.getView(0, null, d.listView).findViewById(R.id.tv_comment_content);
		assertTrue(row.getText().toString(), row.getText().toString().contains("先假设丙说真话"));

		// Sorted by time (the sort popup), then a reply to that comment that @s someone.
		d.sortImage.performClick();
		assertEquals("按点赞", d.hotRadio.getText().toString());
		assertEquals("按时间", d.newRadio.getText().toString());
		d.newRadio.performClick();
		waitFor("the list by time", () -> "ctime".equals(d.currentOrder) && d.adapter.getCount() == 1);
		d.adapter.getView(0, null, d.listView).findViewById(R.id.iv_more).performClick();
		ActivityController<NewWriteComment> rc = Robolectric.buildActivity(NewWriteComment.class, started(d)).setup();
		NewWriteComment reply = rc.get();
		reply.commentEdit.setText("同意");
		reply.atIcon.performClick();
		AtSomebodyActivty at = open(AtSomebodyActivty.class, started(reply));
		waitFor("the people to @", () -> at.cpListView.getAdapter() != null && at.cpListView.getAdapter().getCount() > 0);
		at.cpListView.performItemClick(null, 0, 0);
		rc.pause().resume();
		reply.submitButton.performClick();
		waitFor("the reply sent", reply::isFinishing);
		JSONObject sent = StubServer.store().table("comments").get(StubServer.store().table("comments").size() - 1);
		// The question discussion posts a reply as the next comment (to_userid stays empty).
		assertEquals("2", sent.getString("layer"));
		assertTrue(sent.getString("context"), sent.getString("context").contains("1002"));
	}

	@Test
	public void aGuestTappingSomeonesDiscussionGetsItsMenu() {
		// a guest (logged out) reads the discussion of question 3, where 小明 wrote, and taps it
		get("/member/logout1?p=1");
		AppConstants.loginUserInfo = null;
		AnswerQuestionActivity a = openQuestion("3");
		a.bottomPraiseLayout.performClick();
		QuestionDiscussActivity d = Robolectric.buildActivity(QuestionDiscussActivity.class, started(a)).setup().get();
		waitFor("小明's discussion", () -> shownWith(d.listView, "小明") != null);
		Dialog before = ShadowDialog.getLatestDialog();
		View row = labelled(d.listView, "小明");
		d.listView.performItemClick(row, d.listView.getPositionForView(row), 0);
		assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(d.getString(R.string.str_1344)));
	}

	@Test
	public void aDiscussionSentEmptyCanBeSentOnceWritten() {
		AnswerQuestionActivity a = openQuestion("1");
		a.bottomPraiseLayout.performClick();
		QuestionDiscussActivity d = open(QuestionDiscussActivity.class, started(a));
		waitFor("the discussion", () -> d.adapter != null);
		d.writeLayout.performClick();
		NewWriteComment w = open(NewWriteComment.class, started(d));
		w.submitButton.performClick();
		assertEquals("请输入评论内容", toast());
		assertTrue(w.submitButton.isEnabled());
		w.commentEdit.setText("先假设丙说真话");
		w.submitButton.performClick();
		waitFor("the comment sent", w::isFinishing);
	}

	@Test
	public void topicTagListsTheQuestionsThatShareIt() {
		TopicTagActivity t = open(TopicTagActivity.class, intent(TopicTagActivity.class)
				.putExtra("gtt_id", "14").putExtra("gtt_name", "逻辑推理"));
		waitFor("the tagged questions", () -> t.adapter != null && t.adapter.getCount() == 2);
		assertEquals("逻辑推理", ((TextView) t.findViewById(R.id.title_text)).getText().toString());
		t.topicListView.performItemClick(null, 0, 0);
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(AnswerQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("from_search_q_id"));
	}

	@Test
	public void invitesAFriendToAnswer() {
		InviteAnsQuesActivity i = open(InviteAnsQuesActivity.class, intent(InviteAnsQuesActivity.class).putExtra("id", "3"));
		waitFor("the friends list", () -> i.inviteAdapter != null && i.inviteAdapter.getCount() == 1);
		View row = i.inviteAdapter.getView(0, null, i.listView);
		row.findViewById(R.id.bt_invite_state).performClick();
		waitFor("the invite", () -> StubServer.store().find("invites", "fuserid", "1002") != null);
		assertEquals("3", StubServer.store().find("invites", "fuserid", "1002").getString("q_id"));
	}

	@Test
	public void wrongQuestionBookListsAWronglyAnsweredQuestionToRetry() {
		choose(openQuestion("2"), 0);
		waitFor("the answer", () -> row("answers", "q_id", "2") != null);
		// The book is open to members (a free date ahead).
		user().put("see_answer_free_date", "2099-01-01");
		MeFragment me = mePage();
		MyWrongQuestionActivity m = open(me, R.id.mistakesLayout);
		waitFor("the wrong-question book", () -> m.questions != null && m.questions.size() == 1);
		assertEquals("错题本", ((TextView) m.findViewById(R.id.title_text)).getText().toString());
		assertTrue(texts(m.listView.getAdapter().getView(0, null, m.listView)).contains("一个盒子里有红、白、黑三种球"));
		m.listView.performItemClick(null, 0, 0);
		AnswerQuestionActivity retry = open(AnswerQuestionActivity.class, started(m));
		waitFor("the question again", () -> retry.questionInfo != null && "2".equals(retry.questionInfo.getQ_id()));

		// Recently viewed lists every question answered, the rightly answered question 1 too.
		MyWrongQuestionActivity recent = open(me, R.id.recentLayout);
		waitFor("the recently viewed", () -> recent.questions != null && recent.questions.size() == 2);
		assertEquals("最近浏览", ((TextView) recent.findViewById(R.id.title_text)).getText().toString());
		assertTrue(texts(recent.listView.getAdapter().getView(0, null, recent.listView)).contains("甲说乙在说谎"));
	}

	@Test
	public void addsAQuestionToAnAlbumFromItsMoreMenu() {
		StubServer.store().insert("albums", "id", new JSONObject().fluentPut("name", "推理题").fluentPut("create_userid", "1001"));
		AnswerQuestionActivity a = openQuestion("2");
		a.moreMenuIcon.performClick();
		View add = a.favoritePopup.getContentView().findViewById(R.id.ll_albumadd);
		assertEquals("加入题集|", texts(add));
		add.performClick();
		AlbumActivity pick = open(AlbumActivity.class, started(a));
		waitFor("the albums to pick", () -> pick.items != null);
		View album = pick.listView.getAdapter().getView(0, null, pick.listView);
		assertTrue(texts(album).contains("推理题"));
		pick.listView.performItemClick(album, 0, 0);
		waitFor("the question in the album", pick::isFinishing);
		assertEquals("2", StubServer.store().table("album_items").get(0).getString("al_q_id"));
	}

	/** The answer screen's more menu 报错: the feedback screen on that question. */
	private WrongQuestionActivity report(String qId) {
		AnswerQuestionActivity a = openQuestion(qId);
		moreMenu(a, R.id.ll_wrong_ques);
		WrongQuestionActivity w = open(WrongQuestionActivity.class, started(a));
		assertEquals("答疑解惑", ((TextView) w.findViewById(R.id.title_text)).getText().toString());
		assertTrue(w.feeText.getText().toString(), w.feeText.getText().toString().startsWith("花费 20学识"));
		if (w.captchaRequired) {
			w.captchaInput.setText("1234");
		}
		return w;
	}

	@Test
	public void reportsAWrongQuestionAndAsksToClearADoubt() {
		WrongQuestionActivity w = report("2");
		w.contentInput.setText("答案应该是C，题目里的条件不够");
		w.submitButton.performClick();
		waitFor("the feedback", () -> StubServer.store().table("feedback").size() == 1);
		waitFor("the thank-you toast", () -> "提交成功，谢谢反馈".equals(toast()));
		JSONObject sent = StubServer.store().table("feedback").get(0);
		assertTrue(sent.getString("url"), sent.getString("url").endsWith("/question/2.html"));
		assertEquals("0", sent.getString("cleardoubts"));

		// Clearing a doubt costs 20 of 50 coins.
		user().put("score", "50");
		AppConstants.loginUserInfo.setScore("50");
		WrongQuestionActivity c = report("3");
		c.clearCheckBox.setChecked(true);
		c.contentInput.setText("请管理员讲一下这道题的思路");
		c.submitButton.performClick();
		waitFor("the doubt sent", c::isFinishing);
		assertEquals("1", StubServer.store().table("feedback").get(1).getString("cleardoubts"));
		assertEquals(30, user().getIntValue("score"));
	}

	@Test
	public void accuracyShowsTheShareOfRightAnswers() {
		// User 1001 has 3 right and 1 wrong answer.
		AccuracyActivity a = open(mePage(), R.id.accuracyLayout);
		assertEquals("75", a.percentText.getText().toString());
		assertEquals("4", a.uaTotalText.getText().toString());
	}
}
