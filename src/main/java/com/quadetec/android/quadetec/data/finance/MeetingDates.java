/*
 * Meeting-dates table whose stored rows add three floats (cash, stock and total dividend) after
 * the fields read by ExRightsBase. readFields and readExtra must consume the same layout:
 * readFields keeps the floats, while readExtra only advances the reader past them. load passes a
 * packet to a ResponseHandler bound to this table. reset zeroes the three values after the base
 * reset.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

public class MeetingDates extends ExRightsBase
{
    private float value1;
    private float value2;
    private float value3;

    MeetingDates()
    {
    }

    public float getCashDividend()
    {
        return value1;
    }

    public float getStockDividend()
    {
        return value2;
    }

    public float getTotalDividend()
    {
        return value3;
    }

    @Override
    DataType getType()
    {
        return DataType.MEETING_DATES;
    }

    @Override
    String getTableName()
    {
        return "meeting";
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
        return true;
    }

    @Override
    boolean isRemote()
    {
        return false;
    }

    public void load(Packet packet, StockEntry entry)
    {
        (new ResponseHandler(this)).handleResult(packet, entry);
    }

    /**
     * No request is written here. The method only deletes from this table with a null condition,
     * through a TableLoader opened on the stock's BarSeries, and then closes the loader.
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
        value1 = 0.0F;
        value2 = 0.0F;
        value3 = 0.0F;
    }

    @Override
    void readFields(BitReader reader)
    {
        // Base fields come first in the layout, so super must read before the floats.
        super.readFields(reader);
        value1 = reader.readFloat();
        value2 = reader.readFloat();
        value3 = reader.readFloat();
    }

    @Override
    void readExtra(BitReader reader)
    {
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
    }
}
