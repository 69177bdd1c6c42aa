/*
 * Creates and versions the schema of the news database, which has four tables. news holds the base
 * columns. commodityNews adds commodityID, and newsstore adds commodityID and isCommon. newsSN,
 * keyed by sectorID, keeps only a date and latestSN.
 */
package com.quadetec.android.quadetec.data.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class NewsDatabaseHelper extends SQLiteOpenHelper {
	NewsDatabaseHelper(Context context, String s) {
		// Schema version 2; opening a database created with a lower version runs onUpgrade.
		super(context, s, null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase
				.execSQL(String
						.format("CREATE TABLE %s (serialNO  INTEGER PRIMARY KEY,date INTEGER,time INTEGER,sectorID INTEGER,sn INTEGER,title TEXT,content TEXT,hadRead INTEGER);",
								"news"));
		sqlitedatabase
				.execSQL(String
						.format("CREATE TABLE %s (serialNO  INTEGER PRIMARY KEY,date INTEGER,time INTEGER,sectorID INTEGER,sn INTEGER,title TEXT,content TEXT,hadRead INTEGER,commodityID TEXT);",
								"commodityNews"));
		sqlitedatabase
				.execSQL(String
						.format("CREATE TABLE %s (sectorID  INTEGER PRIMARY KEY,date INTEGER,latestSN INTEGER);",
								"newsSN"));
		sqlitedatabase
				.execSQL(String
						.format("CREATE TABLE %s (serialNO  INTEGER PRIMARY KEY,date INTEGER,time INTEGER,sectorID INTEGER,sn INTEGER,title TEXT,content TEXT,hadRead INTEGER,commodityID TEXT,isCommon Boolean );",
								"newsstore"));
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS news");
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS commodityNews");
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS newsstore");
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS newsSN");
		onCreate(sqlitedatabase);
	}
}
