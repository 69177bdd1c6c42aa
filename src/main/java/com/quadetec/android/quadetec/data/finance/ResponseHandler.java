/*
 * Receives server responses for one loader and writes their contents into the local tables.
 * Responses of type bSecurities carry the stock symbol as a prefixed string at the start of the
 * body, while others name the stock in the packet's symbol field. In both cases the body is copied
 * and parsed by the owner loader under its lock with a fresh TableLoader. The loader that parse
 * returns then has its ownership cleared so it rereads the table, and the data listener is told
 * which DataType changed when the status is 0.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.tick.QuoteData;

public class ResponseHandler implements ResponseCallback {
    final CachedDataLoader owner;

    public ResponseHandler(CachedDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Packet resp) {
        if (resp.msgType.intValue() == PacketType.bSecurities.ordinal()) {

            // Only the bytes up to resp.end are copied, and the reader is limited to resp.length *
            // 8 bits.
            byte[] data = new byte[resp.end];
            System.arraycopy(resp.data, 0, data, 0, data.length);
            BitReader data2 = new BitReader(data, resp.length * 8);
            StockEntry stockEntry = QuoteData.findStock(data2.readPrefixedString());
            handleParsed(resp, stockEntry, data2);
        } else {
            StockEntry stockEntry = QuoteData.findStock(resp.symbol);
            handleResult(resp, stockEntry);
        }
    }

    /**
     * An unknown stock ends the call silently, before any copying.
     */
    public void handleResult(Packet response, StockEntry stockEntry) {
        if (stockEntry == null) {
            return;
        }
        BarSeries series = stockEntry.detail;
        byte[] data = new byte[response.end];
        System.arraycopy(response.data, 0, data, 0, data.length);
        BitReader reader = new BitReader(data, response.length * 8);
        CachedDataLoader parsedResult = null;

        // The lock is the one load uses, so a parse never interleaves with a table read of the
        // same loader.
        synchronized (owner.lockObject) {
            TableLoader tableLoader = new TableLoader(BarSeries.database,
                                                      series, owner.isLocal());
            parsedResult = owner.parse(reader, tableLoader, stockEntry);
            tableLoader.close();
        }

        // A null result is reported as QUARTERLY_EPS whatever the status; handleParsed reports
        // nothing in that case.
        if (parsedResult == null) {
            if (BarSeries.dataListener != null)
                BarSeries.dataListener.onEvent(stockEntry,
                        DataType.QUARTERLY_EPS);
        } else {
            // Clearing ownership makes the next load reread the table that parse just wrote.
            if (parsedResult.isOwner(series)) {
                parsedResult.currentOwner = null;
            }
            // A nonzero status keeps the written data but sends no event.
            if (response.status == 0) {
                if (BarSeries.dataListener != null) {
                    BarSeries.dataListener.onEvent(stockEntry,
                            parsedResult.getType());
                }
            }
        }
    }

    public void handleParsed(Packet response, StockEntry stockEntry,
                             BitReader data) {
        if (stockEntry == null) {
            return;
        }
        BarSeries series = stockEntry.detail;
        CachedDataLoader parsedResult = null;
        synchronized (owner.lockObject) {
            TableLoader tableLoader = new TableLoader(BarSeries.database,
                                                      series, owner.isLocal());
            parsedResult = owner.parse(data, tableLoader, stockEntry);
            tableLoader.close();
        }

        if (parsedResult != null) {
            if (parsedResult.isOwner(series)) {
                parsedResult.currentOwner = null;
            }
            if (response.status == 0) {
                if (BarSeries.dataListener != null) {
                    BarSeries.dataListener.onEvent(stockEntry,
                            parsedResult.getType());
                }
            }
        }
    }
}
