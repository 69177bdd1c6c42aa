/*
 * Keeps kline.db open at schema version 8 and passes the helper to AppUtil.copyAssetDb. onCreate
 * builds the KLINE, KLINEDATAS and KLINESearch tables on first use. On upgrade it either rebuilds
 * them or alters them step by step, depending on the old version.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class KlineDbHelper extends SQLiteOpenHelper {


    public KlineDbHelper(Context context,String dbname) {
        super(context, dbname, null, 8);
        AppUtil.copyAssetDb(context, "kline.db", this);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	
        db.execSQL("CREATE TABLE KLINE(ID INTEGER PRIMARY KEY autoincrement,ksn INTEGER ,ktitle TEXT,ksector TEXT);");
        db.execSQL("CREATE TABLE KLINEDATAS(ID INTEGER PRIMARY KEY autoincrement,kdatasn INTEGER,"+
        							"kcommodity TEXT,Ktype INTEGER,Ksession INTEGER,Kcost FLOAT,advtype INTEGER Default 0,data_session INTEGER );");
        db.execSQL("CREATE TABLE KLINESearch(ID INTEGER PRIMARY KEY autoincrement,"+
        							"ksn INTEGER,search_date INTEGER,search_session INTEGER,search_time TEXT,search_toltalcount INTEGER," +
        							"search_data_date INTEGER Default 0," +
        							"search_advtype INTEGER Default 0);");
    }


    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVer, final int newVer) {

      if (newVer > oldVer) {
        switch (oldVer){
        // Versions 3 and 4 drop all three tables and recreate them, so their stored rows are lost.
        case 3:
        case 4:
        	db.execSQL("DROP TABLE IF EXISTS KLINE");
            db.execSQL("DROP TABLE IF EXISTS KLINEDATAS");
            db.execSQL("DROP TABLE IF EXISTS KLINESearch");
             db.execSQL("CREATE TABLE KLINE(ID INTEGER PRIMARY KEY autoincrement,ksn INTEGER ,ktitle TEXT,ksector TEXT);");
             db.execSQL("CREATE TABLE KLINEDATAS(ID INTEGER PRIMARY KEY autoincrement,kdatasn INTEGER,"+
            							"kcommodity TEXT,Ktype INTEGER,Ksession INTEGER,Kcost FLOAT,advtype INTEGER Default 0,data_session INTEGER );");
             db.execSQL("CREATE TABLE KLINESearch(ID INTEGER PRIMARY KEY autoincrement,"+
            							"ksn INTEGER,search_date INTEGER,search_session INTEGER,search_time TEXT,search_toltalcount INTEGER," +
            							"search_data_date INTEGER Default 0," +
            							"search_advtype INTEGER Default 0);");	
             break;
        // Cases 5, 6 and 7 have no break, so each old version runs its own block and every later
        // one. Moving from 5 to 8 adds search_data_date, rebuilds KLINE and adds Kcost, then adds
        // search_advtype and advtype, then data_session.
        case 5:
             db.execSQL("ALTER TABLE KLINESearch ADD search_data_date INTEGER Default 0");
             // KLINE is copied into kline2 with the same four columns, then the old table is
             // dropped and kline2 is renamed, so only those four columns carry over.
             db.execSQL("CREATE TABLE kline2(ID INTEGER PRIMARY KEY autoincrement,ksn INTEGER ,ktitle TEXT,ksector TEXT);");    
             db.execSQL("INSERT INTO kline2 SELECT ID , ksn , ktitle , ksector FROM KLINE");    
             db.execSQL("DROP TABLE KLINE");  
             db.execSQL("ALTER TABLE kline2 RENAME TO KLINE");  
             db.execSQL("ALTER TABLE KLINEDATAS ADD Kcost FLOAT ");
        case 6:
       	 	db.execSQL("ALTER TABLE KLINESearch ADD search_advtype INTEGER Default 0");
       	 	db.execSQL("ALTER TABLE KLINEDATAS ADD advtype INTEGER Default 0");
        case 7:
        	db.execSQL("ALTER TABLE KLINEDATAS ADD data_session INTEGER ");
           break;
           // Old versions 1 and 2 fall here and leave the schema unchanged.
           default:
                  break;
    	}
      } else {
        db.execSQL("DROP TABLE IF EXISTS KLINE");
        db.execSQL("DROP TABLE IF EXISTS KLINEDATAS");
        db.execSQL("DROP TABLE IF EXISTS KLINESearch");
        onCreate(db);
      }
    }
}
