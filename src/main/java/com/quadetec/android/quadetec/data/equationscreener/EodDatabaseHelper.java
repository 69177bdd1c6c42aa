/*
 * Keeps an SQLite database open under the given name at schema version 5, and passes the helper
 * with the asset name "eod.db" to AppUtil.copyAssetDb before first use. onCreate builds the
 * spolight, action and divergence tables. onUpgrade brings an older schema forward according to
 * oldVer and seeds spolight rows; its else branch drops all three tables and rebuilds them.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class EodDatabaseHelper extends SQLiteOpenHelper {


	
    public EodDatabaseHelper(Context context,String dbname) {
        // SQLiteOpenHelper compares version 5 with the stored version to choose between onCreate
        // and onUpgrade, which runs on the first getReadableDatabase or getWritableDatabase call;
        // the null factory means default cursors.
        super(context, dbname, null, 5);
        AppUtil.copyAssetDb(context, "eod.db", this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE spolight(id INTEGER ,period INTEGER,type INTEGER,count INTEGER,querydate INTEGER,fun INTEGER );");
        db.execSQL("CREATE TABLE action(commodityid TEXT ,period INTEGER,type INTEGER,alertvalue TEXT,querydate INTEGER,fun INTEGER,alert_tadate INTEGER default 0);");
        // The totalcount column has no declared type, so SQLite applies no type affinity to it.
        db.execSQL("CREATE TABLE divergence(id INTEGER,symbolid TEXT,alert_update INTEGER default 0,totalcount);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVer, final int newVer) {

      if (newVer > oldVer) {
    	// Each case ends in break, so a version-1 database runs all its own steps inline instead
    	// of falling through; version 4 changes no tables, and any other old version returns
    	// before the shared seeding after the switch.
    	switch (oldVer) {  
        case 1:      
        	sqLiteDatabase.execSQL("DROP TABLE IF EXISTS spolight");
            sqLiteDatabase.execSQL("CREATE TABLE spolight(id INTEGER ,period INTEGER,type INTEGER,count INTEGER,querydate INTEGER,fun INTEGER );");
            
            sqLiteDatabase.execSQL("ALTER TABLE action ADD fun INTEGER ");
            sqLiteDatabase.execSQL("update action set fun = 0");   

           // The loop runs for ids 0 to 11 and writes two rows per id, type 0 and type 1, all with
           // fun 0: 24 rows in all.
           for(int i=0; i<6*2; i++)
           {
            	sqLiteDatabase.execSQL("INSERT INTO spolight ( id , period , type , count , querydate , fun)VALUES ("+i+",0,0,0,0,0)");
            	sqLiteDatabase.execSQL("INSERT INTO spolight ( id , period , type , count , querydate , fun)VALUES ("+i+",0,1,0,0,0)");
            }
 
           // Only ids 0 to 5 get their fun=1 row here; the loop after the switch adds ids 6 to 11,
           // so a version-1 upgrade ends with fun=1 rows for ids 0 to 11.
           for(int i=0; i<6; i++)
           		sqLiteDatabase.execSQL("INSERT INTO spolight ( id , period , type , count , querydate , fun)VALUES ("+i+",0,0,0,0,1)");
         	sqLiteDatabase.execSQL("ALTER TABLE action ADD alert_tadate INTEGER default 0");
          	sqLiteDatabase.execSQL("CREATE TABLE divergence(id INTEGER,symbolid TEXT,alert_update INTEGER default 0,totalcount);");
          	break; 
        case 2:                  
        	sqLiteDatabase.execSQL("ALTER TABLE action ADD alert_tadate INTEGER default 0");
          	sqLiteDatabase.execSQL("CREATE TABLE divergence(id INTEGER,symbolid TEXT,alert_update INTEGER default 0,totalcount);");
          	break; 
           
         case 3:
           	sqLiteDatabase.execSQL("CREATE TABLE divergence(id INTEGER,symbolid TEXT,alert_update INTEGER default 0,totalcount);");
           	break; 
        case 4:
           	break; 
           	
        default:                  
           return;   
    	} 
        // Reached only from old versions 1 to 4, and adds six fun=1 rows, ids 6 through 11,
        // whichever case ran.
        for(int i=6; i<6*2; i++)
            sqLiteDatabase.execSQL("INSERT INTO spolight ( id , period , type , count , querydate , fun)VALUES ("+i+",0,0,0,0,1)");
      } else {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS spolight");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS action");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS divergence");
        onCreate(sqLiteDatabase);
      }
        }
        }
