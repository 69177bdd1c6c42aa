/*
 * Stores an 8-bit status byte from a response in the matching stock's history and publishes the
 * stock when the packet status is 0. Unknown symbols are ignored.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class StatusHandler implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stock = QuoteData.findStock(packet.symbol);
        if (stock == null) {
            return;
        }

        BitReader reader = new BitReader(packet.data, packet.length * 8);
        // Only the first byte of the payload is read.
        stock.history.statusFlags = (byte) reader.readBits(8);
        if (packet.status == 0) {
            QuoteData.publish(stock);
        }
    }
}
