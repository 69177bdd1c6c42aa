/*
 * Base for loaders that fetch one kind of per-stock data from the server and cache its rows in
 * local tables. Construction registers a ResponseHandler for the loader's packet type and period
 * when usesCache is true, and each instance owns a LoadCallback that writes its requests. load
 * fills the loader from a table for one BarSeries and records that series as currentOwner, so a
 * repeated load for the same series is skipped until releaseOwner or a response clears the owner.
 * getLastIndex decides how far the next request reaches, and the static helpers read
 * length-prefixed fields and step packed dates.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.ui.util.ErrorReporter;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;

abstract class CachedDataLoader {
    /**
     * FuturesTradeSkipper reads sizeKey as the bit position where a record starts and padBytes as
     * the record length in bytes; both are static, so every loader sees the same values.
     */
    static int sizeKey;
    static int padBytes;
    /**
     * Passed to RequestSender in sendRequest; it calls back into this loader's getLastIndex and
     * encode to build the packet.
     */
    private final RequestWriter callback = new LoadCallback(this);
    /**
     * Series whose rows are currently loaded into this loader; null means nothing is loaded, which
     * forces the next load to query again.
     */
    BarSeries currentOwner;
    /**
     * String literals are interned, so every loader that keeps this default shares one monitor;
     * load and ResponseHandler both synchronize on it.
     */
    String lockObject = "lock";

    /**
     * Calls overridable methods while the base constructor runs, so subclass overrides of
     * usesCache, getRequestType and getPeriod must not rely on the subclass's own instance fields,
     * which are not yet assigned.
     */
    CachedDataLoader() {
        if (usesCache())
            CallbackRegistry.register(getRequestType(), getPeriod(),
                                      new ResponseHandler(this));
    }

    boolean usesCache() {
        return true;
    }

    PacketType getRequestType() {
        return PacketType.TA;
    }

    Collection getTableNames() {
        return Collections.singleton(getTableName());
    }

    boolean isOwner(BarSeries series) {
        return currentOwner == series;
    }

    /**
     * Clears ownership only when the given series is the owner, so releasing a stale series leaves
     * the current one loaded.
     */
    void releaseOwner(BarSeries series) {
        if (currentOwner == series)
            currentOwner = null;
    }

    void load(BarSeries series) {
        synchronized (lockObject) {
            // Skips the query when this series is already loaded; identity, not equality, decides
            // this.
            if (this.currentOwner != series) {

                TableLoader table = new TableLoader(BarSeries.database, series,
                                                    isLocal());
                Cursor cursor = table.query(getTableName());
                // No table means currentOwner stays unchanged, so a later call queries again.
                if (cursor == null)
                    return;

                loadRow(cursor);

                cursor.close();
                table.close();

                // Set only after loadRow, so isOwner is true only once the rows are in memory.
                this.currentOwner = series;
            }
        }
    }

    static int getMaxCount(StockEntry stockEntry) {
        int interval = stockEntry.history.getDate();
        // A zero count from the quote falls back to the fixed cap 65439.
        return interval == 0 ? 65439 : interval;
    }

    static String readString(BaseBitReader in) {
        // Reads a 16-bit length and passes it to readUtf8 for the string that follows.
        return in.readUtf8(in.readBits(16));
    }

    static void skipBits(BaseBitReader in) {
        // Reads a 16-bit length and skips that many bytes without decoding them.
        in.skipBytes(in.readBits(16));
    }

    /**
     * Uses the in-memory size when this series is loaded, otherwise the first column of the last
     * stored row read as an unsigned short, e.g. a stored -2 becomes 65534. Zero (no rows, no
     * table or a disk error) becomes 33. When the quote's count is nonzero and lastIndex has
     * reached it, e.g. count 120 and lastIndex 120, the result is Integer.MAX_VALUE, which makes
     * LoadCallback write no request.
     */
    int getLastIndex(StockEntry stockEntry) {
        int lastIndex = 0;
        BarSeries item = stockEntry.detail;
        if (isOwner(item))
            lastIndex = getMaxSize();
        else {

            try {
                TableLoader table = new TableLoader(BarSeries.database, item,
                                                    isLocal());
                Cursor cursor = table.queryLast(getTableName());
                if (cursor != null) {
                    if (cursor.moveToLast()) {
                        lastIndex = cursor.getShort(0) & 0xFFFF;
                    }
                    cursor.close();
                }
                table.close();
            } catch (SQLiteDiskIOException e) {
                new ErrorReporter().report(e);
            }
        }

        if (lastIndex == 0)
            lastIndex = 33;
        else {
            int maxCount = stockEntry.history.getDate();
            if (maxCount != 0 && lastIndex >= maxCount)
                lastIndex = 2147483647;
        }
        return lastIndex;
    }

    /** Sends this loader's query for the stock, or serves it from the queue of local loads. */
    void sendRequest(StockEntry stockEntry) {
        // The queued local load here does not end the method; the request logic below still runs.
        if (isLocal()) {
            if (isRemote()) {
                if (!Quadetec.isFreeEdition())
                    BarSeries.queueLoad(stockEntry.detail, getTableName(), this);
            }
        }

        // With a slot on the Taiwan market the request is sent only when tryQueueLoad declines the
        // load; in every other case it is sent directly.
        if (getSlot() != -1 && Quadetec.isTaiwanMarket()) {
            if (!BarSeries.tryQueueLoad(stockEntry.detail, getTableName(), this)) {
                RequestSender.sendRequestDefault(callback,
                        new Object[] { stockEntry });
            }
        } else {
            RequestSender.sendRequestDefault(callback, new Object[] {
                    stockEntry
                    });
        }
    }

    static int addDays(int currentDate, int days) {
        return addPackedDate(currentDate, Calendar.DATE, days);
    }

    /** The day after a stored date; the date may come from a signed 16-bit column. */
    static int addYear(int date) {
        return nextDay(date & 0xffff);
    }

    static int nextDay(int currentDate) {
        return addDays(currentDate, 1);
    }

    // packed date: years since 1960 from bit 9 up, month in bits 5-8, day in bits 0-4
    static int addPackedDate(int packedDate, int field, int value) {
        int baseYear = 1960;
        Calendar c = new GregorianCalendar(baseYear + (packedDate >> 9),
                                           (packedDate >> 5 & 0x000F) - 1,
                                           packedDate & 0x001F);
        c.add(field, value);
        // Shift binds looser than minus and plus, so the year offset and month are computed before
        // shifting.
        return (c.get(Calendar.YEAR) - baseYear << 9) |
            (c.get(Calendar.MONTH) + 1 << 5) | c.get(Calendar.DATE);
    }

    /**
     * Writes parsed records through the table and returns the loader whose data changed, or null;
     * ResponseHandler calls this under lockObject.
     */
    abstract CachedDataLoader parse(BitReader reader, TableLoader table,
                                    StockEntry stockEntry);

    /**
     * Writes the request body after the header; returning false leaves the header unfilled.
     */
    abstract boolean encode(BitWriter writer, StockEntry stockEntry, int index);

    abstract int getPeriod();

    abstract int getMaxSize();

    abstract DataType getType();

    abstract String getTableName();

    abstract int getSlot();

    abstract boolean isLocal();

    abstract boolean isRemote();

    abstract void loadRow(Cursor cursor);
}
