/*
 * Creates and migrates the trend database behind TrendDataStore. onCreate defines the typed and
 * diy table pairs plus diymodule, and onUpgrade adjusts older schemas. TrendDataStore reads
 * columns by index, so the column order in these statements must stay as written.
 */
package com.quadetec.android.quadetec.data.trend;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class TrendDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
	 */
	private static final int VERSION = 3; //資料庫版本 

	public TrendDbHelper(Context context, String name) {
		super(context, name, null, VERSION);
		// Runs after the super constructor and passes this helper to AppUtil.copyAssetDb with the
		// same file name TrendDataStore uses.
		AppUtil.copyAssetDb(context, "trend.db", this);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE typetrend(id INTEGER ," 
				+ "type INTEGER," 
				+ "period INTEGER);");

		//typetrendtype:紀錄參募數 ,row
		db.execSQL("CREATE TABLE typetrendtype(sn INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "id INTEGER ," 
				+ "type INTEGER," 
				+ "period INTEGER);");

		db.execSQL("CREATE TABLE typeadvance(sn INTEGER ," 
				+ "querydate INTEGER ,"
				+ "datatime INTEGER );");

		//typeresult:eq_paser.resultitem ,row
		db.execSQL("CREATE TABLE typeresult(sn INTEGER ," 
				+ "commodityid TEXT," 
				+ "cost Float,"
				+ "change_range Float);");

		//diytrend:紀錄參募數 ,row
		db.execSQL("CREATE TABLE diytrend(id INTEGER ," 
				+ "type INTEGER," 
				+ "period INTEGER);");

		//diytrendtype:紀錄參募數 ,row
		db.execSQL("CREATE TABLE diytrendtype(sn INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "id INTEGER ," 
				+ "type INTEGER," 
				+ "period INTEGER);");

		db.execSQL("CREATE TABLE diyadvance(sn INTEGER ," 
				+ "querydate INTEGER ,"
				+ "datatime INTEGER );");

		//diyresult:eq_paser.resultitem ,row
		db.execSQL("CREATE TABLE diyresult(sn INTEGER ," 
				+ "commodityid TEXT," 
				+ "cost Float,"  
				+ "change_range Float);");

		//diymodule:CUSTOM 的 儲存資料, row
		db.execSQL("CREATE TABLE diymodule(id INTEGER ,"
				+ "type INTEGER ,"
				+ "name TEXT ,"
				+ "period_count INTEGER ,"
				+ "supline_angle FLOAT ,"
				+ "preline_angle FLOAT ,"
				+ "Volatility FLOAT ,"
				+ "position TEXT  ,"
				+ "isempty BOOL" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(newVersion > oldVersion)
		{
			// Each case ends in break, so only the step for the stored version runs: version 1
			// gets the change_range columns, and version 2 gets renamed modules.
			switch(oldVersion)
			{
				case 1:
					db.execSQL("ALTER TABLE typeresult ADD change_range FLOAT ");
					db.execSQL("ALTER TABLE diyresult ADD change_range FLOAT ");
					break;
				case 2:
					// Renames the six modules of both types to the current market prefix, e.g. id
					// 0 becomes prefix + "1".
					for(int i=0; i<6; ++i)
					{
						String where_a = "id = " + i + " and type = " + 0;
						String where_b = "id = " + i + " and type = " + 1;	
			    		ContentValues updateValues = new ContentValues();
						updateValues.put("name", TrendDataStore.channelPrefix() + (i+1));
						
						db.update("diymodule", updateValues, where_a, null);
						db.update("diymodule", updateValues, where_b, null);
					}
					break;
			}
		}
		else
		{
			// Otherwise every table is dropped and onCreate rebuilds it, which discards all stored
			// rows.
			db.execSQL("DROP TABLE IF EXISTS typetrend");
			db.execSQL("DROP TABLE IF EXISTS typetrendtype");
			db.execSQL("DROP TABLE IF EXISTS typeadvance");
			db.execSQL("DROP TABLE IF EXISTS typeresult");
	
			db.execSQL("DROP TABLE IF EXISTS diytrend");
			db.execSQL("DROP TABLE IF EXISTS diytrendtype");
			db.execSQL("DROP TABLE IF EXISTS diyadvance");
			db.execSQL("DROP TABLE IF EXISTS diymodule");
			db.execSQL("DROP TABLE IF EXISTS diyresult");
	
			// Recreates the database with a new version
			onCreate(db);
		}
	}
}
