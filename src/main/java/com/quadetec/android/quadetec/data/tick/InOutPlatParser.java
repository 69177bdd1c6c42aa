/*
 * Reads a 16-bit flag word and up to three doubles into the plat fields of the stock named by
 * packet.symbol. Bit 0 selects platValue, and bit 1 selects innerPlat followed by outerPlat.
 * Fields whose bit is unset keep their earlier values.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class InOutPlatParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);
        if (stockEntry == null) {
            return;
        }

        QuoteData quoteData = stockEntry.history;

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);

        Log.d("NewTick","8-31     NewInOutPlatParser");

        // For example, flags 0x02 skip platValue and read innerPlat and then outerPlat. Flags 0x03
        // read all three, platValue first.
        int flags = bitReader.readBits(16);

        if ((flags & 0x01) == 1) {
            quoteData.platValue = bitReader.readDouble();
        }

        if (((flags >> 1) & 0x01) == 1) {
            quoteData.innerPlat = bitReader.readDouble();
            quoteData.outerPlat =bitReader.readDouble();

            Log.d("NewTick" , "mInnerPlat = "+ quoteData.innerPlat);
            Log.d("NewTick" , "mOutterPlat = "+ quoteData.outerPlat);
        }

        if (packet.status == 0) QuoteData.publish(stockEntry);
    }

}
