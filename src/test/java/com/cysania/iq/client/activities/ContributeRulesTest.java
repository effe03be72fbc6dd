/*
 * Checks the refusals in the contribution flow that leave nothing behind. Empty or too-short
 * content is refused with a toast before a draft is saved. A send with no picked type is refused
 * on the contribute screen. An upload the server rejects keeps both the draft preferences and the
 * screen. Every test starts the stub server online and stops it afterwards; only the first test
 * logs in.
 */
package com.cysania.iq.client.activities;

import android.widget.EditText;

import com.cysania.iq.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.net2.HttpUtils2;
import stubserver.StubServer;

import static com.cysania.iq.client.StubSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The app's own checks behind contributing a question: what the writing screens refuse before
 * anything is saved or sent, and what the contribute screen does when the server refuses the upload.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContributeRulesTest {

	@Before
	public void setUp() {
		online();
	}

	@After
	public void tearDown() {
		stop();
	}

	@Test
	public void anIncompleteQuestionIsRefusedBeforeSavingOrSending() {
		login("xiaoming@mail.example", "abc12345");
		WriteQuesContentActivity content = Robolectric.buildActivity(WriteQuesContentActivity.class).setup().get();
		((EditText) content.findViewById(R.id.tips)).setText("想想倍数");
		// With only tips filled, the content check comes first and raises the empty-content toast.
		content.findViewById(R.id.sendBtn).performClick();
		assertEquals(content.getString(R.string.direction_empty_content_toast), toast());
		// Four characters still fail the length check. Neither refusal writes the content
		// preference, which stays empty.
		content.contentEditor.setHtml("1248");
		content.findViewById(R.id.sendBtn).performClick();
		assertEquals(content.getString(R.string.direction_too_short_toast), toast());
		assertEquals("", HttpUtils2.getStringPref("provide_ques_content", ""));

		// no type picked: the contribute screen sends nothing and stays open
		ProvideQuesActivity provide = Robolectric.buildActivity(ProvideQuesActivity.class).setup().get();
		// This test never set provide_ques_type, so the send is refused with str_1314, the screen
		// stays and the contrib table is empty.
		provide.findViewById(R.id.btn_right_title).performClick();
		assertEquals(provide.getString(R.string.str_1314), toast());
		assertFalse(provide.isFinishing());
		assertTrue(StubServer.store().table("contrib").isEmpty());
	}

	@Test
	public void aRefusedUploadKeepsTheDraftAndTheScreen() {
		// a complete fill-in draft, sent without being logged in: the server answers "guest"
		HttpUtils2.putStringPref("provide_ques_type", "0-2-0-0-逻辑推理-演绎推理");
		HttpUtils2.putStringPref("provide_ques_content", "1 2 4 8 下一个是几？");
		HttpUtils2.putStringPref("provide_ques_tips", "想想倍数");
		HttpUtils2.putStringPref("provide_ques_quesanalysis", "每个数是前一个的两倍。");
		HttpUtils2.putStringPref("provide_ques_rightanswer", "十六");
		HttpUtils2.putStringPref("provide_ques_confuse_choose", "山水火木金土日月风云雨雪花草鸟鱼虫马牛羊狗猫龙虎");
		ProvideQuesActivity provide = Robolectric.buildActivity(ProvideQuesActivity.class).setup().get();
		provide.findViewById(R.id.btn_right_title).performClick();
		typeCaptcha();
		// The rejection raises encryption_upload_fail. The screen must stay open, the draft
		// content stay stored and no contrib row appear.
		waitFor("the refusal", () -> provide.getString(R.string.encryption_upload_fail).equals(toast()));
		assertFalse(provide.isFinishing());
		assertEquals("1 2 4 8 下一个是几？", HttpUtils2.getStringPref("provide_ques_content", ""));
		assertTrue(StubServer.store().table("contrib").isEmpty());
	}
}
