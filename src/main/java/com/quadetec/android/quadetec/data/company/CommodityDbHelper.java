/*
 * Creates and resets the schema of sel_commo.db at version 2: five id tables named by
 * CommodityDatabase.getTableName, plus a groups table.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CommodityDbHelper extends SQLiteOpenHelper
{
    CommodityDbHelper(Context context)
    {
        super(context, "sel_commo.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        // The count of five matches the five groups that CommodityGroups loads, numbered 0 to 4.
        for(int i = 0; i < 5; i++)
            database.execSQL(String.format("CREATE TABLE %s (_id TEXT PRIMARY KEY);", new Object[] {
                                 CommodityDatabase.getTableName(i)
                             }));

        database.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY,name TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database,int oldVersion, int newVersion)
    {
        for(int i = 0; i < 5; i++)
            database.execSQL((new StringBuilder("DROP TABLE IF EXISTS ")).append(CommodityDatabase.getTableName(i)).toString());

        database.execSQL("DROP TABLE IF EXISTS groups");
        onCreate(database);
    }

}
