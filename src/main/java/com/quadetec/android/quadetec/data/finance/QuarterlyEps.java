/*
 * Quarterly EPS table built on SwitchedRecordSet, with variant 0 and record length 15, and marked
 * both local and remote. load hands a packet to a ResponseHandler bound to this table.
 * dispatchRequest sends nothing: it deletes from the table with a null condition through a
 * TableLoader opened on the stock's BarSeries, then closes the loader.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.Packet;

public class QuarterlyEps extends SwitchedRecordSet
{
    QuarterlyEps()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.QUARTERLY_EPS;
    }

    @Override
    String getTableName()
    {
        return "quarterly_eps";
    }

    @Override
    int getRecordLength()
    {
        return 15;
    }

    @Override
    int getVariant()
    {
        return 0;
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
        return true;
    }

    public void load(Packet packet, StockEntry entry)
    {
        (new ResponseHandler(this)).handleResult(packet, entry);
    }

    public void dispatchRequest(StockEntry stockentry)
    {
        BarSeries barseries = stockentry.detail;
        TableLoader tableloader = new TableLoader(BarSeries.database, barseries, isLocal());
        tableloader.deleteWhere(getTableName(), null);
        tableloader.close();
    }
}
