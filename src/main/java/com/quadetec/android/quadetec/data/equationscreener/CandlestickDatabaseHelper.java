/*
 * Creates and migrates the SQLite schema used by CandlestickDataProvider, at version 10. A fresh
 * database gets all five tables in their final form from onCreate. An existing database is brought
 * forward by onUpgrade, whose cases fall through. Starting at any old version from 1 to 9, every
 * later step runs in order, adding columns, rebuilding tables and seeding default rows.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppUtil;

class CandlestickDatabaseHelper extends SQLiteOpenHelper{
	public CandlestickDatabaseHelper(Context context, String name) {		
		// Version 10 is the target of onUpgrade's switch. A database already at 10 that is moved
		// to a higher version falls to default unless a case for 10 is added at the end.
		super(context, name, null, 10);		
		// Called with this helper and the provider's file name on each construction, before the
		// provider opens the database through the helper.
		AppUtil.copyAssetDb(context, "CandlestickDataProvider.db", this);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column sets here must match the state onUpgrade leaves. Fresh and upgraded databases
		// are both read and written by the same provider queries.
		db.execSQL("CREATE TABLE Candlestick("+
				"ID INTEGER PRIMARY KEY autoincrement,"+
				"Csn INTEGER,"+
				"CNAME TEXT,"+
				"D_updown FLOAT,"+
				"W_updown FLOAT,"+
				"M_updown FLOAT,"+
				" CSECTOR TEXT,"+
				"setting_trendline INTEGER ,"+
				"Up_trend INTEGER ,"+
				"Down_trend INTEGER ,"+
				"Flat_trend INTEGER ,"+
				"Msg Text ,"+
				"Flat_trend_day INTEGER DEFAULT 3 ,"+
				"Flat_trend_week INTEGER DEFAULT 5 ,"+
				"Flat_trend_month INTEGER DEFAULT 10 "+
				");");
		db.execSQL("CREATE TABLE CandlestickResult(" +
				"ID INTEGER PRIMARY KEY autoincrement," +
				"Csn INTEGER," +
				"Ccommodity TEXT ," +
				"Ctype INTEGER,"+
				"Csessiontype INTEGER,"+
				"Ccost Float,"+
				"advtype INTEGER Default 0,"+			
				"data_session INTEGER "+			
				");");		
		db.execSQL("CREATE TABLE CandlestickItem(" +
				"ID INTEGER PRIMARY KEY autoincrement," +
				"Csn INTEGER," +
				"type INTEGER," +
				"High FLOAT," +
				"LOW FLOAT," +
				"OPEN FLOAT," +
				"CLOSE FLOAT, " +
				"empty INTEGER "+
				");");	
		db.execSQL("CREATE TABLE Candlesticksearch("+
				"ID INTEGER PRIMARY KEY autoincrement,"+
				"Csn INTEGER,"+
				"search_date INTEGER ,"+
				"search_sessiontype INTEGER,"+
				"search_TIME TEXT,"+
				"search_TOLTTALCOUNT  INTEGER,"+				
				"search_data_date  INTEGER Default 0,"+									
				"search_advtype INTEGER Default 0"+ //新增廣告兩個字段  INTEGER
						");");
		
		db.execSQL("CREATE TABLE CandlestickSetting("+
				"ID INTEGER PRIMARY KEY autoincrement,"+
				"Csn INTEGER,"+
				"type INTEGER,"+
				"setting_updown INTEGER ,"+
				"setting_redBlack INTEGER ,"+
				"setting_top INTEGER ,"+
				"setting_body INTEGER ,"+
				"setting_bottom INTEGER "+
				");");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			// No case breaks before case 9. An old version of 4, for example, runs the steps of
			// cases 4, 5, 6, 7, 8 and 9 in order.
			switch (oldVersion) {
			case 1:
				db.execSQL("ALTER TABLE Candlestick ADD setting_trendline INTEGER");		
				// Sets the trendline to -1 for Csn 0 to 11 and 100 to 111; for example, i = 11
				// updates Csn 11 and 111.
				for(int i=0;i<12;i++){
					db.execSQL("update Candlestick set setting_trendline = -1  where Csn = "+i);
					db.execSQL("update Candlestick set setting_trendline = -1  where Csn = "+(i+100));
				}
			case 2:				

				db.execSQL("ALTER TABLE Candlestick ADD Up_trend INTEGER");
				db.execSQL("ALTER TABLE Candlestick ADD Down_trend INTEGER");
				db.execSQL("ALTER TABLE Candlestick ADD Flat_trend INTEGER");
				db.execSQL("ALTER TABLE Candlestick ADD Msg TEXT");									
				
				db.execSQL("ALTER TABLE CandlestickResult ADD Csessiontype INTEGER");
				db.execSQL("update CandlestickResult set Csessiontype = 0 ");
				//break;dont break. to perform next code.
			case 3:

				// The table starts empty here, and case 9 fills it.
				db.execSQL("CREATE TABLE CandlestickSetting("+
						"ID INTEGER PRIMARY KEY autoincrement,"+
						"Csn INTEGER,"+
						"type INTEGER,"+
						"setting_updown INTEGER ,"+
						"setting_redBlack INTEGER ,"+
						"setting_top INTEGER ,"+
						"setting_body INTEGER ,"+
						"setting_bottom INTEGER "+
						");");

				//break;dont break. to perform next code.
			case 4:

				db.execSQL("ALTER TABLE Candlestick ADD Flat_trend_day INTEGER  DEFAULT 3");
				db.execSQL("ALTER TABLE Candlestick ADD Flat_trend_week INTEGER DEFAULT 5");
				db.execSQL("ALTER TABLE Candlestick ADD Flat_trend_month INTEGER  DEFAULT 10");												

				//break;dont break. to perform next code.
			case 5:
				// The search table is dropped and rebuilt, so search records from older versions
				// are lost. The new table already has search_advtype.
				db.execSQL("DROP TABLE IF EXISTS Candlesticksearch");
				
				db.execSQL("CREATE TABLE Candlesticksearch("+
						"ID INTEGER PRIMARY KEY autoincrement,"+
						"Csn INTEGER,"+
						"search_date INTEGER ,"+
						"search_sessiontype INTEGER,"+
						"search_TIME TEXT,"+
						"search_TOLTTALCOUNT  INTEGER,"+										
						"search_data_date  INTEGER Default 0,"+	
						"search_advtype INTEGER Default 0"+
								");");
				
				db.execSQL("CREATE TABLE Candlestick_new("+
						"ID INTEGER PRIMARY KEY autoincrement,"+
						"Csn INTEGER,"+
						"CNAME TEXT,"+
						"D_updown FLOAT,"+
						"W_updown FLOAT,"+
						"M_updown FLOAT,"+
						" CSECTOR TEXT,"+
						"setting_trendline INTEGER ,"+
						"Up_trend INTEGER ,"+
						"Down_trend INTEGER ,"+
						"Flat_trend INTEGER ,"+
						"Msg Text ,"+
						"Flat_trend_day INTEGER DEFAULT 3 ,"+
						"Flat_trend_week INTEGER DEFAULT 5 ,"+
						"Flat_trend_month INTEGER DEFAULT 10 "+
						");");
								
				// INSERT ... SELECT copies by position, so the selected column order must match
				// the declared order of Candlestick_new. IDs are copied as well, so existing rows
				// keep their keys.
				db.execSQL("INSERT INTO Candlestick_new SELECT ID , Csn , CNAME , D_updown , W_updown , M_updown , CSECTOR , setting_trendline , Up_trend  , Down_trend  ,Flat_trend , Msg  ,"+
						"Flat_trend_day , Flat_trend_week , Flat_trend_month FROM Candlestick");
				
				// Dropping and then renaming puts the rebuilt table under the name that the
				// provider queries.
				db.execSQL("DROP TABLE Candlestick");
				
				db.execSQL("ALTER TABLE Candlestick_new RENAME TO Candlestick");	
				
				db.execSQL("ALTER TABLE CandlestickResult ADD Ccost FLOAT ");
				
								
				//break;dont break. to perform next code.
			case 6:	
				// Only a database that started at version 6 runs this ADD. One coming through case
				// 5 already has search_advtype from the rebuilt table, and a second ADD would fail
				// on the duplicate column.
				if (oldVersion > 5) {
					db.execSQL("ALTER TABLE Candlesticksearch ADD search_advtype INTEGER Default 0");
				}
				db.execSQL("ALTER TABLE CandlestickResult ADD advtype INTEGER Default 0");
			case 7:	
				db.execSQL("ALTER TABLE CandlestickResult ADD data_session INTEGER ");
			case 8:	
				// Only for the Taiwan market, Csn 0 to 23 and 100 to 123 get D_updown 5.0 and
				// W_updown 7.0.
				if(Quadetec.isTaiwanMarket()){
					for(int i=0;i<24;i++){
						db.execSQL("update Candlestick set D_updown = 5.0  where Csn = "+i);
						db.execSQL("update Candlestick set D_updown = 5.0  where Csn = "+(i+100));
						db.execSQL("update Candlestick set W_updown = 7.0  where Csn = "+i);
						db.execSQL("update Candlestick set W_updown = 7.0  where Csn = "+(i+100));
					}
				}
			case 9:
				// A new int array is all zeros, so every seeded setting value is 0.
				int vlist[]=new int[5];
				
				for(int i=0;i<12;i++){
					// For each Csn 0 to 11 and its partner i + 100, types 5 and 6 each get one
					// setting row and one empty candle row. That is 12 × 2 × 2 = 48 rows in each
					// table.
					for(int t=5;t<7;t++){
						ContentValues cv2 = new ContentValues();
						cv2.put("Csn", i);
						cv2.put("type", t);
						cv2.put("setting_redBlack", vlist[0]);
						cv2.put("setting_top", vlist[1]);
						cv2.put("setting_body", vlist[2]);
						cv2.put("setting_bottom", vlist[3]);
						cv2.put("setting_updown", vlist[4]);
						db.insertOrThrow("CandlestickSetting", null, cv2);
						
						ContentValues cv3 = new ContentValues();
						cv3.put("Csn", i+100);
						cv3.put("type", t);
						cv3.put("setting_redBlack", vlist[0]);
						cv3.put("setting_top", vlist[1]);
						cv3.put("setting_body", vlist[2]);						
						cv3.put("setting_bottom", vlist[3]);
						cv3.put("setting_updown", vlist[4]);
						db.insertOrThrow("CandlestickSetting", null, cv3);
						
						ContentValues itemvalues = new ContentValues();
						itemvalues.put("Csn", i);
						itemvalues.put("type", t);
						itemvalues.put("High", Candle.EMPTY.getHigh());
						itemvalues.put("LOW", Candle.EMPTY.getLow());				
						itemvalues.put("OPEN", Candle.EMPTY.getOpen());
						itemvalues.put("CLOSE", Candle.EMPTY.getClose());
						// SQLite stores the Boolean true as 1 in the INTEGER column.
						itemvalues.put("empty", true);
						// insertOrThrow lets a failed insert throw out of onUpgrade.
						// SQLiteOpenHelper runs onUpgrade inside a transaction, so the whole
						// upgrade then rolls back and the version stays as it was.
						db.insertOrThrow("CandlestickItem", null, itemvalues); 
						
						ContentValues itemvalues2 = new ContentValues();
						itemvalues2.put("Csn", i+100);
						itemvalues2.put("type", t);
						itemvalues2.put("High", Candle.EMPTY.getHigh());
						itemvalues2.put("LOW", Candle.EMPTY.getLow());				
						itemvalues2.put("OPEN", Candle.EMPTY.getOpen());
						itemvalues2.put("CLOSE", Candle.EMPTY.getClose());
						itemvalues2.put("empty", true);
						db.insertOrThrow("CandlestickItem", null, itemvalues2);
					}
				}
				break;
			// This branch also covers an old version of 10, so a later version bump ends up here
			// until a case is added for it.
			default:
				// unknown old version: leave the database as it is
				return;
			}
		} else {
			// When newVersion is not above oldVersion, all five tables are dropped and onCreate
			// rebuilds them empty, so all stored data is lost.
			db.execSQL("DROP TABLE IF EXISTS Candlestick");
			db.execSQL("DROP TABLE IF EXISTS CandlestickItem");
			db.execSQL("DROP TABLE IF EXISTS CandlestickResult");
			db.execSQL("DROP TABLE IF EXISTS Candlesticksearch");
			db.execSQL("DROP TABLE IF EXISTS CandlestickSetting");
			onCreate(db);
		}
	}
}
