/*
 * Opens commoditycn.db at schema version 3, passing itself to AppUtil.copyAssetDb at construction.
 * The commodities table keeps sector as text for the '#'-joined list. On an older file version,
 * onUpgrade drops and recreates the table, losing its rows.
 */
package com.quadetec.android.quadetec.data.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class CommodityCnDbHelper extends SQLiteOpenHelper {
	  
	  CommodityCnDbHelper(Context context) {
	    super(context, "commoditycn.db", null, 3);
	    AppUtil.copyAssetDb(context, "commoditycn.db", this);
	  }

	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    db.execSQL("CREATE TABLE commodities (" +
	        "_id TEXT PRIMARY KEY," +
	        "type INTEGER," +
	        "name TEXT," +
	        "sector TEXT);" );
	  }

	  @Override
	  public void onUpgrade(SQLiteDatabase db, 
	      int oldVersion, int newVersion) {
	    db.execSQL("DROP TABLE IF EXISTS commodities");
	    onCreate(db);
	  }
	}
