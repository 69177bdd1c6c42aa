/*
 * Routes a depth packet to the DepthBook of one or more stocks and picks the decoding by source.
 * With the Lpcb source, a bRT packet updates the stock named by packet.symbol. Any other type
 * carries a count byte and then, for each entry, a prefixed symbol string followed by that stock's
 * levels, all read from one shared BitReader. Without the Lpcb source, the book is decoded by
 * parseValues and scaled by the stock's reference price. A book that is not a DepthBook is
 * replaced before parsing.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

class DepthParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        if (Quadetec.isLpcbSource()) {

            BitReader bitReader = new BitReader(packet.data, packet.length * 8);
            if (packet.msgType  != PacketType.bRT.ordinal()) {
                // Entry count, 8 bits, so 0 to 255. A count of 0 updates and publishes nothing.
                int dataLength = bitReader.readBits(8);
                for (int i=0; i < dataLength; i++) {
                    // An unknown symbol ends the whole call. Later entries are not read, while
                    // earlier ones are already parsed and may already be published.
                    StockEntry stockEntry = QuoteData.findStock(bitReader.readPrefixedString());
                    if (stockEntry == null) {
                        return;
                    }
                    QuoteData quoteData = stockEntry.history;
                    if (!(quoteData.book instanceof DepthBook)) {
                        quoteData.book = new DepthBook();
                    }
                    ((DepthBook) quoteData.book).parseLevels(packet, bitReader);
                    if (packet.status == 0) QuoteData.publish(stockEntry);
                }
            } else {
                StockEntry stockEntry = QuoteData.findStock(packet.symbol);
                if (stockEntry == null) {
                    return;
                }
                QuoteData quoteData = stockEntry.history;
                if (!(quoteData.book instanceof DepthBook)) {
                    quoteData.book = new DepthBook();
                }
                ((DepthBook) quoteData.book).parseLevels(packet, bitReader);
                if (packet.status == 0) QuoteData.publish(stockEntry);
            }
        } else {
            StockEntry stockEntry = QuoteData.findStock(packet.symbol);
            if (stockEntry == null) {
                return;
            }
            QuoteData quoteData = stockEntry.history;
            if (!(quoteData.book instanceof DepthBook)) {
                quoteData.book = new DepthBook();
            }
            ((DepthBook) quoteData.book).parseValues(packet, quoteData.referencePrice);
            if (packet.status == 0) QuoteData.publish(stockEntry);
        }
    }
}
