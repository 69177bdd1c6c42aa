package com.quadetec.android.quadetec.data.finance;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * One session on a stock's fundamental database: the main file "key_.db" for local tables, the
 * secondary "key_2.db" for the others. Both are laid out by DatabaseHelper.
 */
class TableLoader {
    /** Guards the insert helpers, which share one database per file. */
    static final Object LOCK = new Object();

    private final DatabaseHelper helper;
    private final SQLiteDatabase database;

    TableLoader(Context context, BarSeries series, boolean local) {
        helper = new DatabaseHelper(context, databaseName(series.stock.getKey(), local), local);
        database = helper.getWritableDatabase();
    }

    static String databaseName(String key, boolean local) {
        return key + (local ? "_.db" : "_2.db");
    }

    /** Every row of the table, oldest first, as (date, content). Null when the table is missing. */
    Cursor query(String table) {
        try {
            return database.query(table, new String[]{"date", "content"}, null, null, null, null, "date");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The same rows as query; callers move to the last one. */
    Cursor queryLast(String table) {
        return query(table);
    }

    DatabaseUtils.InsertHelper createInsertHelper(String table) {
        return new DatabaseUtils.InsertHelper(database, table);
    }

    void release(DatabaseUtils.InsertHelper insertHelper) {
        insertHelper.close();
    }

    /** Deletes the rows that match; a null where clause empties the table. */
    void deleteWhere(String table, String where) {
        database.delete(table, where, null);
    }

    void close() {
        helper.close();
    }
}
