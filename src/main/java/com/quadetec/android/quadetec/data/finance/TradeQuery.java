/*
 * Base for the foreign, fund and broker trade queries over historic records. Each record is three
 * floats: buy, sell and net. parse reads a type byte and hands the stream to the matching
 * BarSeries instance. encode writes the last price, the trade type and a time header built with
 * record length 260.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

abstract class TradeQuery extends HistoricRecordSet {
    private static final QuoteListener skipper;

    abstract int getTradeType();

    public List getItems() {
        return items;
    }

    /**
     * True only for TradeForeign instances.
     */
    public boolean usesCache() {
        boolean isTradeForeign;

        isTradeForeign = this instanceof TradeForeign;
        return isTradeForeign;
    }

    int getPeriod() {
        return 6;
    }

    int getRecordLength() {
        return 260;
    }

    /**
     * Reads the floats in buy, sell, net order; TradeRecordSkipper steps over the same three.
     */
    HistoricEntry createRecord(BitReader bitReader) {
        DailyRecord historicItem;

        historicItem = new DailyRecord();

        historicItem.buy = bitReader.readFloat();
        historicItem.sell = bitReader.readFloat();
        historicItem.net = bitReader.readFloat();

        return historicItem;
    }

    /**
     * Type bytes 1, 2 and 3 match getTradeType of TradeForeign, TradeFund and TradeBroker, and any
     * other byte yields null. Whichever instance is chosen, the shared skipper is passed along.
     */
    CachedDataLoader parse(BitReader bitReader, TableLoader tableLoader, StockEntry stockEntry) {
        CachedDataLoader cachedDataLoader;

        switch (bitReader.readBits(8)) {
            case 1:
                cachedDataLoader = BarSeries.tradeForeign.writeRecordsDefault(bitReader, tableLoader, skipper);
                break;
            case 2:
                cachedDataLoader = BarSeries.tradeFund.writeRecordsDefault(bitReader, tableLoader, skipper);
                break;
            case 3:
                cachedDataLoader = BarSeries.tradeBroker.writeRecordsDefault(bitReader, tableLoader, skipper);
                break;
            default:
                cachedDataLoader = null;
                break;
        }
        return cachedDataLoader;
    }

    /**
     * Always returns true, unlike TradeHistory.encode, which returns false when the history date
     * is 0.
     */
    boolean encode(BitWriter bitWriter, StockEntry stockEntry, int i) {
        bitWriter.writeBits(32, stockEntry.getLastPrice().intValue());
        bitWriter.writeBits(8, getTradeType());
        writeTimeHeader(bitWriter, stockEntry, i, getRecordLength());

        return true;
    }

    static {
        skipper = new TradeRecordSkipper();
    }
}
