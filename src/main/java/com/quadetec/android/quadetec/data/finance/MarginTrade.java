/*
 * Describes the margin table: its type, table name and constants, how one record is read from a
 * response, and how its request is encoded. parse hands the reader to writeRecordsDefault with a
 * shared MarginSkipper, whose seven-float stride matches createRecord. The loaded rows are exposed
 * through getItems.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

public class MarginTrade extends FinanceTable
{
    MarginTrade()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.MARGIN_TRADEING;
    }

    @Override
    String getTableName()
    {
        return "margin";
    }

    @Override
    int getPeriod()
    {
        return 13;
    }

    @Override
    int getRecordLength()
    {
        return 0x104;
    }

    @Override
    int getSlot()
    {
        return -1;
    }

    @Override
    boolean isLocal()
    {
        return false;
    }

    @Override
    boolean isRemote()
    {
        return false;
    }

    /**
     * A single stateless skipper is shared by every instance, since it only consumes reader input.
     */
    private static final QuoteListener skipper = new MarginSkipper();

    @Override
    TableRecord createRecord(BitReader reader)
    {
        // Records are DailyQuote objects, and the seven floats land in value1 to value7 in read
        // order.
        DailyQuote quote = new DailyQuote();
        quote.value1 = reader.readFloat();
        quote.value2 = reader.readFloat();
        quote.value3 = reader.readFloat();
        quote.value4 = reader.readFloat();
        quote.value5 = reader.readFloat();
        quote.value6 = reader.readFloat();
        quote.value7 = reader.readFloat();
        return quote;
    }

    @Override
    CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock)
    {
        return writeRecordsDefault(reader, loader, skipper);
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int marketFlag)
    {
        // The request starts with the stock's last price truncated to a 32-bit int, followed by
        // the time header sized by getRecordLength (0x104, that is 260).
        writer.writeBits(32, stock.getLastPrice().intValue());
        writeTimeHeader(writer, stock, marketFlag, getRecordLength());
        return true;
    }

    public List getItems()
    {
        return items;
    }
}
