/*
 * Decodes tick-book packets into a TickBook per stock and updates statusB, statusC and statusE. A
 * bRT packet addresses the stock named by packet.symbol. A bSecurities packet holds a count byte
 * and then, for each entry, a prefixed symbol, a length byte and, when that length is nonzero, a
 * flag byte and a book. A flag of 1 sets statusB; any other value clears all three flags, but only
 * for future or ETF stocks. An unknown symbol at any point sends the whole packet to
 * fallbackHandler, when one is set, and ends the call.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

class TickDispatchParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        Log.d("NewTick" , "msgType = "+packet.msgType +"    cmdType = "+packet.cmdType);

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        StockEntry stockEntry = null;
        if (packet.msgType == PacketType.bRT.ordinal()) {
            stockEntry = QuoteData.findStock(packet.symbol);
            if (stockEntry == null) {
                if (QuoteData.fallbackHandler != null) {
                    QuoteData.fallbackHandler.onResponse(packet);
                }
                return;
            }
            QuoteData quoteData = stockEntry.history;

            // A book of another kind, such as a DepthBook, is replaced, so the book type follows
            // the last packet kind received.
            if (!(quoteData.book instanceof TickBook)) {
                quoteData.book = new TickBook();
            }

            TickBook book = (TickBook) quoteData.book;

            int tempTJI = bitReader.readBits(8);

            if(tempTJI==1) {
                quoteData.statusB = 1;
            }  else {
                // For stocks that are neither futures nor ETFs, a flag other than 1 leaves all
                // three status fields as they were.
                if (quoteData.isFutureType() || quoteData.isEtfType()) {
                    quoteData.statusB = 0;
                    quoteData.statusC = 0;
                    quoteData.statusE = 0;
                }
            }
            book.parse(bitReader);
        }

        // msgType matches at most one ordinal, so at most one of the two blocks runs. Any other
        // type runs neither and falls through to the fallback below.
        if (packet.msgType == PacketType.bSecurities.ordinal()) {
            int dataLength = bitReader.readBits(8);
            for (int i = 0; i < dataLength; i++) {
                // An unknown symbol stops reading and returns. Entries before it are parsed but
                // not published.
                stockEntry = QuoteData.findStock(bitReader.readPrefixedString());
                if (stockEntry == null) {
                    if (QuoteData.fallbackHandler != null) {
                        QuoteData.fallbackHandler.onResponse(packet);
                    }
                    return;
                }
                QuoteData quoteData = stockEntry.history;

                // The length is checked only for zero, which means no flag byte or book follows.
                // It is never used to skip bits.
                int temp_len = bitReader.readBits(8);
                // The book is created even for a zero-length entry, which leaves it empty.
                if (!(quoteData.book instanceof TickBook)) {
                    quoteData.book = new TickBook();
                }

                if(temp_len !=0) {
                    int tempTJI = bitReader.readBits(8);
                    if(tempTJI==1) {
                        quoteData.statusB = 1;
                    }  else {
                        if (quoteData.isFutureType() || quoteData.isEtfType()) {
                            quoteData.statusB = 0;
                            quoteData.statusC = 0;
                            quoteData.statusE = 0;
                        }
                    }
                    ((TickBook) quoteData.book).parse(bitReader);
                }
            }
        }

        // Only the last stock found is published. For example, entries A, B and C publish only C.
        if (stockEntry == null) {
            if (QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
        } else {
            if (packet.status == 0) QuoteData.publish(stockEntry);
        }
    }
}
