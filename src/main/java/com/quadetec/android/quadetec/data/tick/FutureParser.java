/*
 * Decodes a future packet into the four future values of the stock named by packet.symbol. The
 * first three are read relative to the reference price and the fourth as a plain float. A packet
 * for an unknown symbol goes to QuoteData.fallbackHandler when one is set.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class FutureParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);
        if (stockEntry == null) {
            if (QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
            return;
        }
        QuoteData quoteData = stockEntry.history;
        // A zero reference price drops the packet before the type changes, because the first three
        // values are scaled by it.
        if (quoteData.referencePrice == 0) return;
        QuoteData.setSecurityType(quoteData, SecurityType.Future);
        FutureData typeData = (FutureData) quoteData.typeData;
        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        typeData.valueA = bitReader.readRelative(quoteData.referencePrice);
        typeData.valueB = bitReader.readRelative(quoteData.referencePrice);
        typeData.valueC = bitReader.readRelative(quoteData.referencePrice);
        // Unlike the three values above, valueD is not scaled by the reference price.
        typeData.valueD = bitReader.readFloat();
        if (packet.status == 0) QuoteData.publish(stockEntry);
    }
}
