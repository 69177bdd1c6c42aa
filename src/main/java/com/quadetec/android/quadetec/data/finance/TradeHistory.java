/*
 * Base for trade history tables keyed by a kind code and a period, with table names of the form
 * trades_<kind>_<period>. Subclasses supply the kind, the period codes and the list of periods. It
 * loads cached rows for a BarSeries and decodes start and end offsets plus float pairs from the
 * bit stream. It also routes incoming events to the one-day or accumulated instance and encodes
 * the request for the selected period. On the Lpcb source, offsets, types and dates are shifted by
 * 20480 (0x5000) between wire and stored values.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class TradeHistory extends TableBase {
    /**
     * Shared TradeHistorySkipper handed to readBlock in readEvent.
     */
    private static final QuoteListener skipper;
    private short end;
    private List entries;
    /**
     * dayOffset is the selected period; trades records the period whose table was last loaded, and
     * isLoaded compares the two.
     */
    Object dayOffset;
    private short start;
    private Object trades;

    abstract int getPeriodCode(Object obj);

    abstract int getKindCode();

    abstract Object[] getPeriods();

    public TradeHistory() {
        entries = Collections.emptyList();
    }

    /**
     * Reports cache use only for OneDayTrades instances.
     */
    public boolean usesCache() {
        boolean isOneDayTrades;

        isOneDayTrades = this instanceof OneDayTrades;
        return isOneDayTrades;
    }

    /**
     * The Lpcb source selects bSecurities, the other source Securities.
     */
    PacketType getRequestType() {
        PacketType securities;

        if (Quadetec.isLpcbSource()) {
            securities = PacketType.bSecurities;
        } else {
            securities = PacketType.Securities;
        }
        return securities;
    }

    int getPeriod() {
        return 11;
    }

    public List getEntries() {
        return entries;
    }

    public int getStartOffset() {
        return start;
    }

    public int getEndOffset() {
        return end;
    }

    void reset() {
        entries = Collections.emptyList();
        start = 0;
        end = 0;
    }

    void load(BarSeries barSeries, Object obj) {
        // Reloads only when the owner or period differs from the last successful load.
        if (currentOwner != barSeries || trades != obj) {
            TableLoader tableLoader;
            Cursor executeQuery;

            synchronized (lockObject) {
                tableLoader = new TableLoader(BarSeries.database, barSeries, isLocal());
                executeQuery = tableLoader.query(tableNameFor(obj));

                // currentOwner and trades are updated only when the query returned a cursor, so a
                // failed query is tried again on the next call.
                if (executeQuery != null) {
                    loadRow(executeQuery);
                    executeQuery.close();

                    tableLoader.close();

                    this.currentOwner = barSeries;
                    trades = obj;
                }
            }
        }
    }

    /**
     * Reads two 16-bit offsets and a 16-bit count of FloatPair entries; entries is replaced by a
     * fixed-size list over the new array.
     */
    void readFields(BitReader bitReader) {
        FloatPair[] floatPairArr;
        int i;

        if (Quadetec.isLpcbSource()) {
            start = (short) bitReader.readBits(16);
            end = (short) bitReader.readBits(16);

            // A nonzero offset gets 20480 added, e.g. 5 becomes 20485, while 0 stays 0; the sum is
            // narrowed back to short, so results above 32767 wrap to negative values.
            if (start != 0)
                start += 20480;
            if (end != 0)
                end += 20480;

        } else {
            start = (short) bitReader.readBits(16);
            end = (short) bitReader.readBits(16);
        }

        // A count of 0 leaves entries as an empty list.
        floatPairArr = new FloatPair[bitReader.readBits(16)];
        for (i = 0; i < floatPairArr.length; i++) {
            floatPairArr[i] = new FloatPair(bitReader);
        }

        entries = Arrays.asList(floatPairArr);
    }

    /**
     * For example, kind 2 with period code 5 gives trades_2_5.
     */
    private String tableNameFor(Object obj) {
        return new StringBuffer().append("trades_").append(getKindCode()).append("_").append(getPeriodCode(obj)).toString();
    }

    String getTableName() {
        return tableNameFor(dayOffset);
    }

    /**
     * Lists one table name per period from getPeriods, in the same order.
     */
    Collection getTableNames() {
        List arrayList;
        Object[] trades;
        int i = 0;

        arrayList = new ArrayList();
        trades = getPeriods();

        while (i < trades.length) {
            arrayList.add(tableNameFor(trades[i]));
            i++;
        }

        return arrayList;
    }

    boolean isLoaded(BarSeries barSeries) {
        boolean z;
        if (currentOwner == barSeries && trades == dayOffset) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * A leading byte picks the target: 0 routes to BarSeries.oneDayTrades, 1 to
     * BarSeries.accumulatedTrades, and any other value yields null with nothing more read.
     */
    TableEntry readEntry(BitReader bitReader, StockEntry stockEntry) {
        RoutedTableEntry indexedPayload;

        switch (bitReader.readBits(8)) {
            case 0:
                indexedPayload = BarSeries.oneDayTrades.readEvent(bitReader);
                break;
            case 1:
                indexedPayload = BarSeries.accumulatedTrades.readEvent(bitReader);
                break;
            default:
                indexedPayload = null;
                break;
        }

        return indexedPayload;
    }

    RoutedTableEntry readEvent(BitReader bitReader) {
        RoutedTableEntry tradeHistEvent;

        // The period byte is read only when a period is selected; a non-matching byte returns null
        // after consuming it.
        if (dayOffset != null && bitReader.readBits(8) == getPeriodCode(dayOffset)) {
            tradeHistEvent = new RoutedTableEntry();
            if (Quadetec.isLpcbSource()) {
                // Lpcb types are shifted up by 0x5000, then forced to 0 for DayOffset.TODAY.
                tradeHistEvent.type = bitReader.readBits(16) + 0x5000;
                if (dayOffset == DayOffset.TODAY) {
                    tradeHistEvent.type = 0;
                }
            } else {
                tradeHistEvent.type = bitReader.readBits(16);
            }
            tradeHistEvent.data = bitReader.readBlock(skipper);
            tradeHistEvent.target = this;
        } else {
            tradeHistEvent = null;
        }

        return tradeHistEvent;
    }

    /**
     * Writes the request for the selected period; it returns false with nothing written when the
     * stock's history date is 0.
     */
    boolean encode(BitWriter bitWriter, StockEntry stockEntry, int i) {
        boolean result;
        int val;

        val = stockEntry.history.getDate();
        if (val == 0) {
            result = false;
        } else {
            // The Lpcb source identifies the stock by an exchange:code string, the other source by
            // the last price as a 32-bit int.
            if (Quadetec.isLpcbSource()) {
                bitWriter.writeString(new StringBuilder(
                        String.valueOf(stockEntry.getExchange())).append(":")
                        .append(stockEntry.getCode()).toString());
            } else {
                bitWriter.writeBits(32, stockEntry.getLastPrice().intValue());
            }

            bitWriter.writeBits(8, getKindCode());


            bitWriter.writeBits(8, getPeriodCode(this.dayOffset));

            // The date is shifted down by 20480 before writing, the opposite of the shift
            // readFields applies to offsets.
            if (Quadetec.isLpcbSource()) {
                val -= 20480;
                bitWriter.writeBits(16, val);
            } else {
                bitWriter.writeBits(16, val);
            }

            result = true;
        }

        return result;
    }

    static {
        skipper = new TradeHistorySkipper();
    }
}
