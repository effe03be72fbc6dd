/*
 * Reads and writes the info table built by MySQLiteOpenHelper: it adds a university, checks
 * whether a code exists and suggests names by prefix. Each method opens its own database
 * connection and closes it before returning, so no connection outlives a single call.
 */
package com.cysania.iq.client.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cysania.iq.client.db.MySQLiteOpenHelper;
import com.cysania.iq.client.log.L;

import java.util.ArrayList;

/**
 * 类描述： 大学信息操作类
 */
public class UniversityDao {
    private MySQLiteOpenHelper openHelper;

    public MySQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public void setOpenHelper(MySQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public UniversityDao(Context context) {
        openHelper = new MySQLiteOpenHelper(context);
    }

    /**
     * 添加
     */
    public long add(String code, String name, String pinyin) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("name", name);
        values.put("pinyin", pinyin);

        // insert returns the new row id, or -1 if the row could not be inserted.
        long id = db.insert("info", null, values);
        db.close();
        return id;
    }

    /**
     * 通过code查询大学code
     */
    public String findByCode(String id) {
        // The query selects the same column it matches on, so the result is either the argument
        // itself or null when no row has that code.
        String code = null;
        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.query("info", new String[]{"code"}, "code=?", new String[]{id}, null, null,
                null);
        if (cursor.moveToFirst()) {
            code = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return code;
    }

    /**
     * 通过名称前缀查询大学名称
     */
    public ArrayList<String> findByName(String name) {
        L.v("find...");
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // This is a prefix match: the argument "Be" becomes the pattern "Be%", and at most four
        // rows come back.
        Cursor cursor = db.rawQuery("select * from info where name like ? limit 4", new String[]{name + "%"});
        ArrayList<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            // Column 2 is name, because select * follows the table's column order of _id, code,
            // name, pinyin.
            list.add(cursor.getString(2));
        }
        cursor.close();
        db.close();
        return list;
    }
}
