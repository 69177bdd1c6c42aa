/*
 * Stores one status byte from the packet in statusF of the stock named by packet.symbol, then
 * publishes when packet.status is zero. An unknown symbol drops the packet.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class ExtraStatusParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);
        if (stockEntry == null) {
            return;
        }
        QuoteData quoteData = stockEntry.history;

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        int status = bitReader.readBits(8);

        // The byte cast keeps the low 8 bits, so 128 to 255 are stored as negatives; for example,
        // 200 becomes -56.
        quoteData.statusF = (byte)status;

        if (packet.status == 0) QuoteData.publish(stockEntry);
    }
}
