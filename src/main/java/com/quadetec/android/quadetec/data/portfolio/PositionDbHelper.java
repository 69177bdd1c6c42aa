/*
 * Creates and upgrades a SQLite database holding the two position summary tables,
 * stockmanageSUM_long and stockmanageSUM_short, which share one schema.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PositionDbHelper
        extends SQLiteOpenHelper
{
    /**
     * No primary key or unique constraint, so a symbol can have several rows; PositionDao.loadAll
     * keeps only the first of them.
     */
    private static final String CREATE_TABLE_SUM_LONG = "CREATE TABLE %s (symbol TEXT DEFAULT 0,unrealizedVolume INTEGER DEFAULT 0,unrealizedCost NUMERIC DEFAULT 0,realizedVolume INTEGER DEFAULT 0,realizedCost NUMERIC DEFAULT 0,realizedSellPrice NUMERIC DEFAULT 0);";
    private static final String CREATE_TABLE_SUM_SHORT = "CREATE TABLE %s (symbol TEXT DEFAULT 0,unrealizedVolume INTEGER DEFAULT 0,unrealizedCost NUMERIC DEFAULT 0,realizedVolume INTEGER DEFAULT 0,realizedCost NUMERIC DEFAULT 0,realizedSellPrice NUMERIC DEFAULT 0);";

    public PositionDbHelper(Context context, int position, String table)
    {
        // table becomes the database file name and position becomes the schema version;
        // PositionDao passes version 1.
        super(context, table, null, position);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.beginTransaction();
        // Both tables are created in one transaction; if either statement throws, the exception is
        // only printed and nothing is committed.
        try
        {
            db.execSQL(String.format(CREATE_TABLE_SUM_LONG, new Object[]{"stockmanageSUM_long"}));
            db.execSQL(String.format(CREATE_TABLE_SUM_SHORT, new Object[]{"stockmanageSUM_short"}));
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
        // Upgrading drops all stored positions before recreating the empty tables.
        db.execSQL("DROP TABLE IF EXISTS stockmanageSUM_long");
        db.execSQL("DROP TABLE IF EXISTS stockmanageSUM_short");
        onCreate(db);
    }
}
