/*
 * Shared logic for the weekly and monthly three-main tables. Rows of five doubles become
 * FiveDoubleRecord objects. The response's first byte chooses whether BarSeries.threeMainWeek or
 * threeMainMonth stores them, whichever instance is doing the parsing.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

abstract class ThreeMainBase extends FinanceTable
{
    /**
     * Steps over the same five doubles that createRecord reads; one instance is shared by all.
     */
    private static final QuoteListener skipper = new ThreeMainSkipper();

    abstract char getPeriodCode();

    public List getRecords()
    {
        return items;
    }

    @Override
    boolean usesCache()
    {
        // True only for the weekly subclass.
        return this instanceof ThreeMainWeek;
    }

    @Override
    int getPeriod()
    {
        return 35;
    }

    @Override
    TableRecord createRecord(BitReader reader)
    {
        FiveDoubleRecord record = new FiveDoubleRecord();
        record.value1 = reader.readDouble();
        record.value2 = reader.readDouble();
        record.value3 = reader.readDouble();
        record.value4 = reader.readDouble();
        record.value5 = reader.readDouble();
        return record;
    }

    @Override
    CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock)
    {
        CachedDataLoader ref = null;
        // Any other byte returns null and writes nothing.
        switch (reader.readBits(8))
        {
        case 0x57: // 'W'
            ref = BarSeries.threeMainWeek.writeRecordsDefault(reader, loader, skipper);
            break;
        case 0x4D: // 'M'
            ref = BarSeries.threeMainMonth.writeRecordsDefault(reader, loader, skipper);
            break;
        }
        return ref;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int marketFlag)
    {
        // Same request layout as the margin-trade tables: price, period character, then 16-bit
        // request and cached counts.
        writer.writeBits(32, stock.getLastPrice().intValue());
        writer.writeBits(8, getPeriodCode());
        writer.writeBits(16, toRequestCount(marketFlag));
        writer.writeBits(16, getCachedCount(stock));
        return true;
    }
}
