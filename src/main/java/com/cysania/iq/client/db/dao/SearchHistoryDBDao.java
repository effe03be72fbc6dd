/*
 * Keeps a per-user history of search keywords through xUtils DbUtils, which maps SearchHistory
 * objects to a table. The constructor opens the database, callers then add, read or delete
 * entries, and closeDB releases it. Every DbException is printed and swallowed rather than thrown
 * to the caller.
 */
package com.cysania.iq.client.db.dao;

import android.content.Context;

import com.cysania.iq.client.domain.SearchHistory;
import com.cysania.iq.client.global.GlobalConstants;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 类描述：搜索历史数据库操作类
 */
public class SearchHistoryDBDao {
    protected DbUtils db;

    public SearchHistoryDBDao(Context context) {
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        // Prefixing the file name with the current user id gives each user a separate history
        // database.
        config.setDbName(GlobalConstants.mCurrentUserId + "searchhistory.db");
        config.setDbVersion(1);
        db = DbUtils.create(config);
    }

    public void addHistory(String keyword) {
        SearchHistory history = new SearchHistory(keyword);
        try {
            db.save(history);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<SearchHistory> getHistory() {
        List<SearchHistory> list = null;
        // Returns at most six entries sorted by id descending, and returns null rather than an
        // empty list when the query throws.
        try {
            list = db.findAll(Selector.from(SearchHistory.class)
                    .limit(6)
                    .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void delete(int id){
        try {
            db.deleteById(SearchHistory.class,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteAll(){
        try {
            db.deleteAll(SearchHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void closeDB(){
        db.close();
    }
}
