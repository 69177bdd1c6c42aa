/*
 * Read access to the local sel_commo.db SQLite file, which holds five commodity groups, each a
 * table of ids, plus a groups table of names. One instance is built when the class loads, using
 * the application context. Every query goes through queryWithRetry. On a database error, that
 * method closes the helper and deletes the file, so that CommodityDbHelper recreates it with empty
 * tables on the next open.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.quadetec.android.quadetec.Quadetec;

import java.util.Arrays;

class CommodityDatabase
{
    private static final CommodityDatabase instance = new CommodityDatabase(Quadetec.getAppContext());
    private final Context context;
    private final CommodityDbHelper helper;

    public static CommodityDatabase getInstance()
    {
        return instance;
    }

    /**
     * Group 3 maps to table sel_commo_3; CommodityDbHelper builds its tables with this same
     * naming.
     */
    static String getTableName(int i)
    {
        return (new StringBuilder("sel_commo_")).append(i).toString();
    }

    private CommodityDatabase(Context context1)
    {

        context = context1;
        helper = new CommodityDbHelper(context);
    }

    // on failure the database file is deleted and the query retried once
    private Cursor queryWithRetry(String s, String as[], String s1)
    {
        int i = 0;
        while(i < 2) {
            try {
                Cursor c = helper.getReadableDatabase().query(s, as, s1, null, null, null, null);
                return c;
            }
            catch(SQLiteException sqliteexception) {
                reset();
            }
            i++;
        }
        // Null is returned only after both attempts have thrown.
        return null;
    }

    public Cursor queryGroup(int i)
    {
        return queryWithRetry(getTableName(i), null, null);
    }

    /**
     * The helper is closed before deleting so the file is not held open, and deletion happens only
     * when the file is listed for this context.
     */
    public void reset()
    {
        helper.close();
        if(Arrays.asList(context.databaseList()).contains("sel_commo.db"))
            context.deleteDatabase("sel_commo.db");
    }

    public String getGroupName(int i)
    {
        String s = "";
        Cursor cursor = queryWithRetry("groups", new String[] {
                    "name"
                }, (new StringBuilder("_id=")).append(i).toString());
        // The selection matches rows whose _id equals i; the name of the last matching row is
        // used, and an empty string when no row matches.
        if(cursor.moveToLast())
            s = cursor.getString(0);
        cursor.close();
        return s;
    }
}
