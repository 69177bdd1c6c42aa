/*
 * Reads event-date rows for the older tables. readEntry takes a category byte and routes it to the
 * matching BarSeries table's readRow, which reads a 16-bit row id and, when the id is non-zero,
 * reads the row's data block through an ExRightsReader. readFields fills eight 16-bit fields that
 * reset zeroes and the getters return, and encode writes the price, the type code and a 16-bit
 * code.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * 建表 除权日
 */
public abstract class ExRightsBase extends TableBase
{
    /**
     * These eight fields are set only by readFields and reset; each 16-bit value is cast to short,
     * so 0xFFFF comes back from its getter as -1.
     */
    private short version;
    private short flags;

    private short count;

    private short offset;
    private short length;

    private short priority;
    private short reserved;
    private short checksum;

    private final QuoteListener reader = new ExRightsReader(this);

    public int getRecordDate()
    {
        return version;
    }

    public int getLastTransferDate()
    {
        return flags;
    }

    public int getStopDate()
    {
        return count;
    }

    public int getStopStartDate()
    {
        return offset;
    }

    public int getStopEndDate()
    {
        return length;
    }

    public int getFinanceDate()
    {
        return priority;
    }

    public int getNoSalaryStartDate()
    {
        return reserved;
    }

    public int getNoSalaryEndDate()
    {
        return checksum;
    }

    /**
     * Does nothing here; ExRightsReader calls it after skipping the fixed part, so a subclass can
     * consume trailing data.
     */
    void readExtra(BitReader reader)
    {
    }

    @Override
    boolean usesCache()
    {
        return this instanceof ExDividend;
    }

    @Override
    int getPeriod()
    {
        return 21;
    }

    @Override
    void reset()
    {
        version = 0;
        flags = 0;

        count = 0;
        offset = 0;
        length = 0;

        priority = 0;
        reserved = 0;
        checksum = 0;
    }

    @Override
    void readFields(BitReader reader)
    {
        version = (short) reader.readBits(16);
        flags = (short) reader.readBits(16);

        count = (short) reader.readBits(16);
        offset = (short) reader.readBits(16);
        length = (short) reader.readBits(16);

        priority = (short) reader.readBits(16);
        reserved = (short) reader.readBits(16);
        checksum = (short) reader.readBits(16);
    }

    @Override
    TableEntry readEntry(BitReader reader, StockEntry stock)
    {
        TableEntry entry = null;

        // Only categories 1 to 4 are known and any other returns null; the row is read by the
        // routed table, not by this one.
        switch (reader.readBits(8))
        {
            case 1:
                entry = BarSeries.meetingDates.readRow(reader);
                break;
            case 2:
                entry = BarSeries.exRightDates.readRow(reader);
                break;
            case 3:
                entry = BarSeries.exDividendDates.readRow(reader);
                break;
            case 4:
                entry = BarSeries.capitalIncrement.readRow(reader);
                break;
        }

        return entry;
    }

    RoutedTableEntry readRow(BitReader reader)
    {
        RoutedTableEntry row = new RoutedTableEntry();

        row.type = reader.readBits(16);

        // A row id of 0 yields null and no data block is read, so the stream stays just after the
        // id.
        if (row.type == 0)
        {
            row = null;
        }
        else
        {
            row.data = reader.readBlock(this.reader);
            row.target = this;
        }

        return row;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int code)
    {
        writer.writeBits(32, stock.getLastPrice().intValue());
        writer.writeBits(8, getTypeCode());
        writer.writeBits(16, code);

        return true;
    }

    abstract int getTypeCode();
}
