/*
 * Updates a known stock's shared QuoteData from a short packet: an 8-bit tick kind followed by
 * 32-bit buy and sell volumes. Packets for unknown symbols are dropped.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class ExtraPacketHandler implements ResponseCallback {
    public ExtraPacketHandler() {
    }

    @Override
    public void onResponse(Packet packet) {
        StockEntry stock = QuoteData.findStock(packet.symbol);
        if (stock == null) {
            return;
        }

        QuoteData quote = stock.history;
        BitReader reader = new BitReader(packet.data, packet.length * 8);

        quote.tickKind = (byte) reader.readBits(8);
        quote.buyVolume = reader.readBits(32);
        quote.sellVolume = reader.readBits(32);

        // The fields are written whatever the status, but listeners only see them through publish
        // when the status is 0.
        if (packet.status == 0) {
            QuoteData.publish(stock);
        }
    }
}
