/*
 * Keeps futures open-interest values in three tables, one each for daily, weekly and monthly
 * periods, rather than the single table of other loaders. It stays off the request path: usesCache
 * is false, parse and encode do nothing, and getLastIndex returns Integer.MAX_VALUE so
 * LoadCallback writes no request. loadInterval reads the table for a series and period and appends
 * the live open interest when the quote is ahead of the stored rows. saveInterval writes rows and
 * drops ownership so the next loadInterval rereads them.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.tick.FutureData;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class InterestData extends HistoricRecordSet {
    /**
     * Paired with currentOwner: loaded rows are reused only when both the series and the period
     * match.
     */
    private Period period;

    InterestData() {
    }

    public List getItems() {
        return items;
    }

    @Override
    int getSlot() {
        return -1;
    }

    @Override
    boolean usesCache() {
        return false;
    }

    @Override
    DataType getType() {
        return DataType.FUTURE_INTEREST;
    }

    @Override
    boolean isLocal() {
        return true;
    }

    @Override
    boolean isRemote() {
        return true;
    }

    @Override
    int getPeriod() {
        return 0;
    }

    @Override
    String getTableName() {
        return null;
    }

    @Override
    int getLastIndex(StockEntry stockEntry) {
        // Integer.MAX_VALUE is the value LoadCallback treats as "send nothing".
        return 2147483647;
    }

    @Override
    Collection getTableNames() {
        // Names the three per-period tables; getTableName returns null, so code that needs table
        // names must use this list.
        return Arrays.asList(new String[] {
                             intervalName(Period.DAILY),
                             intervalName(Period.WEEKLY),
                             intervalName(Period.MONTHLY)
        });
    }

    private String intervalName(Period period) {
        return "interest_" + period.getCode();
    }

    void loadInterval(BarSeries series, Period period) {
        // Reloads when either the series or the period differs from what is loaded; a missing
        // table returns early, so no live value is appended either.
        if (currentOwner != series || this.period != period) {
            TableLoader table = new TableLoader(BarSeries.database, series,
                                                isLocal());

            Cursor cursor = table.query(intervalName(period));
            if (cursor == null) {
                return;
            }
            loadRow(cursor);

            cursor.close();
            table.close();

            this.currentOwner = series;
            this.period = period;
        }

        // append the live value when the quote is ahead of the stored rows
        QuoteData quote = series.stock.history;
        FutureData info = quote.getFutureData();
        int count = quote.getDate();
        // The live entry is added only when a future quote exists and its count exceeds the stored
        // size; the cast keeps only the low 16 bits of that count.
        if (info != null && count > getMaxSize()) {

            TradePriceInfo entry = new TradePriceInfo();
            entry.sequence = (short) count;
            entry.value = info.getOpenInterest();
            items.add(entry);
        }
    }

    /**
     * indices and prices are parallel arrays, so prices must be at least as long as indices; empty
     * indices return before any table is opened.
     */
    void saveInterval(BarSeries series, Period period,
                              short[] indices, float[] prices) {
        int n = indices.length;
        if (n == 0)
            return;

        TableLoader table = new TableLoader(BarSeries.database, series,
                                            isLocal());
        // TableLoader.LOCK is held across every insert and the trim so they run as one step with
        // respect to other holders of that lock.
        synchronized (TableLoader.LOCK) {
            DatabaseUtils.InsertHelper statement = table
                                                   .createInsertHelper(intervalName(period));
            for (int i = 0; i < n; ++i) {

                // Replace mode lets a row whose index already exists be overwritten instead of
                // duplicated; column 1 is the index and column 2 the four-byte float.
                statement.prepareForReplace();
                statement.bind(1, indices[i]);
                statement.bind(2, toBytes(prices[i]));
                statement.execute();
            }

            table.release(statement);
            // Drops rows beyond the period's bar limit after the new rows are in.
            trimOldRows(table, intervalName(period), period.getBarLimit());
        }

        // Clears ownership only for the series and period just written, forcing the next
        // loadInterval to read the new rows.
        if (currentOwner == series && this.period == period)
            currentOwner = null;
    }

    @Override
    HistoricEntry createRecord(BitReader data) {
        TradePriceInfo entry = new TradePriceInfo();
        // The 32 bits are taken as the raw IEEE float bit pattern, the same form toBytes stores.
        entry.value = Float.intBitsToFloat(data.readBits(32));
        return entry;
    }

    @Override
    CachedDataLoader parse(BitReader data, TableLoader table,
                           StockEntry stockEntry) {
        return null;
    }

    @Override
    int getRecordLength() {
        return 0;
    }

    @Override
    boolean encode(BitWriter out, StockEntry stockEntry, int index) {
        return false;
    }

    /**
     * Stores the float's raw bits in four bytes through BitUtil, e.g. 1.0f is written as the bit
     * pattern 0x3F800000.
     */
    private static byte[] toBytes(float value) {
        byte[] buf = new byte[4];
        BitUtil.writeBits(buf, 0, 32, Float.floatToIntBits(value));
        return buf;
    }
}
