package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the track table at schema version 2. onCreate builds the full table, including session.
 * onUpgrade from version 1 appends the session column; upgrades from other versions leave the
 * schema untouched.
 */
class TrackDbHelper extends SQLiteOpenHelper {
	
	final TrackDatabase owner;
	
	public TrackDbHelper(TrackDatabase owner, Context context, String name) {
		// The 2 passed to super is the schema version that decides whether onCreate or onUpgrade
		// runs.
		super(context, name, null, 2);
		
		this.owner = owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Column order matters because TrackStore reads cursors by index (5 is Commodity, 10 is
		// session); ALTER TABLE ADD appends session last, so upgraded tables also keep it at index
		// 10.
		String sql = "CREATE TABLE track(" + 
		"ID INTEGER PRIMARY KEY autoincrement," +
		"sn INTEGER," +
		"type INTEGER," +
		"datetype INTEGER," +
		"time TEXT," +
		"Commodity TEXT," +
		"Cost FLOAT," +
		"Last FLOAT," +
		"high INTEGER," +
		"low INTEGER," +
		"session INTEGER" +
		")";
		db.execSQL(sql);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			switch (oldVersion) {
			case 1 :
				String sql = "ALTER TABLE track ADD session INTEGER";
				db.execSQL(sql);
				break;
			default:
			}
		}  else {
			db.execSQL("DROP TABLE IF EXISTS track");
			onCreate(db);
		}
	}
}
