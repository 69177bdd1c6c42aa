/*
 * Reads and writes per-symbol position rows in the summary tables of a PositionDbHelper database,
 * choosing stockmanageSUM_long for direction 0 and stockmanageSUM_short for direction 1. Most
 * methods open the database from the helper, do their work, then close it and null the shared
 * database field. insertPosition instead uses the field left open by beginWrite and needs
 * commitWrite afterwards, which is how PositionStore calls it. Because database and tableName are
 * instance fields that each call rewrites, calls on one instance must not overlap.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.util.Log;

import com.quadetec.android.quadetec.data.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class PositionDao
{
    /**
     * Set by each method from direction; for a direction other than 0 or 1 the switches leave it
     * as the previous call set it, or null on the first call.
     */
    private String tableName;
    /**
     * Used only in the removeTrade log message.
     */
    private String label;
    private int direction;
    private final PositionDbHelper helper;
    /**
     * Open between a helper call and the close at the end of a method, or between beginWrite and
     * commitWrite; null otherwise.
     */
    private SQLiteDatabase database;

    public PositionDao(Context context, String dbName, int direction)
    {
        // Schema version 1, with dbName as the database file name.
        this.helper = new PositionDbHelper(context, 1, dbName);
        this.label = dbName;
        this.direction = direction;
    }

    public boolean hasSymbol(String symbolID)
    {
        this.database = this.helper.getReadableDatabase();
        this.database.beginTransaction();
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
        }
        String sqlString = "select * from " + this.tableName + " where symbol=?";
        Cursor cursor = this.database.rawQuery(sqlString, new String[]
                {
                        String.valueOf(symbolID)
                });
        boolean bool1;
        // The result is true as soon as one row matches, so duplicate rows for a symbol still give
        // true; both paths end the read transaction and close the database and the cursor.
        if ((cursor == null) || (cursor.getCount() <= 0))
        {
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
            this.database.close();
            this.database = null;
            cursor.close();
            bool1 = false;
            return bool1;
        }
        this.database.setTransactionSuccessful();
        this.database.endTransaction();
        this.database.close();
        this.database = null;
        cursor.close();
        return true;
    }

    public void updatePosition(String symbolID, int unrealizedVolume, double unrealizedCost, int realizedVolume, double realizedCost, double realizedSellPrice) {
        this.database = this.helper.getWritableDatabase();
        this.database.beginTransaction();
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
        }
        // Replaces the five totals on every row whose symbol matches; a symbol with no row is not
        // inserted, and the update changes nothing.
        ContentValues cv = new ContentValues();
        cv.put("unrealizedVolume", Integer.valueOf(unrealizedVolume));
        cv.put("unrealizedCost", Double.valueOf(unrealizedCost));
        cv.put("realizedVolume", Integer.valueOf(realizedVolume));
        cv.put("realizedCost", Double.valueOf(realizedCost));
        cv.put("realizedSellPrice", Double.valueOf(realizedSellPrice));
        this.database.update(this.tableName, cv, "symbol=?", new String[]
                { symbolID });
        // Only the commit is guarded: a locked database or an ended transaction is printed and
        // swallowed, which can leave the field still set.
        try
        {
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
            this.database.close();
            this.database = null;
        }
        catch (SQLiteDatabaseLockedException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    public List loadAll()
    {
        int n = 0;
        List tradeList = new ArrayList();

        this.database = this.helper.getReadableDatabase();
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
        }
        // Holds the symbols already turned into Position objects, so a symbol with several rows
        // yields only its first row: rows A, B, A give positions A and B.
        List list = new ArrayList();

        Cursor cursor = this.database.query(this.tableName, null, null, null, null, null, null);
        if ((null != cursor) && (cursor.getCount() > 0) && (cursor.moveToFirst()))
        {
            for (int i = 0; i < cursor.getCount(); i++)
            {
                Position pos = new Position();
                if (list.contains(cursor.getString(cursor.getColumnIndex("symbol"))))
                {
                    // Without advancing here, the following iterations would keep reading this
                    // duplicate row and miss the rows after it.
                    if (i + 1 < cursor.getCount())
                        cursor.moveToNext();
                }
                else
                {
                    pos.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
                    list.add(cursor.getString(cursor.getColumnIndex("symbol")));
                    pos.setUnrealizedVolume(cursor.getInt(cursor.getColumnIndex("unrealizedVolume")));
                    pos.setUnrealizedCost(cursor.getDouble(cursor.getColumnIndex("unrealizedCost")));
                    pos.setRealizedVolume(cursor.getInt(cursor.getColumnIndex("realizedVolume")));
                    pos.setRealizedCost(cursor.getDouble(cursor.getColumnIndex("realizedCost")));
                    pos.setRealizedSellPrice(cursor.getDouble(cursor.getColumnIndex("realizedSellPrice")));
                    tradeList.add(n, pos);
                    n++;

                    cursor.moveToNext();
                }
            }
        }

        // No rows gives an empty list; the read runs without a transaction.
        if (cursor != null)
            cursor.close();
        this.database.close();
        this.database = null;
        Log.d("test", "getlist()  -- query successfully");

        return tradeList;
    }

    public void deleteWhere(String table, String args)
    {
        // table is the table name and args is the raw where clause with no bind values; a null
        // args deletes every row. The database is not closed here.
        this.helper.getWritableDatabase().delete(table, args, null);
    }

    public void insertPosition(String symbolID, int unrealizedVolume, double unrealizedCost, int realizedVolume, double realizedCost, double realizedSellPrice)
    {
        // Needs beginWrite first: this.database is null after any other method, so calling this
        // alone throws NullPointerException. Nothing checks for an existing row, so a repeated
        // insert adds a duplicate that loadAll ignores.
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
        }
        ContentValues cv = new ContentValues();
        cv.put("symbol", symbolID);
        cv.put("unrealizedVolume", Integer.valueOf(unrealizedVolume));
        cv.put("unrealizedCost", Double.valueOf(unrealizedCost));
        cv.put("realizedVolume", Integer.valueOf(realizedVolume));
        cv.put("realizedCost", Double.valueOf(realizedCost));
        cv.put("realizedSellPrice", Double.valueOf(realizedSellPrice));
        this.database.insert(this.tableName, null, cv);
    }

    public void removeTrade(String symbolID)
    {
        this.database = this.helper.getWritableDatabase();
        // Deletes every row of the symbol in the direction's table; for any other direction
        // nothing is deleted, but the success line is still logged.
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                this.database.delete(this.tableName, "symbol=?", new String[]
                        {
                                String.valueOf(symbolID)
                        });
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
                this.database.delete(this.tableName, "symbol=?", new String[]
                        {
                                String.valueOf(symbolID)
                        });
                break;
        }
        this.database.close();
        this.database = null;

        Log.d("test", this.label + " removeTrade(String symbolID)  success!!");
    }

    public double getCost(String symbolID)
    {
        this.database = this.helper.getReadableDatabase();
        switch (this.direction)
        {
            case 0:
                this.tableName = "stockmanageSUM_long";
                break;
            case 1:
                this.tableName = "stockmanageSUM_short";
        }
        String[] primaryKeyParams = new String[1];
        primaryKeyParams[0] = symbolID;
        Cursor cursor = this.database.query(this.tableName, null, " symbol=?", primaryKeyParams, null, null, null);

        // Stays 0 when there is no row, when the first row's unrealized volume or cost is 0, or
        // when the formatted cost text fails to parse.
        double cost = 0.0D;
        if (cursor != null)
        {
            int vol = 0;
            if (cursor.moveToFirst())
                vol = cursor.getInt(cursor.getColumnIndex("unrealizedVolume"));
            if (vol == 0)
                cost = 0.0D;
            else
            {
                String cost_text = cursor.getString(cursor.getColumnIndex("unrealizedCost"));
                if (Double.valueOf(cost_text).doubleValue() == 0.0D)
                    cost = 0.0D;
                else
                    try
                    {
                        // The stored cost passes through PriceFormatter.formatPrice for this
                        // symbol and the text is parsed back, so the result carries whatever
                        // rounding that formatter applies.
                        String price_text = PriceFormatter.formatPrice(symbolID, Double.valueOf(cost_text).doubleValue());
                        cost = Double.parseDouble(price_text);
                    }
                    catch (NumberFormatException localNumberFormatException)
                    {
                    }
            }
        }

        if (cursor != null)
            cursor.close();
        if (this.database != null)
            this.database.close();
        this.database = null;
        Log.d("test", "query  getActionListCost(String symbolID)  successfully!");

        return cost;
    }

    public void beginWrite()
    {
        // Must be paired with commitWrite on the same instance; any method called in between
        // replaces or closes this.database.
        this.database = this.helper.getWritableDatabase();
        this.database.beginTransaction();
    }

    public void commitWrite()
    {
        // Only SQLiteDatabaseLockedException and IllegalStateException are caught and printed;
        // without a prior beginWrite the null database throws NullPointerException, which
        // propagates.
        try
        {
            this.database.setTransactionSuccessful();
            this.database.endTransaction();
            this.database.close();
            this.database = null;
        }
        catch (SQLiteDatabaseLockedException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The unrealized volume held of the symbol; 0 when it has no row.
     */
    public int getQuantity(String symbolID)
    {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // Any direction other than 1 reads the long table, and only the first matching row counts;
        // this method uses a local database handle rather than the shared field.
        Cursor cursor = db.query(this.direction == 1 ? "stockmanageSUM_short" : "stockmanageSUM_long",
                new String[] { "unrealizedVolume" }, "symbol=?", new String[] { symbolID }, null, null, null);
        int volume = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        db.close();
        return volume;
    }

    public void close()
    {
        // Closing the helper closes any database it still has open.
        if (this.helper != null)
            this.helper.close();
    }
}
