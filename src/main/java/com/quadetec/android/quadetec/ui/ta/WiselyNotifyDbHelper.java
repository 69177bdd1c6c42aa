/*
 * SQLiteOpenHelper for the notify-settings database. It creates one table whose rows hold a
 * commodity id, a price, a range value, two integer flags and a date.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class WiselyNotifyDbHelper extends SQLiteOpenHelper {
	
	final WiselyNotifyStore owner;
	
	WiselyNotifyDbHelper(WiselyNotifyStore owner, Context context, String databaseName){
		// Schema version 1000001. Raising this number makes existing databases run onUpgrade.
		super( context, databaseName, null, 1000001);
		this.owner = owner;
	}
	

	public void onCreate(SQLiteDatabase db) {
		// Create tables
		db.execSQL(String.format("CREATE TABLE %s (" + 
								 "_commodityID TEXT," + 
								 "_price DOUBLE," +
								 "_oneOfPriceRange DOUBLE," +
								 "_downOrUp INTEGER," +
								 "_gainOrStop INTEGER," +
								 "_date INTEGER);",
								 "UpdateWiselyNotifySettingValueTable")
								 );
	}


	/**
	 * Any version change drops the table and recreates it empty, so all stored settings are lost.
	 */
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		 _db.execSQL("DROP TABLE IF EXISTS UpdateWiselyNotifySettingValueTable");
	 	 onCreate(_db);		
	}

}
