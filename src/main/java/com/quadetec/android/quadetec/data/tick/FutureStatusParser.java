/*
 * Reads a future status packet and applies the same status values to every stock that
 * QuoteData.findStocks returns for a source code carried in the packet. packet.symbol only gates
 * the work: an unknown symbol passes the packet to fallbackHandler, if one is set. A 16-bit flag
 * word says which blocks follow: bit 0 a byte of three status bits, bit 1 two 32-bit words turned
 * into floats. Blocks that are absent leave their values at zero, so they clear the matching
 * fields on every listed stock.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.util.List;

class FutureStatusParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {

        StockEntry securities = QuoteData.findStock(packet.symbol);
        if (securities == null) {
            if (QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
            return;
        }

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        Log.d("NewTick", "8-32     NewFutureStatusParser");
        int flags = bitReader.readBits(16);
        // The source code is read whatever the flags say, so the optional blocks always start
        // after it.
        String source_code = bitReader.readPrefixedString();

        List<StockEntry> stockEntryList = QuoteData.findStocks(source_code);

        int mTJI = 0;
        int mDJI = 0;
        int mOCI = 0;
        if ((flags & 0x01) == 1) {
            // Only the top three bits are used. For example, 0xA0 gives mTJI 1, mDJI 0 and mOCI 1.
            int multi_bit = bitReader.readBits(8);

            if ((multi_bit >> 7 & 0x01) == 1) {
                mTJI = 1;
            }

            if ((multi_bit >> 6 & 0x01) == 1) {
                mDJI = 1;
            }

            if ((multi_bit >> 5 & 0x01) == 1) {
                mOCI = 1;
            }

        }


        float mDCount = 0;
        float mOCount = 0;
        if (((flags >> 1 & 0x01) == 1)) {
            // The first word read ends up in mDCount and statusValueA, the second in mOCount and
            // statusValueB.
            int oTemp = bitReader.readBits(32);
            int dTemp = bitReader.readBits(32);
            mDCount = QuoteData.toFloat(oTemp);
            mOCount = QuoteData.toFloat(dTemp);
        }

        // If the list is empty, no stock changes and publishAll gets an empty list.
        for (int i = 0; i < stockEntryList.size(); i++) {
            QuoteData quoteData = stockEntryList.get(i).history;
            if (mTJI == 1) {
                quoteData.statusE = 1;
            } else {
                quoteData.statusE = 0;
            }

            if (mDJI == 1) {
                quoteData.statusB = 1;
            } else {
                quoteData.statusB = 0;
            }

            if (mOCI == 1) {
                quoteData.statusC = 1;
            } else {
                quoteData.statusC = 0;
            }

            quoteData.statusValueA = mDCount;
            quoteData.statusValueB = mOCount;
        }
        if (packet.status == 0) QuoteData.publishAll(stockEntryList);
    }
}
