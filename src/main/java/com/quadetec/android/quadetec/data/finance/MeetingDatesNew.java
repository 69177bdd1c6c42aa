/*
 * Newer meeting-dates table. After the ExDividendBase fields come three doubles and an optional
 * length-prefixed string. readFields keeps these values, while readExtra reads the same layout
 * only to move the reader on.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

public class MeetingDatesNew extends ExDividendBase
{
    private double value1;
    private double value2;
    private double value3;
    private String value4;

    MeetingDatesNew()
    {
    }

    public double getCashDividend()
    {
        return value1;
    }

    public double getStockDividend()
    {
        return value2;
    }

    public double getTotalDividend()
    {
        return value3;
    }

    public String getSupervisor()
    {
        return value4;
    }

    @Override
    DataType getType()
    {
        return DataType.MEETING_DATES_NEW;
    }

    @Override
    String getTableName()
    {
        return "meeting_new";
    }

    @Override
    int getTypeCode()
    {
        return 1;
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
     * Sends nothing. It deletes from this table with a null condition through a TableLoader on the
     * stock's BarSeries, then closes the loader.
     */
    public void dispatchRequest(StockEntry stockentry)
    {
        BarSeries barseries = stockentry.detail;
        TableLoader tableloader = new TableLoader(BarSeries.database, barseries, isLocal());
        tableloader.deleteWhere(getTableName(), null);
        tableloader.close();
    }

    @Override
    void reset()
    {
        super.reset();
        value1 = 0.0D;
        value2 = 0.0D;
        value3 = 0.0D;
        // After reset getSupervisor returns null, whereas a row lacking the string gets an empty
        // string from readFields.
        value4 = null;
    }

    @Override
    void readFields(BitReader reader)
    {
        super.readFields(reader);
        value1 = reader.readDouble();
        value2 = reader.readDouble();
        // position counts bits while data.length counts bytes. With 30 bytes (240 bits), a reader
        // at bit 232 reads the string, but one at bit 240 sets an empty one.
        value3 = reader.readDouble();
        // the trailing string is optional; only read it if at least one byte remains
        if (reader.position + 8 <= 8 * reader.data.length)
            value4 = reader.readPrefixedString();
        else
            value4 = "";
    }

    @Override
    void readExtra(BitReader reader)
    {
        int position = reader.position;
        reader.readDouble();
        reader.readDouble();
        reader.readDouble();
        // Uses the same remaining-byte test as readFields, so both stop at the same place when the
        // string is absent.
        if (reader.position + 8 <= 8 * reader.data.length)
            reader.readPrefixedString();
    }
}
