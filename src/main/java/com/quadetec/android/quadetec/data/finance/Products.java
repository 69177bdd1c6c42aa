/*
 * Configures the products table on ShareHoldersBase, reporting both isLocal and isRemote as true
 * and a period of 16. loadStream hands a response packet to a new ResponseHandler for this table,
 * and dispatchRequest deletes every stored row of products through the stock's detail database,
 * closing the loader afterwards.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.Packet;

public class Products extends ShareHoldersBase {

    Products() {
    }

    @Override
    DataType getType() {
        DataType dt = DataType.MAIN_PRODUCTS;
        return dt;
    }

    @Override
    String getTableName() {
        String s = "products";
        return s;
    }

    @Override
    int getPeriod() {
        byte b = 16;
        return b;
    }

    @Override
    boolean isLocal() {
        boolean flag = true;
        return flag;
    }

    @Override
    int getSlot() {
        byte b = -1;
        return b;
    }

    @Override
    boolean isRemote() {
        boolean flag = true;
        return flag;
    }

    public void loadStream(Packet packet, StockEntry stockEntry) {
        ResponseHandler handler = new ResponseHandler(this);
        handler.handleResult(packet, stockEntry);
    }

    /**
     * Empties this table in the stock's database, as the preload's delete command asks. It starts
     * no load.
     */
    public void dispatchRequest(StockEntry stockEntry) {
        BarSeries target = stockEntry.detail;
        // Uses isLocal(), true here, to pick the database, the same flag KeyRatios passes.
        TableLoader loader = new TableLoader(BarSeries.database, target, isLocal());
        String s = getTableName();
        loader.deleteWhere(s, null);
        loader.close();
    }
}
