/*
 * Builds the request packet for its loader: it takes the stock from the packet's first argument,
 * asks the loader for the last stored index, and when that index is not Integer.MAX_VALUE has the
 * loader encode the body and then fills the header with the loader's request type and period.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;

class LoadCallback implements RequestWriter {
    final CachedDataLoader owner;

    LoadCallback(CachedDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void writeRequest(OutgoingPacket out) {
        StockEntry stockEntry = (StockEntry) out.args[0];
        int lastIndex = owner.getLastIndex(stockEntry);
        if (lastIndex != 2147483647) {
            // Encoding starts at bit 40, leaving the first five bytes for the header that
            // fillHeader writes.
            BitWriter dst = new BitWriter(out.data, 40);
            if (owner.encode(dst, stockEntry, lastIndex))
                RequestSender.fillHeader(dst.data, (dst.position + 7) / 8,
                                         owner.getRequestType(),
                                         owner.getPeriod());
        }
    }
}
