/*
 * Shared base of the three futures trade loaders, which differ only in type code, table name and
 * DataType. Each record is four floats read into an AmountSummary; parse reads an 8-bit tag and
 * hands the rest of the packet to the matching BarSeries loader, skipping records through
 * FuturesTradeSkipper, while encode writes the request body. All three share request type and
 * period 33, and only the foreign one registers a handler for that pair.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

abstract class FuturesTradeData extends HistoricRecordSet {
    private static final QuoteListener FUTURES_TRADE_SKIPPER = new FuturesTradeSkipper();

    public List getItems() {
        return items;
    }

    @Override
    boolean usesCache() {
        // Only FuturesTradeForeign registers a ResponseHandler at construction; the other two rely
        // on parse routing by tag.
        return this instanceof FuturesTradeForeign;
    }

    @Override
    int getPeriod() {
        return 33;
    }

    @Override
    HistoricEntry createRecord(BitReader data) {
        AmountSummary info = new AmountSummary();
        info.first = data.readFloat();
        info.second = data.readFloat();
        info.third = data.readFloat();
        info.fourth = data.readFloat();
        return info;
    }

    @Override
    int getRecordLength() {
        return 260;
    }

    @Override
    CachedDataLoader parse(BitReader in, TableLoader table, StockEntry stockEntry) {
        CachedDataLoader result = null;
        // Tags 1, 2 and 3 match the subclasses' getTypeCode; any other tag returns null, which
        // handleResult reports as QUARTERLY_EPS.
        int tag = in.readBits(8);
        switch (tag) {
            case 1:
                result = BarSeries.futuresTradeForeign.writeRecordsAltDefault(
                            in, table, FUTURES_TRADE_SKIPPER);
                break;
            case 2:
                result = BarSeries.futuresTradeFund.writeRecordsAltDefault(in,
                        table, FUTURES_TRADE_SKIPPER);
                break;
            case 3:
                result = BarSeries.futuresTradeBroker
                         .writeRecordsAltDefault(in, table, FUTURES_TRADE_SKIPPER);
                break;
        }
        return result;
    }

    @Override
    boolean encode(BitWriter out, StockEntry stockEntry, int lastCount) {
        // Body layout: the last price as 32 bits, bytes 128 and 0, the type code, then the time
        // header built from lastCount and the 260 record length; it returns true, so a header is
        // filled every time.
        out.writeBits(32, stockEntry.getLastPrice().intValue());
        out.writeBits(8, 128);
        out.writeBits(8, 0);
        out.writeBits(8, getTypeCode());
        writeTimeHeader(out, stockEntry, lastCount, getRecordLength());
        return true;
    }

    abstract int getTypeCode();
}
