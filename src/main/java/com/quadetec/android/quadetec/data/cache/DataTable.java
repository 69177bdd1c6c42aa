package com.quadetec.android.quadetec.data.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trend lines a user moved on an indicator, per commodity id (symbol plus "long"/"short"):
 * table IndicatorFakeLineDataTable (_commodityID, _indicatorStyle, _movePrice, _valueIndex,
 * _isShowLine) of the database named by the caller.
 */
public class DataTable extends SQLiteOpenHelper {

    public DataTable(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IndicatorFakeLineDataTable (_commodityID TEXT, _indicatorStyle TEXT, "
                + "_movePrice REAL, _valueIndex INTEGER, _isShowLine INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows of one commodity id, in the column order of the table. */
    public Cursor query(String table, String commodityId) {
        return getReadableDatabase().query(table, null, "_commodityID=?", new String[]{commodityId},
                null, null, null);
    }

    public void insert(String table, ContentValues values) {
        getWritableDatabase().insert(table, null, values);
    }

    public void deleteRow(String table, String commodityId) {
        getWritableDatabase().delete(table, "_commodityID=?", new String[]{commodityId});
    }
}
