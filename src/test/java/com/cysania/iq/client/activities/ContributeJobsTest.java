/*
 * Walks through writing, listing, resubmitting, deleting and reviewing contributed questions on
 * the app's screens against the stub server. A draft travels through device preferences: the
 * content screen and the answer screen each save their part under provide_ques_* keys, and the
 * contribute screen reads them back, uploads after the captcha and clears them. contrib seeds rows
 * in a given review state straight into the store. firstRow and shown read the text a list row
 * displays, so the listing tests check rendered rows rather than model fields. Every test runs
 * online with user 1001 logged in and stops the server afterwards.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConstants;
import app.net2.HttpUtils2;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of writing and reviewing questions, driven on the app's screens against the server
 * stand-in. Seed: 小明 (1001, level 2) writes, 小红 (1002, level 2) reviews, 小刚 (1003,
 * level 0) may not review.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContributeJobsTest {

	@Before
	public void setUp() {
		online();
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		stop();
	}

	/** A question of the stand-in's store in the given review state. */
	private static void contrib(String id, String user, String status, String content) {
		// The id fills both q_id and qc_id. Status is "1" for passed, "-1" for declined and "0"
		// for waiting, as the tests use it. Every row carries inspect_reason 3 and a note, which
		// the declined list and the refuse screen show.
		StubServer.store().insert("contrib", null, new JSONObject().fluentPut("q_id", id).fluentPut("qc_id", id)
				.fluentPut("user_id", user).fluentPut("status", status).fluentPut("qc_context", content)
				.fluentPut("ismatch", "5").fluentPut("ischoose", "0").fluentPut("isopen", "1").fluentPut("ishelp", "0")
				.fluentPut("type", "question").fluentPut("age", "2").fluentPut("tag", "逻辑推理 演绎推理")
				.fluentPut("qc_tips", "").fluentPut("qc_answer", "").fluentPut("qc_process", "开放题的解析")
				.fluentPut("qc_source_name", "").fluentPut("qc_source_url", "").fluentPut("copyright", "0")
				.fluentPut("inspect_reason", "3").fluentPut("inspect_morereason", "和第5题重复")
				.fluentPut("vote", "0").fluentPut("devote", "0").fluentPut("praise", "0").fluentPut("taolun", "0")
				.fluentPut("fpic", "").fluentPut("tag_micro", new JSONArray()).fluentPut("topicTag", new JSONArray()));
	}

	/** The texts a view shows, joined. */
	private static String shown(View v) {
		// A TextView gives its text plus a space. Any other view gives its children's texts in
		// order. For example, a row holding TextViews "a" and "b" gives "a b ".
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		StringBuilder b = new StringBuilder();
		// The instanceof test sits in the loop condition, so a view that is neither text nor group
		// gives an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(shown(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/** What the first row of a list shows, once the list has rows. */
	private static String firstRow(ListView list) {
		// Footer views count as adapter items, so the count must exceed the footers for a real row
		// to be present. Row 0 is then rendered without attaching it to the list.
		waitFor("a row in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
		return shown(list.getAdapter().getView(0, null, list));
	}

	@Test
	public void contributeWritesTheDraftAndSubmitsItForReview() {
		// the content screen keeps what was written on the device
		WriteQuesContentActivity content = Robolectric.buildActivity(WriteQuesContentActivity.class).setup().get();
		// The editor takes HTML; plain text set here is what is saved later as
		// provide_ques_content.
		content.contentEditor.setHtml("1 2 4 8 下一个是几？");
		((EditText) content.findViewById(R.id.tips)).setText("想想倍数");
		((EditText) content.findViewById(R.id.source)).setText("自编");
		((EditText) content.findViewById(R.id.tagInput)).setText("数列");
		// addTagBtn must add the typed tag before sendBtn saves, or provide_ques_tag1 would stay
		// empty.
		content.findViewById(R.id.addTagBtn).performClick();
		content.findViewById(R.id.sendBtn).performClick();
		assertEquals("1 2 4 8 下一个是几？", HttpUtils2.getStringPref("provide_ques_content", ""));
		assertEquals("数列", HttpUtils2.getStringPref("provide_ques_tag1", ""));
		// type, level and category picked before; answer and distractors written on the answer screen
		HttpUtils2.putStringPref("provide_ques_type", "0-2-0-0-逻辑推理-演绎推理");
		// The answer screen opens with ismatch "0". The loop below fills its 24 distractor
		// editors.
		Intent answer = new Intent().putExtra("ismatch", "0");
		WriteQuesChooseAndAnslysisActivity choose = Robolectric.buildActivity(WriteQuesChooseAndAnslysisActivity.class, answer).setup().get();
		choose.answerInput.setText("十六");
		// pool holds exactly 24 characters, one per editor, so every distractor is filled and no
		// two are alike.
		String pool = "山水火木金土日月风云雨雪花草鸟鱼虫马牛羊狗猫龙虎";
		for (int i = 0; i < 24; i++) {
			choose.confuseEditors.get(i).setText(String.valueOf(pool.charAt(i)));
		}
		choose.analysisView.setText("每个数是前一个的两倍。");
		choose.findViewById(R.id.btn_submit).performClick();
		assertEquals("每个数是前一个的两倍。", HttpUtils2.getStringPref("provide_ques_quesanalysis", ""));
		// the contribute screen sends it after the captcha: it waits for review and the draft is cleared
		ProvideQuesActivity provide = Robolectric.buildActivity(ProvideQuesActivity.class).setup().get();
		// The title-bar button sends the draft. typeCaptcha answers the captcha that gates the
		// upload, and success finishes the screen.
		provide.findViewById(R.id.btn_right_title).performClick();
		typeCaptcha();
		waitFor("the contribution", provide::isFinishing);
		// The stored row waits for review with status "0" and carries the content typed on the
		// first screen.
		assertEquals("1 2 4 8 下一个是几？", row("contrib", "status", "0").getString("qc_context"));
		// the tag of the draft came with it
		assertEquals("数列", row("contrib", "status", "0").getJSONArray("topicTag").getJSONObject(0).getString("gtt_name"));
		// The content preference is empty again, so the draft is cleared only after the upload
		// succeeds.
		assertEquals("", HttpUtils2.getStringPref("provide_ques_content", ""));
	}

	@Test
	public void myQuestionsAreListedByState() {
		contrib("899", "1001", "1", "通过的题");
		contrib("900", "1001", "-1", "被拒的题");
		contrib("901", "1001", "0", "等审的题");
		AppConstants.downloadActive = true; // as after contributing a question
		ShowMyQuesActivity mine = Robolectric.buildActivity(ShowMyQuesActivity.class).setup().get();
		// The all tab lists the passed question with an answer count of 0. The answered tab shows
		// the declined one with its reason text, and the unanswered tab shows the waiting one.
		String passed = firstRow(mine.pageAll.listView);
		assertTrue(passed, passed.contains("通过的题") && passed.contains("答题量:0"));
		mine.rbAnswered.performClick();
		String declined = firstRow(mine.pageAnswered.listView);
		assertTrue(declined.contains("被拒的题") && declined.contains("重复的题目"));
		mine.rbUnanswered.performClick();
		assertTrue(firstRow(mine.pageUnanswered.listView).contains("等审的题"));
		// Each page holds just its own question, so the states are split and not merged.
		assertEquals(1, mine.pageAll.questions.size());
		assertEquals(1, mine.pageUnanswered.questions.size());
	}

	@Test
	public void aDeclinedQuestionIsResubmittedOrDeleted() {
		contrib("900", "1001", "-1", "要删的题");
		contrib("901", "1001", "-1", "要改的题");
		// The controller is kept so the list screen can be paused and resumed later, which makes
		// it reload.
		ActivityController<ShowMyQuesActivity> screen = Robolectric.buildActivity(ShowMyQuesActivity.class).setup();
		ShowMyQuesActivity mine = screen.get();
		mine.rbAnswered.performClick();
		ListView declined = mine.pageAnswered.listView;
		assertTrue(firstRow(declined).contains("要改的题"));
		// Both seeded rows are declined, so the waiting tab must show its empty view.
		waitFor("the empty 审核中 tab", () -> mine.pageUnanswered.emptyView.getVisibility() == View.VISIBLE);
		// the declined question opens with its reason; editing it and sending it back to review
		declined.performItemClick(null, 0, 0);
		// Clicking row 0 starts the refuse screen; it is built from that started intent.
		RefuseQuesActivity refused = Robolectric.buildActivity(RefuseQuesActivity.class, started(mine)).setup().get();
		waitFor("the declined question", () -> refused.questionData != null);
		// The status text includes the seeded inspect_morereason note.
		assertTrue(refused.statusText.getText().toString().contains("和第5题重复"));
		refused.findViewById(R.id.edit_button).performClick();
		ProvideQuesActivity edit = Robolectric.buildActivity(ProvideQuesActivity.class, started(refused)).setup().get();
		((EditText) edit.findViewById(R.id.admin_reason_input)).setText("不是重复题");
		edit.findViewById(R.id.btn_right_title).performClick();
		// Sending an edited declined question asks first; negative_button1 is the resubmit choice.
		Button again = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.negative_button1);
		assertEquals("重新送审", again.getText().toString());
		again.performClick();
		typeCaptcha();
		waitFor("the resubmission", edit::isFinishing);
		// Resubmission puts status back to "0" and stores the reason typed on the edit screen as
		// inspect_reasonadmin.
		assertEquals("0", row("contrib", "q_id", "901").getString("status"));
		assertEquals("不是重复题", row("contrib", "q_id", "901").getString("inspect_reasonadmin"));
		// back on the list, which reloads: the resubmitted one is under 审核中; a long press on the other one deletes it
		screen.pause().resume();
		mine.rbUnanswered.performClick();
		assertTrue(firstRow(mine.pageUnanswered.listView).contains("要改的题"));
		assertTrue(mine.pageUnanswered.listView.isShown() && mine.pageUnanswered.emptyView.getVisibility() == View.GONE);
		assertTrue(firstRow(declined).contains("要删的题"));
		// After discounting footers just one declined row is left: the resubmitted one has moved
		// to the waiting tab.
		assertEquals(1, declined.getAdapter().getCount() - declined.getFooterViewsCount());
		// The long-press listener is called directly. Clicking msg in the dialog that follows
		// confirms, and the row must leave the store.
		declined.getOnItemLongClickListener().onItemLongClick(declined, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.msg).performClick();
		waitFor("the deletion", () -> row("contrib", "q_id", "900") == null);
	}

	@Test
	public void aModeratorApprovesTheNextPendingQuestion() {
		StubServer.store().insert("contrib", null, new JSONObject().fluentPut("q_id", "901").fluentPut("qc_id", "901")
				.fluentPut("user_id", "1002").fluentPut("status", "0").fluentPut("ischoose", "1").fluentPut("type", "question")
				.fluentPut("qc_context", "选哪个？").fluentPut("qc_tips", "").fluentPut("qc_answer", "A").fluentPut("qc_wronganswer", "")
				.fluentPut("qc_choose_a", "甲").fluentPut("qc_choose_b", "乙").fluentPut("qc_process", "因为甲").fluentPut("tag_micro", new JSONArray()));
		CheckQuesActivity check = Robolectric.buildActivity(CheckQuesActivity.class).setup().get();
		// The review screen loads a pending question by itself. Waiting for qcId 901 makes sure
		// the pass applies to the seeded one.
		waitFor("the pending question", () -> "901".equals(check.qcId));
		check.findViewById(R.id.id_passButton).performClick();
		// Passing a question sets its status to "1" in the store.
		waitFor("the approval", () -> "1".equals(row("contrib", "q_id", "901").getString("status")));
	}

	@Test
	public void anotherUsersPassedQuestionsAreListed() {
		contrib("902", "1002", "1", "小红出的题");
		contrib("903", "1002", "-1", "小红被拒的题");
		// Passing targetUserId shows another user's questions. Only the passed one of the two is
		// listed, the tab bar is hidden and pageAnswered is never created.
		Intent theirs = new Intent().putExtra("targetUserId", "1002");
		ShowMyQuesActivity other = Robolectric.buildActivity(ShowMyQuesActivity.class, theirs).setup().get();
		assertTrue(firstRow(other.pageAll.listView).contains("小红出的题"));
		assertEquals(1, other.pageAll.questions.size());
		assertEquals(View.GONE, other.findViewById(R.id.lay_tabhost).getVisibility());
		assertNull(other.pageAnswered);
	}
}
