package com.quadetec.android.quadetec.data.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


/**
 * Opens "commodityus.db" at schema version 1, with the same table as the CN and HK stores.
 */
class CommodityUsDbHelper extends SQLiteOpenHelper {
	  
	  CommodityUsDbHelper(Context context) {
	    super(context, "commodityus.db", null, 1);
	  }

	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    db.execSQL("CREATE TABLE commodities (" +
	        "_id TEXT PRIMARY KEY," +
	        "type INTEGER," +
	        "name TEXT," +
	        "sector INTEGER);" );
	  }

	  /**
	   * Any version change drops every stored row and recreates an empty table.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, 
	      int oldVersion, int newVersion) {
	    db.execSQL("DROP TABLE IF EXISTS commodities");
	    onCreate(db);
	  }
	}
