/*
 * SQLiteOpenHelper at schema version 2 that holds a dates table keyed by text, plus one table with
 * an integer key and a BLOB per name passed in. Any version change drops every table and recreates
 * them empty.
 */
package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class BlobTableHelper extends SQLiteOpenHelper
{

    private final String tableNames[];

    BlobTableHelper(Context context, String databaseName, String... tableNames)
    {
        super(context, databaseName, null, 2);
        this.tableNames = tableNames;
        // tableNames is set before the helper is handed over here, so any onCreate or onUpgrade
        // this triggers already has the names.
        AppUtil.copyAssetDb(context, databaseName, this);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE dates (_id TEXT PRIMARY KEY,date INTEGER);");
        String as[] = tableNames; int length = as.length;
        for (int idx = 0; idx < length; idx++)
        {
            String str = as[idx];
            // Table names go straight into the SQL text, so each one has to be a valid SQLite
            // identifier.
            db.execSQL(String.format("CREATE TABLE %s (_id INTEGER PRIMARY KEY,content BLOB);", new Object[] {
                str
            }));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2)
    {
        db.execSQL("DROP TABLE IF EXISTS dates");
        String as[] = tableNames; int length = as.length;
        for(int idx = 0; idx < length; idx++)
        {
            String str = as[idx];
            db.execSQL("DROP TABLE IF EXISTS " + str);
        }
        // Rows are not migrated; stored content is lost and the empty tables are rebuilt.
        onCreate(db);
    }
}
