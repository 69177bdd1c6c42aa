/*
 * SQLiteOpenHelper at schema version 2 that holds a dates table, plus one table per name passed
 * in. Each of those tables has a text key, an integer brokerid and a text name. Any version change
 * drops every table and recreates them empty.
 */
package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TextTableHelper extends SQLiteOpenHelper {

	private final String[] tableNames;

	TextTableHelper(Context context, String databaseName, String... tableNames) {
		super(context, databaseName, null, 2);
		this.tableNames = tableNames;
		// tableNames is assigned first, so any schema callback set off by this call can see it.
		AppUtil.copyAssetDb(context, databaseName, this);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE dates (_id TEXT PRIMARY KEY,date INTEGER);");
		for (String str : tableNames) {
			// Names are formatted straight into the SQL, so each one has to be a valid identifier.
			db.execSQL(String.format("CREATE TABLE %s (_id TEXT PRIMARY KEY,brokerid INTEGER,name TEXT);", str));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL("DROP TABLE IF EXISTS dates");
		for (String str : tableNames) {
			db.execSQL("DROP TABLE IF EXISTS " + str);
		}
		onCreate(db);
	}

}
