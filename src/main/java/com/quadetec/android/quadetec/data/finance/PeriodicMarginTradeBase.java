/*
 * Shared logic for the weekly and monthly margin-trade tables: record layout, response dispatch
 * and request encoding. A response's first byte picks which of the two BarSeries instances stores
 * the rows, so the instance that parses need not be the one written to.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

abstract class PeriodicMarginTradeBase extends FinanceTable
{
    private static final QuoteListener periodSkipper = new PeriodSkipper();

    abstract char getPeriodCode();

    public List getRecords()
    {
        return items;
    }

    @Override
    boolean usesCache()
    {
        // Only the weekly table reports cache use; the monthly one returns false.
        return this instanceof MarginTradeWeek;
    }

    @Override
    int getPeriod()
    {
        return 36;
    }

    @Override
    TableRecord createRecord(BitReader reader)
    {
        MarginTradeRow record = new MarginTradeRow();
        record.value1 = reader.readDouble();
        record.value2 = reader.readDouble();
        record.value3 = reader.readDouble();
        record.value4 = reader.readDouble();
        record.value5 = reader.readDouble();
        record.value6 = reader.readDouble();
        record.value7 = reader.readDouble();
        record.value8 = reader.readDouble();
        return record;
    }

    @Override
    CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock)
    {
        CachedDataLoader ref = null;
        // Any byte other than 'W' or 'M' leaves ref null, and nothing is written.
        switch (reader.readBits(8))
        {
        case 0x57: // 'W'
            ref = BarSeries.marginTradeWeek.writeRecordsDefault(reader, loader, periodSkipper);
            break;
        case 0x4D: // 'M'
            ref = BarSeries.marginTradeMonth.writeRecordsDefault(reader, loader, periodSkipper);
            break;
        }
        return ref;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int marketFlag)
    {
        // The layout is the last price as a 32-bit int, the period character in 8 bits ('W' is
        // 0x57), then 16-bit request and cached counts.
        writer.writeBits(32, stock.getLastPrice().intValue());
        writer.writeBits(8, getPeriodCode());
        writer.writeBits(16, toRequestCount(marketFlag));
        writer.writeBits(16, getCachedCount(stock));
        return true;
    }
}
