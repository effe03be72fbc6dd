package com.cysania.iq.client.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import android.widget.EditText;
import android.widget.ListView;
import android.content.Intent;

import org.robolectric.Robolectric;

import app.net2.HttpUtils2;
import com.cysania.iq.client.R;

import app.config.AppConstants;
import app.net.NetworkHelper;
import net.ellazo.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P4 (issue 9): the jobs of writing and reviewing questions, driven on the app's screens against the server
 * stand-in. Seed: 小明 (1001, level 2) writes, 小红 (1002, level 2) reviews, 小刚 (1003,
 * level 0) may not review.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class P4ContributeJobsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.store().reset();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
		NetworkHelper.httpUtils = null;
		ApiClient.httpUtils = null;
		net.ellazo.SessionHttpClient.reset();
		app.common.util.AtSomebodyTarget.cookieStore = null;
		login("xiaoming@mail.example", "abc12345");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertNotNull("no answer from the server stand-in", ref.get());
		return ref.get();
	}

	private static void login(String email, String password) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		rp.addBodyParameter("email", email);
		rp.addBodyParameter("password", password);
		rp.addBodyParameter("ememberme", "1");
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(AppConstants.loginUrl, rp, answer::set, answer::set);
		assertEquals("1", JSONObject.parseObject(await(answer)).getString("status"));
	}

	private static JSONObject get(String uri) throws InterruptedException {
		AtomicReference<JSONObject> answer = new AtomicReference<>();
		OnSuccess ok = (json, text) -> answer.set(JSONObject.parseObject(text));
		OnFailure fail = (code, msg) -> answer.set(new JSONObject().fluentPut("status", "fail" + code));
		ApiClient.getRequest(uri, ok, fail);
		return await(answer);
	}

	private static JSONObject post(String url, String... kv) throws InterruptedException {
		RequestParams rp = new RequestParams("utf-8");
		for (int i = 0; i < kv.length; i += 2) {
			rp.addBodyParameter(kv[i], kv[i + 1]);
		}
		AtomicReference<String> answer = new AtomicReference<>();
		NetworkHelper.postForm(url, rp, answer::set, answer::set);
		return JSONObject.parseObject(await(answer));
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	@Test
	public void contributeWritesTheDraftAndSubmitsItForReview() throws Exception {
		// the content screen keeps what was written on the device
		WriteQuesContentActivity content = Robolectric.buildActivity(WriteQuesContentActivity.class).setup().get();
		content.contentEditor.setHtml("1 2 4 8 下一个是几？");
		((EditText) content.findViewById(R.id.tips)).setText("想想倍数");
		((EditText) content.findViewById(R.id.source)).setText("自编");
		((EditText) content.findViewById(R.id.tagInput)).setText("数列");
		content.findViewById(R.id.addTagBtn).performClick();
		content.findViewById(R.id.sendBtn).performClick();
		assertEquals("1 2 4 8 下一个是几？", HttpUtils2.getStringPref("provide_ques_content", ""));
		assertEquals("数列", HttpUtils2.getStringPref("provide_ques_tag1", ""));
		// type, level and category picked before; answer and distractors written on the answer screen
		HttpUtils2.putStringPref("provide_ques_type", "0-2-0-0-逻辑推理-演绎推理");
		Intent answer = new Intent().putExtra("ismatch", "0");
		WriteQuesChooseAndAnslysisActivity choose = Robolectric.buildActivity(WriteQuesChooseAndAnslysisActivity.class, answer).setup().get();
		choose.answerInput.setText("十六");
		String pool = "山水火木金土日月风云雨雪花草鸟鱼虫马牛羊狗猫龙虎";
		for (int i = 0; i < 24; i++) {
			choose.confuseEditors.get(i).setText(String.valueOf(pool.charAt(i)));
		}
		choose.analysisView.setText("每个数是前一个的两倍。");
		choose.findViewById(R.id.btn_submit).performClick();
		assertEquals("每个数是前一个的两倍。", HttpUtils2.getStringPref("provide_ques_quesanalysis", ""));
		// the contribute screen sends it: it waits for review and the draft is cleared
		ProvideQuesActivity provide = Robolectric.buildActivity(ProvideQuesActivity.class).setup().get();
		provide.submitQuestion();
		idle();
		assertEquals(1, StubServer.store().where("contrib", "status", "0").size());
		assertEquals("", HttpUtils2.getStringPref("provide_ques_content", ""));
	}

	@Test
	public void myQuestionsAreListedByStateAndAnotherUsersByTheirId() throws Exception {
		StubServer.store().insert("contrib", null, new JSONObject().fluentPut("q_id", "900").fluentPut("user_id", "1001")
				.fluentPut("status", "-1").fluentPut("qc_context", "被拒的题").fluentPut("inspect_reason", "3")
				.fluentPut("praise", "0").fluentPut("taolun", "0").fluentPut("fpic", "").fluentPut("tag_micro", new JSONArray()));
		ShowMyQuesActivity mine = Robolectric.buildActivity(ShowMyQuesActivity.class).setup().get();
		idle();
		mine.pageAnswered.loadDeclinedQuestions(1);
		idle();
		assertEquals("900", mine.pageAnswered.questions.getJSONObject(0).getString("q_id"));
		Intent theirs = new Intent().putExtra("targetUserId", "1002");
		ShowMyQuesActivity other = Robolectric.buildActivity(ShowMyQuesActivity.class, theirs).setup().get();
		idle();
		assertEquals(null, other.pageAnswered);
	}

	@Test
	public void aModeratorApprovesTheNextPendingQuestion() throws Exception {
		StubServer.store().insert("contrib", null, new JSONObject().fluentPut("q_id", "901").fluentPut("qc_id", "901")
				.fluentPut("user_id", "1002").fluentPut("status", "0").fluentPut("ischoose", "1").fluentPut("type", "question")
				.fluentPut("qc_context", "选哪个？").fluentPut("qc_tips", "").fluentPut("qc_answer", "A").fluentPut("qc_wronganswer", "")
				.fluentPut("qc_choose_a", "甲").fluentPut("qc_choose_b", "乙").fluentPut("qc_process", "因为甲").fluentPut("tag_micro", new JSONArray()));
		CheckQuesActivity check = Robolectric.buildActivity(CheckQuesActivity.class).setup().get();
		idle();
		assertEquals("901", check.qcId);
		check.findViewById(R.id.id_passButton).performClick();
		idle();
		assertEquals("1", StubServer.store().find("contrib", "q_id", "901").getString("status"));
	}
}
