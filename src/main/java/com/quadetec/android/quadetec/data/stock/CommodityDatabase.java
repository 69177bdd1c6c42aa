/*
 * Wraps one SQLite file, named from the id plus '.db', holding the commodity table and its dates
 * table. Bulk writes share insertHelper, so beginInsert, writeRows and endInsert must run in that
 * order within one transaction.
 */
package com.quadetec.android.quadetec.data.stock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Arrays;

public class CommodityDatabase {

	private final Context context;
	private final CommodityDbHelper helper;
	private DatabaseUtils.InsertHelper insertHelper;

	public CommodityDatabase(Context context, String modId) {
		this.context = context;
		this.helper = new CommodityDbHelper(context, databaseFileName(modId));
	}

	public String databaseFileName(String id) {
		return id + ".db";
	}

	/**
	 * orderBy fills the selection slot of SQLiteDatabase.query and groupBy fills its order slot;
	 * two SQLiteExceptions in a row give null.
	 */
	public Cursor queryWithRetry(String table, String[] select, String orderBy, String groupBy) {
		int tries = 0, max = 2;
		while (tries < max) {
			try {
				final SQLiteDatabase db = helper.getReadableDatabase();
				final Cursor cursor = db.query(table, select, orderBy, null, null, null, groupBy);
				return cursor;
			} catch (SQLiteException e) {
				e.printStackTrace();
				tries++;
			}
		}
		return null;
	}

	public void beginInsert(String table) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		insertHelper = new DatabaseUtils.InsertHelper(db, table);
	}

	public void writeRows(RowWriter writer) {
		writer.bind(insertHelper,"TW");
	}

	/**
	 * Always marks the transaction successful, so the rows written since beginInsert are
	 * committed.
	 */
	public void endInsert() {
		insertHelper.close();
		final SQLiteDatabase db = helper.getWritableDatabase();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void updateById(String table, ContentValues cv, String whereClause) {
		final SQLiteDatabase db = helper.getWritableDatabase();
		db.update(table, cv, "id=?", new String[]{whereClause});
	}
	

	/**
	 * di is used as a raw where clause with no arguments, so the caller must escape any values in
	 * it.
	 */
	public void delete(String table, String di) {
		final SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(table, di, null);
	}

	private Cursor queryTable(String table) {
		final SQLiteDatabase db = helper.getReadableDatabase();
		// Always reads the whole dates table.
		return db.query("dates", null, null, null, null, null, null);
	}

	/**
	 * On an SQLiteException it closes the helper, deletes commodity.db if the context lists it,
	 * and tries once more; a second failure propagates.
	 */
	public Cursor queryDates() {
		try {
			return queryTable("dates");
		} catch (SQLiteException e) {
			helper.close();
			if (Arrays.asList(context.databaseList()).contains("commodity.db")) {
				context.deleteDatabase("commodity.db");
			}
			return queryTable("dates");
		}
	}

	/**
	 * Writes (sectorId, date) in its own transaction with prepareForReplace, so a row clashing on
	 * a unique column is replaced.
	 */
	public void saveDate(int sectorId, int date) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.beginTransaction();
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(db, "dates");
		ih.prepareForReplace();
		ih.bind(1, sectorId);
		ih.bind(2, date);
		ih.execute();
		ih.close();
		db.setTransactionSuccessful();
		db.endTransaction();
	}
}
