/*
 * Opens the SQLite database that holds per-commodity notification conditions in three tables with
 * the same columns: WatchListNotifyCondition and its _long and _short variants. SQLiteOpenHelper
 * compares the stored schema version with the 15 passed in the constructor. It calls onCreate for
 * a new database and onUpgrade for an older one. onCreate builds all three tables with every
 * current column at once, while onUpgrade replays column additions step by step from the stored
 * version. Both paths must end with the same columns, so a new column goes into every onCreate
 * definition and into a new upgrade case.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class WatchListDatabaseHelper extends SQLiteOpenHelper
{
	final NotifyConditionDb manager;
	/**
	 * name is the database file name handed to SQLiteOpenHelper, which opens or creates the file
	 * lazily when the database is first requested.
	 */
	WatchListDatabaseHelper(final NotifyConditionDb db , Context context, String name)
	{
	    // The null factory gives the default cursors, and 15 is the current schema version, so
	    // raising it makes older databases run onUpgrade and needs a matching case there.
	    super(context, name, null, 15);
	    manager =db;
	}
    // Called only once, first time the DB is created
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// A plain CREATE TABLE is used because onCreate runs only on a new database; the defaults,
    	// such as _at_profit 15, _at_loss 8 and -1 for the strategy columns, fill any column an
    	// insert leaves out.
    	db.execSQL(String.format("CREATE TABLE %s (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT,_pain_gain TEXT,_pain_stop TEXT,_pain_yesterday_gain TEXT,_pain_yesterday_stop TEXT,_pain_bullish TEXT,_pain_bearish TEXT,_strategy_in INTEGER DEFAULT -1,_strategy_out INTEGER DEFAULT -1,_target_in TEXT DEFAULT 0,_target_out TEXT DEFAULT 0,_at_profit TEXT DEFAULT 15,_at_loss TEXT DEFAULT 8,_at_profit_in TEXT DEFAULT 15,_at_loss_in TEXT DEFAULT 8,_action INTEGER DEFAULT 0,_manual TEXT DEFAULT 0, _pain_action_position INTEGER DEFAULT -1,_manual_out TEXT DEFAULT 0,_stop_value_hasbeencilck INTEGER DEFAULT 0,_gain_value_hasbeencilck INTEGER DEFAULT 0,_bearish_value_hasbeencilck INTEGER DEFAULT 0,_bullish_value_hasbeencilck INTEGER DEFAULT 0);",
    			"WatchListNotifyCondition"));
    	// The _long table repeats the main table's column list exactly, so the three definitions
    	// must be kept in step.
    	db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT,_pain_gain TEXT,_pain_stop TEXT,_pain_yesterday_gain TEXT,_pain_yesterday_stop TEXT,_pain_bullish TEXT,_pain_bearish TEXT,_strategy_in INTEGER DEFAULT -1,_strategy_out INTEGER DEFAULT -1,_target_in TEXT DEFAULT 0,_target_out TEXT DEFAULT 0,_at_profit TEXT DEFAULT 15,_at_loss TEXT DEFAULT 8,_at_profit_in TEXT DEFAULT 15,_at_loss_in TEXT DEFAULT 8,_action INTEGER DEFAULT 0,_manual TEXT DEFAULT 0,_pain_action_position INTEGER DEFAULT -1,_manual_out TEXT DEFAULT 0,_stop_value_hasbeencilck INTEGER DEFAULT 0,_gain_value_hasbeencilck INTEGER DEFAULT 0,_bearish_value_hasbeencilck INTEGER DEFAULT 0,_bullish_value_hasbeencilck INTEGER DEFAULT 0);",
    			"WatchListNotifyCondition_long"));
    	db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT,_pain_gain TEXT,_pain_stop TEXT,_pain_yesterday_gain TEXT,_pain_yesterday_stop TEXT,_pain_bullish TEXT,_pain_bearish TEXT,_strategy_in INTEGER DEFAULT -1,_strategy_out INTEGER DEFAULT -1,_target_in TEXT DEFAULT 0,_target_out TEXT DEFAULT 0,_at_profit TEXT DEFAULT 15,_at_loss TEXT DEFAULT 8,_at_profit_in TEXT DEFAULT 15,_at_loss_in TEXT DEFAULT 8,_action INTEGER DEFAULT 0,_manual TEXT DEFAULT 0,_pain_action_position INTEGER DEFAULT -1,_manual_out TEXT DEFAULT 0,_stop_value_hasbeencilck INTEGER DEFAULT 0,_gain_value_hasbeencilck INTEGER DEFAULT 0,_bearish_value_hasbeencilck INTEGER DEFAULT 0,_bullish_value_hasbeencilck INTEGER DEFAULT 0);",
    			"WatchListNotifyCondition_short"));
    }
    // Called when the stored database version is older than the current one
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   
    	if(newVersion >oldVersion)
    	{
    		// Each upgrade logs both versions at error level under the "dev_user" tag.
    		Log.e("dev_user","newVersion"+newVersion+"oldVersion"+oldVersion);
	    	// Cases fall through so every later migration step runs as well
	    	switch(oldVersion)
	    	{
	    		// Worked example: a database at version 9 enters at case 9 and runs cases 9
	    		// through 14, stopping at the break after case 14, while one at version 4 runs
	    		// every step from here down.
	    		case 1:
	    		case 2:
	    		case 3:
	    		case 4:
	    			// The steps from version 4 through 8 alter only the main table.
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _strategy_in INTEGER DEFAULT -1");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _strategy_out INTEGER DEFAULT-1");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _target_in TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _target_out TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _at_profit TEXT DEFAULT 15");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _at_loss TEXT DEFAULT 8");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _action INTEGER DEFAULT 0");
	    		case 5:
	    			  // These columns have no DEFAULT, so existing rows read NULL for _pain_gain
	    			  // and _pain_stop.
	    			  db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_gain TEXT ");
	    			  db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_stop TEXT ");
	    		case 6:
	    		case 7:
	    		case 8:
	    			// Databases at versions 6 to 8 enter here, and their existing rows get _manual
	    			// 0.
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _manual INTEGER DEFAULT 0");
	    			// The _long and _short tables are first created here. IF NOT EXISTS leaves
	    			// tables already made by onCreate untouched. These definitions leave out
	    			// the columns that cases 9 to 14 add right after.
	    			db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT,_pain_gain TEXT,_pain_stop TEXT,_strategy_in INTEGER DEFAULT -1,_strategy_out INTEGER DEFAULT -1,_target_in TEXT DEFAULT 0,_target_out TEXT DEFAULT 0,_at_profit TEXT DEFAULT 15,_at_loss TEXT DEFAULT 8,_action INTEGER DEFAULT 0,_manual TEXT DEFAULT 0);",
	    			"WatchListNotifyCondition_long"));
	    	    	// Uses the same reduced column list as the _long table above.
	    	    	db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT,_pain_gain TEXT,_pain_stop TEXT,_strategy_in INTEGER DEFAULT -1,_strategy_out INTEGER DEFAULT -1,_target_in TEXT DEFAULT 0,_target_out TEXT DEFAULT 0,_at_profit TEXT DEFAULT 15,_at_loss TEXT DEFAULT 8,_action INTEGER DEFAULT 0,_manual TEXT DEFAULT 0);",
		    			"WatchListNotifyCondition_short"));
	    		// From here each step alters all three tables, because by now the _long and _short
	    		// tables exist, either from onCreate or from the step above.
	    		case 9:
	    			// The "in" profit and loss columns take the same defaults, 15 and 8, as
	    			// _at_profit and _at_loss.
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _at_profit_in TEXT DEFAULT 15");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _at_loss_in TEXT DEFAULT 8");

	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _at_profit_in TEXT DEFAULT 15");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _at_loss_in TEXT DEFAULT 8");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _at_profit_in TEXT DEFAULT 15");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _at_loss_in TEXT DEFAULT 8");
	    		// The yesterday gain and stop columns default to 0, so existing rows read 0
	    		// instead of NULL.
	    		case 10:
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_yesterday_gain TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_yesterday_stop TEXT DEFAULT 0");
	    			
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _pain_yesterday_gain TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _pain_yesterday_stop TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _pain_yesterday_gain TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _pain_yesterday_stop TEXT DEFAULT 0");
	    		// The bearish and bullish columns default to 0 in all three tables, matching their
	    		// defaults in onCreate.
	    		case 11:
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_bearish TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_bullish TEXT DEFAULT 0");
	    			
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _pain_bearish TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _pain_bullish TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _pain_bearish TEXT DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _pain_bullish TEXT DEFAULT 0");
	    		// Existing rows get -1, the same default onCreate gives _pain_action_position.
	    		case 12:
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _pain_action_position INTEGER DEFAULT -1");
	    			
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _pain_action_position INTEGER DEFAULT -1");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _pain_action_position INTEGER DEFAULT -1");
	    		// Adds _manual_out to all three tables with 0 for existing rows.
	    		case 13:
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _manual_out INTEGER DEFAULT 0");
	    			
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _manual_out INTEGER DEFAULT 0");
	    			db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _manual_out INTEGER DEFAULT 0");
	    		case 14:
	    			// The twelve statements run in order inside one try. An SQLiteException from
	    			// any of them ends the block at that statement without failing the upgrade.
	    			try
	    			{
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _stop_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _gain_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _bearish_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition ADD _bullish_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _stop_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _gain_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _bearish_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_long ADD _bullish_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _stop_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _gain_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _bearish_value_hasbeencilck INTEGER DEFAULT 0");
	    				db.execSQL("ALTER TABLE WatchListNotifyCondition_short ADD _bullish_value_hasbeencilck INTEGER DEFAULT 0");
	    			}
	    			catch(SQLiteException error)
	    			{
	    				// Columns that already exist are left as they are
	    			}
	    			// This break ends the fall-through, so older versions never reach the case 15
	    			// label.
	    			break;
				// Version 15 is current and has nothing to migrate; with the constructor passing
				// 15, onUpgrade is not called for a database already at 15.
				case 15:
					break;
	    	}
    	}

    }
}
