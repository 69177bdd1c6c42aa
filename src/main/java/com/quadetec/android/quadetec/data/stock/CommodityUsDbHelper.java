package com.quadetec.android.quadetec.data.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;


/**
 * Opens "commodityus.db" at schema version 1, with the same table as the CN and HK stores.
 * copyAssetDb runs after the helper is built, so the bundled store knows the default index ^DJI:US.
 */
class CommodityUsDbHelper extends SQLiteOpenHelper {
	  
	  CommodityUsDbHelper(Context context) {
	    super(context, "commodityus.db", null, 1);
	    AppUtil.copyAssetDb(context, "commodityus.db", this);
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
