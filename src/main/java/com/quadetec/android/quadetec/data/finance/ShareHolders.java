/*
 * Share-holders table on ShareHoldersBase, local and remote, with period 9. load passes a packet
 * to a ResponseHandler bound to this table. dispatchRequest writes no request: it opens a
 * TableLoader on the stock's BarSeries, deletes from this table with a null condition, and closes
 * the loader.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.Packet;

public class ShareHolders extends ShareHoldersBase
{
    ShareHolders()
    {
    }

    @Override
    DataType getType()
    {
        return DataType.SHARE_HOLDERS;
    }

    @Override
    String getTableName()
    {
        return "holders";
    }

    @Override
    int getPeriod()
    {
        return 9;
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
