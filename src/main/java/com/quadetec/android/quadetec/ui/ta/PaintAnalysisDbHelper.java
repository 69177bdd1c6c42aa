/*
 * Creates and versions the SQLite table that holds chart drawings, one row per drawing keyed by
 * commodity id. PaintAnalysisStore builds this helper and routes all its reads and writes through
 * it. Writes use an overridden getWritableDatabase that waits for the database lock to clear.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

class PaintAnalysisDbHelper extends SQLiteOpenHelper {
	
	final PaintAnalysisStore store;

	PaintAnalysisDbHelper(PaintAnalysisStore store, Context context, String databaseFile) {
		// Schema version 20; a database stored under an older version goes through onUpgrade.
		super(context, databaseFile, null, 20);
		this.store = store;
	}

	/**
	 * The table name is filled in through %s, and onUpgrade repeats the same literal, so the two
	 * must change together.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 建立資料表
		
		db.execSQL(String.format("CREATE TABLE %s ("
				+ "_commodityID TEXT," 
				+ "_paintStyle INTEGER," 
				+ "_startIndex INTEGER,"
				+ "_endIndex INTEGER," 
				+ "_thirdIndex TEXT," 
				+ "_startPrice FLOAT,"
				+ "_endPrice FLOAT," 
				+ "_thirdPrice FLOAT," 
				+ "_color INTEGER,"
				+ "_checkPainCount INTEGER," 
				+ "_subLineColor INTEGER," 
				+ "_subArrayColor1 INTEGER," 
				+ "_subArrayColor2 INTEGER" 
				+ ",_subArrayColor3 INTEGER"
				+ ",_subArrayColor4 INTEGER"
				+ ",_subArrayColor5 INTEGER"
				+ ",_subArrayColor6 INTEGER"
				+ ",_lineDate INTEGER" 
				+ ",_lineTenPercientRange FLOAT"
				+ ",_lineUpRange FLOAT"
				+ ",_lineDownRange FLOAT"
				+ ",_lineDefaultY FLOAT"
				+ ",_actionStyle INTEGER"
				+ ",_listSize INTEGER"
				+ ",_listSize0 INTEGER"
				+ ",_isDashLine INTEGER DEFAULT 0"
				+ ",_isShowLine INTEGER DEFAULT 0"
				+ ",_isHighLine INTEGER DEFAULT 0"
				+ ");", "PaintAnlysisTable"));

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Upgrading throws away every saved drawing, because the table is dropped and recreated
		// empty rather than migrated.
		db.execSQL("DROP TABLE IF EXISTS PaintAnlysisTable");
        onCreate(db);
	}
	
	// retries every 500 ms while the database is locked
	@Override
	public SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		// There is no retry limit, so the caller blocks until the lock clears; an interrupted
		// sleep is printed and the loop goes on.
		for ( ;; ) {
			try {
				db = super.getWritableDatabase();
			    break;
			}
			catch ( SQLiteDatabaseLockedException e ) {
				System.err.println( e );
			    try { Thread.sleep( 500 ); } catch ( InterruptedException x ) { System.err.println( x ); }
				}
			}
		return db;
	}

}
