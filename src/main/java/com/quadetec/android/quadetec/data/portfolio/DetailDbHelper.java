/*
 * Creates and upgrades a SQLite database holding two trade-detail tables, stockmanageDetails_long
 * and stockmanageDetails_short, which share one schema keyed by timestamp.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DetailDbHelper
        extends SQLiteOpenHelper
{
    /**
     * The %s placeholder takes the table name; timestamp is the primary key, so two rows in one
     * table cannot share a timestamp.
     */
    private static final String CREATE_TABLE_BUY = "CREATE TABLE %s (timestamp INTEGER PRIMARY KEY,type TEXT,symbol TEXT DEFAULT 0,date INTEGER DEFAULT 0,volume INTEGER DEFAULT 0,price NUMERIC DEFAULT 0,text TEXT,pattern TEXT);";
    private static final String CREATE_TABLE_SELL = "CREATE TABLE %s (timestamp INTEGER PRIMARY KEY,type TEXT,symbol TEXT DEFAULT 0,date INTEGER DEFAULT 0,volume INTEGER DEFAULT 0,price NUMERIC DEFAULT 0,text TEXT,pattern TEXT);";

    public DetailDbHelper(Context context, int position, String table)
    {
        // The table argument becomes the database file name and position becomes the schema
        // version; opening with a higher version than the stored one runs onUpgrade.
        super(context, table, null, position);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.beginTransaction();
        // Both tables are created in one transaction; if either statement throws, the exception is
        // only printed and neither table is committed.
        try
        {
            db.execSQL(String.format(CREATE_TABLE_BUY, new Object[]{"stockmanageDetails_long"}));
            db.execSQL(String.format(CREATE_TABLE_SELL, new Object[]{"stockmanageDetails_short"}));
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrading discards every stored detail row before recreating the empty tables.
        db.execSQL("DROP TABLE IF EXISTS stockmanageDetails_long");
        db.execSQL("DROP TABLE IF EXISTS stockmanageDetails_short");
        onCreate(db);
    }
}
