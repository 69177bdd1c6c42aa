/*
 * Reads one status byte for the stock named by packet.symbol, keeps it whole in statusFlags, and
 * splits four of its bits into statusA to statusD, each set to 1 or 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class DailyStatusParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        Log.d("newFuture", "DailyStatusCodeParser");
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);
        if (stockEntry == null) {
            return;
        }
        QuoteData quoteData = stockEntry.history;

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        int status = bitReader.readBits(8);

        // The masks below test bits 4, 3, 1 and 0. Bits 2 and 5 to 7 are stored but never split
        // out. For example, 0x19 gives statusA 1, statusB 1, statusC 0 and statusD 1.
        quoteData.statusFlags = (byte)status;

        // Each test masks a single bit and shifts it down, so the result is always 0 or 1.
        if((quoteData.statusFlags & 0x10)>>4==1) {
            quoteData.statusA = 1;
        } else {
            quoteData.statusA = 0;
        }

        if((quoteData.statusFlags & 0x08)>>3==1) {
            quoteData.statusB = 1;
        } else {
            quoteData.statusB = 0;
        }

        if((quoteData.statusFlags & 0x02)>>1==1) {
            quoteData.statusC = 1;
        } else {
            quoteData.statusC = 0;
        }

        if((quoteData.statusFlags & 0x01)>>0==1) {
            quoteData.statusD = 1;
        } else {
            quoteData.statusD = 0;
        }

        // Publishes only when packet.status is zero; earlier packets just update state.
        if (packet.status == 0) QuoteData.publish(stockEntry);
    }
}
