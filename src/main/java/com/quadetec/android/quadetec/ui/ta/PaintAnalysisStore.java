/*
 * Reads, inserts and deletes drawing rows by commodity id, asking the helper for a database on
 * every call. The table name is joined into the SQL text, while the commodity id is bound as a
 * parameter.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PaintAnalysisStore {

	
	private final PaintAnalysisDbHelper helper;
    
    public PaintAnalysisStore(Context context, String databaseProefix) {
		
		helper = new PaintAnalysisDbHelper(this, context, getDatabaseFileName(databaseProefix));
	}
	
	public String getDatabaseFileName(String databaseProefix) {
		return databaseProefix + ".db";
	}
	
	/**
	 * The returned Cursor stays open, and the caller must close it.
	 */
	public Cursor queryByCommodity(String tableName, String commodityId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		return db.rawQuery("select * from " + tableName + " where _commodityID=?",
				new String[] { commodityId });
	}
	
	public void insertRow(String tableName, ContentValues values) {
		// Goes through the helper's retrying getWritableDatabase, so it can block while the
		// database is locked.
		SQLiteDatabase db = helper.getWritableDatabase();
		
		db.insert(tableName, null, values);
	}

	public void deleteByCommodity(String tableName, String commodityId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		
		db.execSQL("delete from " + tableName + " where _commodityID=?",
				new String[] { commodityId });
	}
	
	/**
	 * Closes the helper's open database; later calls reopen it through the helper.
	 */
	public void close() {
		helper.close();
	}
}
