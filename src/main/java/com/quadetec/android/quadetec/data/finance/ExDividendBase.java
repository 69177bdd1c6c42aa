/*
 * Reads event-date rows routed by category. readEntry takes a category byte from 1 to 5 and a
 * 16-bit row id, then either clears that category's two tables or hands the row to the category's
 * New table through readRowWithId. Each row's data block is read through an ExDividendReader,
 * which skips the fixed 128-bit part and lets readExtra take any trailing field. readFields fills
 * eight 16-bit fields that reset zeroes and the getters expose, and encode writes the price, the
 * type code and a 16-bit code.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * 建表 除权日
 */
public abstract class ExDividendBase extends TableBase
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

    /**
     * Shared by every readRowWithId call on this table; it calls back into readExtra on this same
     * instance.
     */
    private final QuoteListener reader = new ExDividendReader(this);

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
     * Does nothing here; subclasses that carry a trailing field override it to consume that field.
     */
    void readExtra(BitReader reader)
    {
    }

    @Override
    boolean usesCache()
    {
        return this instanceof ExDividendNew;
    }

    @Override
    PacketType getRequestType()
    {
        return PacketType.bTA;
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

    /**
     * Fills the given row in place and returns it, with target set to the table this method is
     * called on, not the one that read the category byte.
     */
    RoutedTableEntry readRowWithId(BitReader reader, RoutedTableEntry row)
    {
        row.data = reader.readBlock(this.reader);
        row.target = this;
        return row;
    }

    // A row id of 0 clears the stored tables of that type
    @Override
    TableEntry readEntry(BitReader reader, StockEntry stock)
    {
    	RoutedTableEntry entry = null;
    	// One row object is created per call; it is returned only when the row id is non-zero, and
    	// null comes back otherwise.
    	RoutedTableEntry table = new RoutedTableEntry();

        // An unknown category returns null without reading a row id.
        switch (reader.readBits(8))
        {
            case 1:
            	table.type = reader.readBits(16);
                if(table.type == 0){
                	// Both the New and the old table are cleared, and each drops its currentOwner
                	// only when this stock's BarSeries owns it, so other owners are kept.
                	BarSeries.meetingDatesNew.dispatchRequest(stock);
                	BarSeries.meetingDates.dispatchRequest(stock);
                	if(BarSeries.meetingDatesNew.isOwner(stock.detail)){
                		BarSeries.meetingDatesNew.currentOwner = null;
                	}
                	if(BarSeries.meetingDates.isOwner(stock.detail)){
                		BarSeries.meetingDates.currentOwner = null;
                	}
                }else{
                	entry = BarSeries.meetingDatesNew.readRowWithId(reader, table);
                }
                break;
            case 2:
            	table.type = reader.readBits(16);
                if(table.type == 0){
                	BarSeries.exRightDatesNew.dispatchRequest(stock);
                	Log.d("ss", "exright" + this.isOwner(stock.detail));
                	BarSeries.exRightDates.dispatchRequest(stock);
                	if(BarSeries.exRightDatesNew.isOwner(stock.detail)){
                		BarSeries.exRightDatesNew.currentOwner = null;
                	}
                	if(BarSeries.exRightDates.isOwner(stock.detail)){
                		BarSeries.exRightDates.currentOwner = null;
                	}
                	Log.d("ss", "exright" + this.isOwner(stock.detail));
                    Log.d("ss", "delete exright table");
                }else{
                	entry = BarSeries.exRightDatesNew.readRowWithId(reader, table);
                }
                break;
            case 3:
            	table.type = reader.readBits(16);
                if(table.type == 0){
                	BarSeries.exDividendDatesNew.dispatchRequest(stock);
                	Log.d("ss", "" + this.isOwner(stock.detail));
                	BarSeries.exDividendDates.dispatchRequest(stock);
                	if(BarSeries.exDividendDatesNew.isOwner(stock.detail)){
                		BarSeries.exDividendDatesNew.currentOwner = null;
                	}
                	if(BarSeries.exDividendDates.isOwner(stock.detail)){
                		BarSeries.exDividendDates.currentOwner = null;
                	}
                	Log.d("ss", "" + this.isOwner(stock.detail));
                    Log.d("ss", "delete exdividend table");
                }else{
                	entry = BarSeries.exDividendDatesNew.readRowWithId(reader, table);
                }
                break;
            case 4:
            	table.type = reader.readBits(16);
                if(table.type == 0){
                	BarSeries.capitalIncrementNew.dispatchRequest(stock);
                	BarSeries.capitalIncrement.dispatchRequest(stock);
                	if(BarSeries.capitalIncrementNew.isOwner(stock.detail))
                		BarSeries.capitalIncrementNew.currentOwner = null;
                	if(BarSeries.capitalIncrement.isOwner(stock.detail))
                		BarSeries.capitalIncrement.currentOwner = null;
                }else{
                	entry = BarSeries.capitalIncrementNew.readRowWithId(reader, table);
                }
                break;
            case 5:
            	table.type = reader.readBits(16);
                // Category 5 has no tables to clear, so an id of 0 only yields null.
                if(table.type != 0){
                	entry = BarSeries.taxCreditNew.readRowWithId(reader, table);
                }
                break;
                
        }

        return entry;
    }

    @Override
    boolean encode(BitWriter writer, StockEntry stock, int code)
    {
        // Writes 56 bits: 32 of the price's integer value, 8 of the type code and 16 of the code.
        writer.writeBits(32, stock.getLastPrice().intValue());
        writer.writeBits(8, getTypeCode());
        writer.writeBits(16, code);

        return true;
    }

    abstract int getTypeCode();
}
