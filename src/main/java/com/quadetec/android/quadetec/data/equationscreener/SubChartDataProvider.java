/*
 * Reads and writes the sub-chart group and format tables in SubChartDataProvider.db. A write goes
 * beginWrite, then insertRow for each row, then endWrite, all in one transaction on db.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SubChartDataProvider {
	/**
	 * Static and replaced by every constructor, so the static clearTable uses the last helper
	 * created and needs one constructor call first.
	 */
	private static SubChartDatabaseHelper dbHelper = null;
	SQLiteDatabase db;

	public SubChartDataProvider(Context context) {
		dbHelper = new SubChartDatabaseHelper(context,
				"SubChartDataProvider.db");
	}

	public void beginWrite() {
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
	}

	public void insertRow(String tableName, ContentValues c) {
		try {
			db.insertOrThrow(tableName, null, c);
		} catch (SQLException e) {

		}
	}

	public void endWrite() {
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public static void clearTable(String tableName) {

		SQLiteDatabase database = dbHelper.getWritableDatabase();

		database.delete(tableName, null, null);
	}

	public Cursor queryGroups() {
		return dbHelper.getReadableDatabase().query("subchartgroup", null, null,
				null, null, null, "groupid");
	}

	public Cursor queryFormats(String formatKey) {
		String s = "formatid = ?";
		// formatKey is bound as a parameter; rows come back ordered by id.
		return dbHelper.getReadableDatabase().query("subchartformat", null, s,
				new String[] { formatKey }, null, null, "id");
	}

	public Cursor queryAllFormats() {
		return dbHelper.getReadableDatabase().query("subchartformat", null,
				null, null, null, null, "id");
	}
}
