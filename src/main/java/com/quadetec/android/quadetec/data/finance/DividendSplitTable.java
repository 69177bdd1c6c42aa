/*
 * Handles dividend and split data kept in three BarSeries tables: cash dividend, dividend split
 * and stock split. parse picks the target table from a one-byte code and writes its records,
 * skipping one float per record with a shared SkipFieldReader. The StockDividend subclass speaks
 * for all three tables: its last index is the largest of the three, and releasing its owner
 * releases the other two as well.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 建表 股利股息表
 */
abstract class DividendSplitTable extends FinanceTable
{
    private static final QuoteListener skipReader = new SkipFieldReader();

    public List getList() {
        return items;
    }

    @Override
    boolean usesCache() {
        return this instanceof StockDividend;
    }

    @Override
    DataType getType()
    {
        return DataType.DIVIDEND_SPLIT;
    }

    @Override
    int getPeriod()
    {
        return 18;
    }

    /**
     * Each record holds one float read straight from the stream.
     */
    @Override
    TableRecord createRecord(BitReader reader)
    {
        final TradePriceInfo entry = new TradePriceInfo();
        entry.value = reader.readFloat();
        return entry;
    }

    @Override
    CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock)
    {
        CachedDataLoader result = null;
        // Codes other than 'C', 'K' and 'S' return null once the byte has been consumed.
        switch (reader.readBits(8))
        {
            case 'C':
                result = BarSeries.cashDividend.writeRecordsDefault(reader, loader,
                        skipReader);

                // The listener is notified only after cash dividend rows have been written, and
                // only when one is set.
                if(BarSeries.dividendListener != null){
                	BarSeries.dividendListener.onUpdate();
                }
                break;
            case 'K':
                result = BarSeries.dividendSplit.writeRecordsDefault(reader, loader,
                        skipReader);
                break;
            case 'S':
                result = BarSeries.stockSplit.writeRecordsDefault(reader, loader,
                        skipReader);
                break;
        }

        return result;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int code)
    {
        writer.writeBits(32, stock.getLastPrice().intValue());
        writer.writeBits(8, 0);

        // Code 0x21 sends getRecordLength()/4 with integer division, so 10 becomes 2; any other
        // code is sent as a 16-bit value.
        switch (code)
        {
            case 0x21:// 33
            	writer.writeBits(8, 1);
                writer.writeBits(8, getRecordLength() / 4);
                break;
            default:
            	// Compares in steps of 32: code 64 and a max count of 70 both give 2, so false is
            	// returned, with the price and the zero byte already written.
            	if(code >> 5 >= getMaxCount(stock) >> 5)
            		return false;
            	
                writer.writeBits(8, 0);
                writer.writeBits(16, code);
                break;
        }
        return true;
    }

    @Override
    int getLastIndex(StockEntry stock)
    {
        int index = super.getLastIndex(stock);
        // Example: indexes of 5, 9 and 7 give 9.
        if (this instanceof StockDividend)
            index = Collections.max(Arrays.asList(index, BarSeries.cashDividend.getLastIndex(stock),
                                                  BarSeries.stockSplit.getLastIndex(stock)));
        return index;
    }

    @Override
    void releaseOwner(BarSeries owner)
    {
        super.releaseOwner(owner);
        if (this instanceof StockDividend)
        {
            BarSeries.cashDividend.releaseOwner(owner);
            BarSeries.stockSplit.releaseOwner(owner);
        }
    }

    @Override
    Collection getTableNames()
    {
        return Arrays.asList(BarSeries.dividendSplit.getTableName(), BarSeries.cashDividend.getTableName(),
                             BarSeries.stockSplit.getTableName());
    }
}
