/*
 * Stores user records in the "user" SQLite table from DBHelper, keyed by uid in the _id column.
 * The constructor opens one writable database that every method uses until close is called. insert
 * works as an upsert by checking for the uid before writing.
 */
package com.cysania.iq.client.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserDao {

	private DBHelper dbHelper;
	private SQLiteDatabase db;
	private final String TABLENAME = "user";

	public UserDao(Context context) {
		dbHelper = new DBHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Returns two kinds of number. For an existing uid it returns update's affected-row count,
	 * such as 1. Otherwise it returns db.insert's new row id, or -1 if the insert fails.
	 */
	public long insert(User user) {
		ContentValues values = new ContentValues();
		values.put("_id", user.getUid());
		values.put("username", user.getUsername());
		values.put("sid", user.getSid());
		values.put("imageUrl", user.getImageUrl());
		values.put("email", user.getEmail());
		Cursor c = db.query(TABLENAME, null, "_id=?",
				new String[] { user.getUid() }, null, null,null);
		int count = c.getCount();
		c.close();
		if (count > 0)
			return update(user);
		return db.insert(TABLENAME, null, values);
	}

	public int del(String uid) {
		return db.delete(TABLENAME, "_id=?", new String[] { uid });
	}

	/**
	 * Leaves _id unchanged and returns the number of rows changed, which is 0 when no row has that
	 * uid.
	 */
	public int update(User user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("sid", user.getSid());
		values.put("imageUrl", user.getImageUrl());
		values.put("email", user.getEmail());
		return db.update(TABLENAME, values, "_id=?",
				new String[] { user.getUid() });
	}

	/**
	 * Passes the arguments straight to SQLite on the user table; the caller owns the returned
	 * cursor and must close it.
	 */
	public Cursor queryCursor(String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return db.query(TABLENAME, columns, selection, selectionArgs, groupBy,
				having, orderBy);
	}

	/**
	 * Closes the shared connection, after which this object's other methods can no longer be used.
	 */
	public void close() {
		db.close();
	}
}
