package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps a TrackDbHelper over the file track.db and offers insert, query, delete, update and clear
 * operations, each taking a table name. Every operation fetches the database from helper, and
 * close() sets helper to null, so close() must be the last call on an instance.
 */
public class TrackDatabase {
	TrackDbHelper helper = null;
	public TrackDatabase(Context context) {
		
		helper = new TrackDbHelper(this, context, "track.db");
	}
	
	public void prepareTable(String tableName) {
		
	}
	
	public void insertRow(String tableName, ContentValues values) {
		
		// prepareTable and afterWrite are empty hooks run around each insert.
		prepareTable(tableName);
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// A failed insert only prints its stack trace; afterWrite still runs and the caller
			// gets no signal.
			db.insertOrThrow(tableName, null, values);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		afterWrite();
	} 
	
	public void afterWrite() {
		
	}
	
	public Cursor queryRows(String tableName, String where) {
		SQLiteDatabase db = helper.getReadableDatabase();
		
		// where is raw SQL, and null selects every row; results are ordered by the Commodity
		// column, which the queried table must have.
		return db.query(tableName, null, where, null, null, null, "Commodity");
	}
	

	
	public void deleteRows(String tableName, String where) {
		
		SQLiteDatabase db = helper.getWritableDatabase();
		// where is pasted into the statement as text, so it must be a complete SQL condition.
		db.execSQL("DELETE FROM " + tableName + " WHERE " + where);
	}
	
	public void updateRows(String tableName, String value, String where) {
		
		String sql = "UPDATE " + tableName + " SET " + value + " WHERE " + where;
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(sql);
	}
	
	public void clearTable(String tableName) {
		SQLiteDatabase db = helper.getWritableDatabase();
		
		// A null where clause makes delete remove every row in the table.
		db.delete(tableName, null, null);
	}
	
	public void close() {
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}
	
}
