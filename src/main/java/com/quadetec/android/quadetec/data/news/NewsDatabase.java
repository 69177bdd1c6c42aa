/*
 * Wraps the newsData.db SQLite database behind NewsDatabaseHelper, opening a readable or writable
 * handle on each call and returning Cursors that the caller must close. The commodityID queries
 * use LIKE with % on both sides, so they match any stored ID that contains the given text. Every
 * query except queryAll sorts newest first by date, then time. insert wraps each single row in its
 * own transaction through beginInsert and endInsert.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class NewsDatabase {

	private NewsDatabaseHelper helper;
	private DatabaseUtils.InsertHelper insertHelper;

	public NewsDatabase(Context c) {
		helper = new NewsDatabaseHelper(c, "newsData.db");
	}

	public Cursor queryAll(String table) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Sorts by date only; unlike the other tables, newsSN has no time column.
		Cursor c = db.query(table, null, null, null, null, null, "date DESC");
		return c;
	}

	public Cursor queryByCommodity(String table, String commodityId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Example: commodityId "12" matches stored IDs "12", "0123" and "12,45", because of the
		// surrounding %.
		Cursor c = db.query(table, null, "commodityID LIKE ?",
				new String[] { "%" + commodityId + "%" }, null, null,
				"date DESC,time DESC");
		return c;
	}

	public Cursor queryByCommodityAndDate(String table, String commodityId,
			int date) {
		// date is an int, so concatenating it adds only digits; the commodity text is still bound
		// as a parameter.
		String where = "commodityID LIKE ? AND date=" + date;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(table, null, where,
				new String[] { "%" + commodityId + "%" }, null, null,
				"date DESC,time DESC");
		return c;
	}

	public Cursor queryWhere(String table, String where) {
		// where is used as raw SQL with no bound arguments, so the caller must build it
		// completely.
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(table, null, where, null, null, null,
				"date DESC,time DESC");
		return c;
	}

	public Cursor queryByType(String table, String value, int typeNo) {
		String where;
		String[] whereArgs = null;
		// typeNo 1 filters on sectorID after Integer.valueOf, which throws NumberFormatException
		// for non-numeric text. typeNo 0 filters on a commodityID that contains value. Any other
		// number passes a null selection, which returns every row.
		if (typeNo == 1)
			where = "sectorID=" + Integer.valueOf(value);
		else if (typeNo == 0) {
			where = "commodityID LIKE ?";
			whereArgs = new String[] { "%" + value + "%" };
		} else
			where = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(table, null, where, whereArgs, null, null,
				"date DESC,time DESC");
		return c;
	}

	public Cursor queryExisting(String table, String id, String content,
			int date, int time, int typeNo) {
		String where;
		String[] whereArgs = null;
		// Uses the same selector as queryByType, plus an exact title equal to content and the
		// given date and time; any other typeNo returns every row.
		if (typeNo == 1) {
			where = " ( sectorID=" + Integer.valueOf(id) + " and title = ?"
					+ " and date = " + date + " and time = " + time + " )";
			whereArgs = new String[] { content };
		} else if (typeNo == 0) {
			where = " ( commodityID LIKE ? and title = ?"
					+ " and date = " + date + " and time = " + time + " )";
			whereArgs = new String[] { "%" + id + "%", content };
		} else
			where = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(table, null, where, whereArgs, null, null,
				"date DESC,time DESC");
		return c;
	}

	public static String escape( String sSource )
	{
		// Replacing "/" first keeps the slashes added by later steps from being doubled. Example:
		// "50%_a" becomes "50/%/_a", and a single quote becomes two.
		sSource = sSource.replace("/", "//");
		sSource = sSource.replace("'", "''");
		sSource = sSource.replace("[", "/[");
		sSource = sSource.replace("]", "/]");
		sSource = sSource.replace("%", "/%");
		sSource = sSource.replace("&", "/&");
		sSource = sSource.replace("_", "/_");
		sSource = sSource.replace("(", "/(");
		sSource = sSource.replace(")", "/)");

		return sSource;
	}

	public void beginInsert(String table) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		insertHelper = new DatabaseUtils.InsertHelper(db, table);
	}

	public void insert(String table, ContentValues cv) {
		
		// Each call opens its own transaction around one row, and endInsert commits it.
		beginInsert(table);
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// A SQLException, for example from a duplicate serialNO primary key, is dropped, and
			// endInsert still marks the transaction successful.
			db.insertOrThrow(table, null, cv);
		} catch (SQLException ex) {

		}
		endInsert();
		
	}

	/**
	 * Must follow beginInsert, because insertHelper is null until the first beginInsert.
	 */
	public void endInsert() {
		insertHelper.close();
		SQLiteDatabase db = helper.getWritableDatabase();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void update(String table, ContentValues cv, String where,
			String[] whereArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.update(table, cv, where, whereArgs);
	}

	public void delete(String table, String where) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(table, where, null);
	}

	/**
	 * The newest max rows of one commodity, newest first.
	 */
	public Cursor queryLatest(String table, String commodityId, int max) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Unlike the other commodity queries this one needs an exact commodityID match; max
		// becomes the SQL LIMIT.
		return db.query(table, null, "commodityID=?", new String[] { commodityId }, null, null,
				"date DESC,time DESC", String.valueOf(max));
	}

	public void rawUpdate(String table, String set, String where) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// set and where go into the statement verbatim, so they must be complete SQL fragments,
		// for example set "hadRead=1" and where "serialNO=5".
		db.execSQL(" update " + table + " set " + set + " where " + where);
	}
}
