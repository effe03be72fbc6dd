/*
 * Checks the per-user search history from two sides: SearchHistoryDBDao for adding, listing,
 * deleting one row and deleting all, and HistoryStore for keeping each user's entries apart. Each
 * test empties the store it uses before adding, so rows left by another test cannot change the
 * expected lists, and it closes its database handles at the end. The current user id in
 * GlobalConstants is shared static state: it is set to 1001 before every test and switched to 1002
 * inside the per-user test.
 */
package com.cysania.iq.client.activities;

import android.app.Application;

import com.cysania.iq.client.db.dao.SearchHistoryDBDao;
import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.global.GlobalConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import history.HistoryStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search rules: the search history kept with the xUtils database (newest first, at most six shown,
 * cleared on request, one file per user).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchRulesTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Reset before each test because eachUserHasItsOwnHistory changes this static value to
		// 1002, which would otherwise carry into the next test.
		GlobalConstants.mCurrentUserId = "1001";
	}

	/**
	 * Maps entries to their keys, keeping their order; a null list gives an empty list.
	 */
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

		// Index 0 is the newest entry, so this deletes the second word added and leaves only the
		// first.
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
		// Eight adds listed newest first and cut to six give k8 down to k3, so k1 and k2 are not
		// listed.
		assertEquals(List.of("k8", "k7", "k6", "k5", "k4", "k3"), keys(dao.getHistory()));
		dao.closeDB();
	}

	@Test
	public void eachUserHasItsOwnHistory() {
		HistoryStore mine = new HistoryStore(app);
		mine.clear();
		mine.add("观察");
		GlobalConstants.mCurrentUserId = "1002";
		// Built after the user id change, so the test expects this store to see user 1002's empty
		// history while the earlier store still reads user 1001's entry.
		HistoryStore other = new HistoryStore(app);
		other.clear();
		assertTrue(keys(other.loadHistory()).isEmpty());
		assertEquals(List.of("观察"), keys(mine.loadHistory()));
		mine.database.close();
		other.database.close();
	}
}
