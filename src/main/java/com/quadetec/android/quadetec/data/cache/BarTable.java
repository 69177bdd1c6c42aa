package com.quadetec.android.quadetec.data.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quadetec.android.quadetec.Quadetec;

/**
 * The bar database of one stock ("key.db", laid out by CacheDbHelper): selectTable opens a write
 * batch on one table, insert adds bars to it and flush commits them.
 */
public class BarTable {
    private final CacheDbHelper helper;
    private DatabaseUtils.InsertHelper inserter;
    private SQLiteDatabase batch;

    public BarTable(Context context, String key) {
        this(context, key, Quadetec.isQ98S() ? sdcardPath(key) : databaseName(key), false);
    }

    /** A bar database at the given path; a preload file is opened as it is. */
    public BarTable(Context context, String key, String path, boolean preload) {
        helper = new CacheDbHelper(context, key, path, preload);
    }

    /** The file name of a stock's bar database: its key and ".db". */
    public static String databaseName(String key) {
        return key + ".db";
    }

    /** Where the Q98s edition keeps the bar databases: the folder quadetec on the device's storage. */
    public static String sdcardPath(String key) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/quadetec/" + databaseName(key);
    }

    /** Starts a write batch on the table; the bars inserted until flush go to it. */
    public void selectTable(String table) {
        flush();
        batch = helper.getWritableDatabase();
        batch.beginTransaction();
        inserter = new DatabaseUtils.InsertHelper(batch, table);
    }

    public void insert(RowBinder row) {
        row.bind(inserter);
    }

    /** Commits the bars of the open batch; nothing happens when no batch is open. */
    public void flush() {
        if (batch != null) {
            inserter.close();
            batch.setTransactionSuccessful();
            batch.endTransaction();
            inserter = null;
            batch = null;
        }
    }

    /** Empties the table and starts a write batch on it. */
    public void clearTable(String table) {
        helper.getWritableDatabase().delete(table, null, null);
        selectTable(table);
    }

    /** Every row of the table, oldest first; null when the table cannot be read. */
    public Cursor query(String table) {
        try {
            String order = table.endsWith("_min") ? "date,time" : "date";
            return helper.getReadableDatabase().query(table, null, null, null, null, null, order);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void deleteRows(String table, String where) {
        helper.getWritableDatabase().delete(table, where, null);
    }

    public void close() {
        flush();
        helper.close();
    }
}
