/*
 * Creates the local university database at version 1, with one info table of code, name and pinyin
 * text columns; UniversityDao opens it through this helper.
 */
package com.cysania.iq.client.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cysania.iq.client.log.L;

/**
 * 类描述： 大学信息数据库操作类
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Version 1 with an empty onUpgrade means onCreate runs only when the database file does not
     * yet exist.
     */
    public MySQLiteOpenHelper(Context context) {
        super(context, "university.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        L.v("数据库创建");
        // _id自增
        db.execSQL("create table info " + "(_id integer primary key autoincrement ,code " +
                "vachar(20)," + "name vachar(20),pinyin vachar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
