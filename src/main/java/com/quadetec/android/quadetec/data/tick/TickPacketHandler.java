/*
 * Routes a depth packet to its stock's PriceLevels, creating one if the book holds something else.
 * For Securities packets it also updates the stock's trade, book and last states, and it publishes
 * the stock when status is 0. Packets for unknown symbols go to QuoteData.fallbackHandler if one
 * is set, and are otherwise dropped.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

class TickPacketHandler implements ResponseCallback {
    @Override
    public void onResponse(Packet packet) {
        StockEntry entry = QuoteData.findStock(packet.symbol);
        if (entry == null) {
            if (QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
            return;
        }
        QuoteData quote = entry.history;
        // Any book that is not a PriceLevels, including null, is replaced with an empty one.
        if (quote.book instanceof PriceLevels == false)
            quote.book = new PriceLevels();
        PriceLevels snapshot = (PriceLevels) quote.book;

        BitReader reader = new BitReader(packet.data, packet.length * 8);

        // This reader is separate, so decodeLevels reads the same 8-bit field again from the
        // start. A cmdType of 30 sets tradeState to 1. Any other cmdType resets all three states
        // to 0, but only at depth one or two.
        if (packet.msgType.intValue() == PacketType.Securities.ordinal()
                && reader.readBits(8) != 0) {
            int deep = packet.cmdType.intValue();

            if (deep != 30) {
                if (quote.isDepthOne() || quote.isDepthTwo()) {
                    quote.tradeState = 0;
                    quote.bookState = 0;
                    quote.lastState = 0;
                }
            } else {
                // subtype 30
                quote.tradeState = 1;
            }
        }
        // This runs for every packet of a known stock. A zero referencePrice makes decodeLevels do
        // nothing, yet the entry is still published when status is 0.
        snapshot.decodeLevels(packet, quote.referencePrice);
        if (packet.status == 0)
            QuoteData.publish(entry);
    }
}
