package com.cysania.iq.client.activities;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.db.dao.SearchHistoryDBDao;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.global.GlobalConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import history.HistoryStore;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * P11 rules: the search history kept with the xUtils database (newest first, at most six shown,
 * cleared on request, one file per user), and the server's keyword search and version check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P11SearchRulesTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		GlobalConstants.mCurrentUserId = "1001";
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static List<String> keys(List<SearchHistory> list) {
		List<String> out = new ArrayList<>();
		if (list != null) {
			for (SearchHistory h : list) {
				out.add(h.getKey());
			}
		}
		return out;
	}

	@Test
	public void historyIsSavedListedNewestFirstAndCleared() {
		SearchHistoryDBDao dao = new SearchHistoryDBDao(app);
		dao.deleteAll();
		dao.addHistory("推理");
		dao.addHistory("数学");
		assertEquals(List.of("数学", "推理"), keys(dao.getHistory()));

		dao.delete(dao.getHistory().get(0).getId());
		assertEquals(List.of("推理"), keys(dao.getHistory()));

		dao.deleteAll();
		assertTrue(keys(dao.getHistory()).isEmpty());
		dao.closeDB();
	}

	@Test
	public void atMostSixEntriesAreListed() {
		SearchHistoryDBDao dao = new SearchHistoryDBDao(app);
		dao.deleteAll();
		for (int i = 1; i <= 8; i++) {
			dao.addHistory("k" + i);
		}
		assertEquals(List.of("k8", "k7", "k6", "k5", "k4", "k3"), keys(dao.getHistory()));
		dao.closeDB();
	}

	@Test
	public void eachUserHasItsOwnHistory() {
		HistoryStore mine = new HistoryStore(app);
		mine.clear();
		mine.add("观察");
		GlobalConstants.mCurrentUserId = "1002";
		HistoryStore other = new HistoryStore(app);
		other.clear();
		assertTrue(keys(other.loadHistory()).isEmpty());
		assertEquals(List.of("观察"), keys(mine.loadHistory()));
		mine.database.close();
		other.database.close();
	}

	private static JSONObject get(String pathAndQuery) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("stub.http.port", 80) + pathAndQuery).openConnection();
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static String search(String type, String keyword) throws Exception {
		return "/index/search?p=1&type=" + type + "&k=" + URLEncoder.encode(keyword, "gbk") + "&page=1&pagesize=20";
	}

	@Test
	public void serverSearchFiltersEachKindByKeyword() throws Exception {
		StubServer.start();
		StubServer.store().reset();

		JSONArray users = get(search("user", "小红")).getJSONArray("data");
		assertEquals(1, users.size());
		assertEquals("1002", users.getJSONObject(0).getString("user_id"));

		JSONArray questions = get(search("question", "说谎")).getJSONArray("data");
		assertFalse(questions.isEmpty());
		for (Object o : questions) {
			assertTrue(((JSONObject) o).getString("qc_context").contains("说谎"));
			assertNull(((JSONObject) o).get("qc_answer"));
		}

		assertFalse(get(search("topic", "推理")).getJSONArray("data").isEmpty());
		JSONObject groups = get(search("group", "推理")).getJSONObject("data");
		assertEquals("1", groups.getJSONArray("getGroupTopics").getJSONObject(0).getString("id"));

		assertTrue(get(search("user", "没有这个人")).getJSONArray("data").isEmpty());
	}

	@Test
	public void versionCheckOffersAnUpdateOnlyWhenTheStoreHasOne() throws Exception {
		StubServer.start();
		StubServer.store().reset();
		assertEquals("1.0", get("/app/ardversion").getString("ardVer"));

		StubServer.store().table("app_version").add(JSONObject.parseObject(
				"{\"ardVer\":\"1.1\",\"ardInfo\":\"修复问题\",\"ardUrl\":\"https://www.quizhost.example/app/download/iq.apk\"}"));
		JSONObject v = get("/app/ardversion");
		assertEquals("1.1", v.getString("ardVer"));
		assertTrue(v.getString("ardUrl").endsWith(".apk"));
	}
}
