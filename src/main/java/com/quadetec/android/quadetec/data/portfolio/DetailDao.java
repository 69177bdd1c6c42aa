/*
 * Maps rows of one trade table to TradeRecordImpl objects and back. Queries, updates and deletes
 * each open a database from the helper and most close it before returning. insertTradeWithTime
 * writes through the shared database field instead, so inserts must run between beginWrite and
 * commitWrite and are kept together in one transaction.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on stockmanageDetails_long (direction 0) or stockmanageDetails_short (direction 1), one
 * row a trade keyed by its timestamp. Like PositionDao, the insert methods need the database that
 * beginWrite opens, and commitWrite closes it.
 */
public class DetailDao
{
    private final String tableName;
    private final DetailDbHelper helper;
    private SQLiteDatabase database;

    public DetailDao(Context context, String dbName, int direction)
    {
        this.helper = new DetailDbHelper(context, 1, dbName);
        // Any direction other than 1 picks the long table, so 0 and 2 both give
        // stockmanageDetails_long.
        this.tableName = direction == 1 ? "stockmanageDetails_short" : "stockmanageDetails_long";
    }

    public List loadAll()
    {
        // A null order leaves the row order to SQLite.
        return queryOrdered(null, null, null);
    }

    /**
     * Every trade, in the given order (an SQL ORDER BY clause such as "date ,timestamp asc").
     */
    public List loadBySymbol(String order)
    {
        return queryOrdered(null, null, order);
    }

    public List query(String selection, String[] args)
    {
        return queryOrdered(selection, args, null);
    }

    public List queryOrdered(String selection, String[] args, String order)
    {
        List records = new ArrayList();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // Null columns return every column, and a null selection returns every row.
        Cursor cursor = db.query(this.tableName, null, selection, args, null, null, order);
        while (cursor.moveToNext())
        {
            TradeRecordImpl record = new TradeRecordImpl();
            record.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            // The type column holds the enum name, so "Buy" maps back to TradeType.Buy. A name
            // with no matching constant makes valueOf throw IllegalArgumentException.
            record.setType(type == null ? null : TradeType.valueOf(type));
            record.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
            record.setDate(cursor.getInt(cursor.getColumnIndex("date")));
            record.setVolume(cursor.getInt(cursor.getColumnIndex("volume")));
            record.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
            record.setTextDetails(cursor.getString(cursor.getColumnIndex("text")));
            record.setPattern(cursor.getString(cursor.getColumnIndex("pattern")));
            records.add(record);
        }
        cursor.close();
        // The records are plain objects, so the list stays usable after the database is closed.
        db.close();
        return records;
    }

    /**
     * Sets the note text and pattern of the trades of this type, symbol and date.
     */
    public void insertDetail(String type, String symbolID, int nDate, String text, String pattern)
    {
        ContentValues cv = new ContentValues();
        cv.put("text", text);
        cv.put("pattern", pattern);
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // This only updates rows and never inserts one, so nothing changes when no trade matches.
        // The date is bound as text, for example 7 becomes "7".
        db.update(this.tableName, cv, "type=? and symbol=? and date=?", new String[]
                { type, symbolID, String.valueOf(nDate) });
        db.close();
    }

    public void deleteWhere(String table, String where)
    {
        // This deletes from the table the caller names, not this DAO's table, and a null where
        // removes every row of that table.
        this.helper.getWritableDatabase().delete(table, where, null);
    }

    public void updateEntry(Long timestamp, int volume)
    {
        ContentValues cv = new ContentValues();
        cv.put("volume", Integer.valueOf(volume));
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // Every row with this timestamp gets the new volume, and other columns are unchanged.
        db.update(this.tableName, cv, "timestamp=?", new String[] { String.valueOf(timestamp) });
        db.close();
    }

    /**
     * The price of the symbol's latest opening trade (Buy or Short), or 0 when it has none.
     */
    public double getCost(String symbolID)
    {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // Sorting by date and then timestamp, both descending, with a limit of "1" keeps only the
        // newest opening trade. With a Buy at date 5 priced 10 and a Short at date 7 priced 12,
        // the result is 12.
        Cursor cursor = db.query(this.tableName, new String[] { "price" },
                "symbol=? and (type=? or type=?)", new String[] { symbolID, TradeType.Buy.name(), TradeType.Short.name() },
                null, null, "date desc, timestamp desc", "1");
        double cost = cursor.moveToFirst() ? cursor.getDouble(0) : 0.0D;
        cursor.close();
        db.close();
        return cost;
    }

    public void insertTrade(String symbolID, TradeType action, int nDate, double cost, int vol)
    {
        // The current time becomes the row's key, so two inserts in the same millisecond get the
        // same timestamp.
        insertTradeWithTime(symbolID, action, nDate, cost, vol, System.currentTimeMillis());
    }

    public void insertTradeWithTime(String symbolID, TradeType action, int nDate, double cost, int vol, long time)
    {
        ContentValues cv = new ContentValues();
        cv.put("timestamp", Long.valueOf(time));
        cv.put("type", action.name());
        cv.put("symbol", symbolID);
        cv.put("date", Integer.valueOf(nDate));
        cv.put("volume", Integer.valueOf(vol));
        cv.put("price", Double.valueOf(cost));
        // The database field is null until beginWrite runs and again after commitWrite, so calling
        // this outside that window throws NullPointerException.
        this.database.insert(this.tableName, null, cv);
    }

    public void deleteByTimestamp(long timestamp)
    {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.delete(this.tableName, "timestamp=?", new String[] { String.valueOf(timestamp) });
        db.close();
    }

    public void removeBySymbol(String symbolID, TradeType action)
    {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // Removes every trade of this symbol and type at once.
        db.delete(this.tableName, "symbol=? and type=?", new String[] { symbolID, action.name() });
        db.close();
    }

    public void beginWrite()
    {
        this.database = this.helper.getWritableDatabase();
        this.database.beginTransaction();
    }

    public void commitWrite()
    {
        // Marking the transaction successful before ending it commits every insert made since
        // beginWrite. Without this step, endTransaction would roll them back.
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        this.database.close();
        this.database = null;
    }

    public void close()
    {
        this.helper.close();
    }
}
