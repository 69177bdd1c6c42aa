/*
 * Creates and versions a per-instrument SQLite database of cached price bars. It has three tables
 * with the same columns keyed only by an integer date (daily, weekly, monthly) and two intraday
 * tables keyed by the (date,time) pair. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored version is below VERSION. The two constructors differ only in whether
 * the file is named by id, under the app's database directory, or opened at an explicit path.
 */
package com.quadetec.android.quadetec.data.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
    Class for creating the internal sqlite database for caching raw quote data.  
*/
class CacheDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files, passing their
	 * stored version as old_ver.
	 */
	private static final int VERSION = 3;
	/**
	 * The date column alone is the key, so each daily, weekly or monthly table holds at most one
	 * row per date.
	 */
	private static final String DAILY_COL_SCHEMA =  "date INTEGER PRIMARY KEY," + 
	    										   "open NUMERIC," +
												   "high NUMERIC," +
												   "low NUMERIC," + 
												   "close NUMERIC," +
												   "volume NUMERIC" ;

    /**
     * The composite (date,time) key allows many bars per day but only one per time slot.
     */
    private static final String FIVE_MINUTE_COL_SCHEMA =  "date INTEGER," + 
                                                          "time INTEGER," + 
                                                          "open NUMERIC," +
                                                          "high NUMERIC," +
                                                          "low NUMERIC," + 
                                                          "close NUMERIC," +
                                                          "volume NUMERIC," +
														  "CONSTRAINT _id PRIMARY KEY (date,time)";	
    private static final String CREATE_FIVE_MINUTE_TABLE = "CREATE TABLE five_min (" +
														   FIVE_MINUTE_COL_SCHEMA +");";
    private static final String ONE_MINUTE_COL_SCHEMA =  "date INTEGER," + 
    													  "time INTEGER," + 
    													  "open NUMERIC," +
    													  "high NUMERIC," +
    													  "low NUMERIC," + 
    													  "close NUMERIC," +
    													  "volume NUMERIC," +
    												   "CONSTRAINT _id PRIMARY KEY (date,time)";
    private static final String CREATE_ONE_MINUTE_TABLE = "CREATE TABLE one_min (" +
    														ONE_MINUTE_COL_SCHEMA + ");";

	/**
	 * The database name is id itself, and the File is resolved under the app's database directory.
	 */
	CacheDbHelper(Context c, String id, boolean static_check) {
		super(c, id, null, VERSION);
			File f = c.getDatabasePath(id);
			
			if(!static_check && !f.exists())
				id.replace(':', '+');
	}
	
	/**
	 * Here path, not id, is handed to SQLiteOpenHelper as the database name.
	 */
	CacheDbHelper(Context c, String id, String path, boolean static_check) {
		super(c, path, null, VERSION);
			File f = new File(path);
			if(!static_check && !f.exists())
				id.replace(':', '+');
	}
	
	@Override
    public void onCreate(SQLiteDatabase db) {
		// The %s fills in the table name, so daily, weekly and monthly get identical columns.
		db.execSQL( String.format("CREATE TABLE %s (" + DAILY_COL_SCHEMA +");", "daily") );
		db.execSQL( String.format("CREATE TABLE %s (" + DAILY_COL_SCHEMA +");", "weekly") );
		db.execSQL( String.format("CREATE TABLE %s (" + DAILY_COL_SCHEMA +");", "monthly") );
		db.execSQL(CREATE_FIVE_MINUTE_TABLE); 
		db.execSQL(CREATE_ONE_MINUTE_TABLE);
		
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int old_ver, int new_ver) {
        // A version 2 file gets only the one_min table added; other old versions match no case and
        // stay unchanged.
        switch (old_ver) {
        	case 2:
        		db.execSQL(CREATE_ONE_MINUTE_TABLE);
			break;
        }
		
	}
}
