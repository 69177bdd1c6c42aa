/*
 * Opens the commodity SQLite database at schema version 2, copying a bundled asset database into
 * place first. On creation it builds the commodity and dates tables. An upgrade drops both tables
 * and recreates them empty.
 */
package com.quadetec.android.quadetec.data.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class CommodityDbHelper extends SQLiteOpenHelper {

	CommodityDbHelper(Context context, String name) {
		// Raising this version number triggers onUpgrade, which discards every stored row in both
		// tables.
		super(context, name, null, 2);
		AppUtil.copyAssetDb(context, name, this);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(String.format(
				"CREATE TABLE %s (" +
						"no  INTEGER," +
						"id  TEXT PRIMARY KEY," +
						"typeId  INTEGER," +
						"name  TEXT," +
						"marketId  INTEGER," +
						"sectors TEXT" +
						");",
				"commodity"));
		db.execSQL("CREATE TABLE dates (" +
				"_id INTEGER PRIMARY KEY," +
				"date INTEGER" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS commodity");
		db.execSQL("DROP TABLE IF EXISTS dates");
		onCreate(db);
	}
}
