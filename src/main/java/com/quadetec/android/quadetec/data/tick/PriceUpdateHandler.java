/*
 * Updates a known stock's open, high, low and close prices and its latest time from a response
 * packet, decoding the prices relative to its reference price. It publishes the stock when the
 * packet status is 0. Packets for unknown symbols are dropped.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class PriceUpdateHandler implements ResponseCallback {
    @Override
    public void onResponse(Packet packet) {
        StockEntry entry = QuoteData.findStock(packet.symbol);
        if (entry == null)
            return;

        QuoteData quote = entry.history;
        // Prices cannot be decoded without a scale, so the packet is ignored while referencePrice is
        // 0.
        if (quote.referencePrice == 0.0f)
            return;

        BitReader in = new BitReader(packet.data, packet.length * 8);

        // The four prices and then the time must be read in this order, because each read advances
        // the reader.
        quote.openPrice = in.readRelative(quote.referencePrice);
        quote.highPrice = in.readRelative(quote.referencePrice);
        quote.lowPrice = in.readRelative(quote.referencePrice);
        quote.closePrice = in.readRelative(quote.referencePrice);
        quote.latestTime = in.readInt();
        // With a nonzero status the updated fields are kept but the stock is not published.
        if (packet.status == 0)
            QuoteData.publish(entry);
    }
}
