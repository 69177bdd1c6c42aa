/*
 * Base for tables that keep one blob row per stock. loadRow reads the first row's short key and
 * blob and passes the blob to readFields; when there is no row, it zeroes the key and calls reset.
 * parse asks readEntry for an entry and replaces a row in the chosen table with it.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDiskIOException;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

abstract class TableBase extends CachedDataLoader
{
    /**
     * Read as a signed short: getMaxSize returns it sign-extended while getDate masks it, so a
     * stored -1 gives -1 and 65535 respectively.
     */
    private short version;

    TableBase()
    {
    }

    abstract void reset();

    abstract void readFields(BitReader bitreader);

    @Override
    public int getMaxSize()
    {
        return version;
    }

    abstract TableEntry readEntry(BitReader bitreader, StockEntry stockentry);

    /** The table's date: the 16-bit key stored with its row (0 when none is stored). */
    public int getDate()
    {
        return version & 0xffff;
    }

    @Override
    void loadRow(Cursor cursor)
    {
        if (cursor.moveToFirst())
        {
            version = cursor.getShort(0);
            byte blob[] = cursor.getBlob(1);
            readFields(new BitReader(blob));
        } else
        {
            version = 0;
            reset();
        }
    }

    @Override
    CachedDataLoader parse(BitReader bitreader, TableLoader tableloader, StockEntry stockentry)
    {
        CachedDataLoader threemain = null;
        TableEntry tableEntry = readEntry(bitreader, stockentry);
        // A null entry means there is nothing to store, so the method returns null without
        // touching the database.
        if (tableEntry == null) {
            threemain = null;
        }
        else {
            try {
                // A RoutedTableEntry sends the write to its target's table; any other entry goes to this
                // table.
                if (tableEntry instanceof RoutedTableEntry)
                    threemain = ((RoutedTableEntry) tableEntry).target;
                else
                    threemain = this;

                // The insert helper is created, used and released under the shared lock. Column 1
                // is bound to 0, and prepareForReplace makes the insert replace a conflicting row.
                synchronized (TableLoader.LOCK) {
                    DatabaseUtils.InsertHelper helper = tableloader.createInsertHelper(threemain.getTableName());
                    helper.prepareForReplace();
                    helper.bind(1, 0);
                    helper.bind(2, tableEntry.type);
                    helper.bind(3, tableEntry.data);
                    helper.execute();
                    tableloader.release(helper);
                }

            } catch (SQLiteDiskIOException e) {
                // A disk I/O failure is logged and swallowed, and the chosen loader is still
                // returned.
                Log.e("SQLiteDiskIOException", "SQLiteDiskIOException_Bug#11535");
            }
        }

        return threemain;
    }
}
