/*
 * Gives SearchHistoryDBDao the search page's method names; each one forwards to one inherited
 * call. removeHistory and remove both call delete. The constructor exposes the inherited db as
 * database.
 */
package history;

import android.content.Context;

import com.cysania.iq.client.db.dao.SearchHistoryDBDao;
import com.cysania.iq.client.domain.SearchHistory;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * 搜索页面使用的搜索历史：即 SearchHistoryDBDao 的关键字表，方法名按搜索页面的叫法。
 */
public class HistoryStore extends SearchHistoryDBDao {

	/** 历史数据库，页面关闭时 close() */
	public final DbUtils database;

	public HistoryStore(Context context) {
		super(context);
		// db is inherited and is read after super(context), which the constructor syntax enforces.
		database = db;
	}

	public void add(String keyword) {
		addHistory(keyword);
	}

	/** 最多六条，最新的在前 */
	public List<SearchHistory> loadHistory() {
		return getHistory();
	}

	public void removeHistory(int id) {
		delete(id);
	}

	public void remove(int id) {
		delete(id);
	}

	/** 清空搜索历史 */
	public void clear() {
		deleteAll();
	}
}
