/*
 * Decodes a trade-status packet for the stock named by packet.symbol into its QuoteData; unknown
 * symbols are ignored. A 16-bit mask says which sections follow: bit 0 adds an 8-bit status byte,
 * and bit 1 adds two 32-bit times encoded into openTime and closeTime. Listeners are notified only
 * when packet.status is 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class TradeStatusParser implements ResponseCallback {
  @Override
  public void onResponse(Packet packet) {
    StockEntry stockEntry = QuoteData.findStock(packet.symbol);
    if (stockEntry != null) {
      QuoteData quoteData = stockEntry.history;
      BitReader reader = new BitReader(packet.data, packet.length * 8);
      Log.d("NewTick", "8-30     NewTradeStatusParser");
      int flags = reader.readBits(16);
      if ((flags & 1) == 1) {
        int status = reader.readBits(8);
        // Bit 7 takes precedence over bit 6: status 192 gives tradeState 1, 64 gives 2, and a byte
        // with neither bit gives 0.
        if ((status >> 7 & 1) == 1) {
          quoteData.tradeState = (short) 1;
        } else if ((status >> 6 & 1) == 1) {
          quoteData.tradeState = (short) 2;
        } else {
          quoteData.tradeState = (short) 0;
        }

        // Bits 5 to 2 each set one flag to 1 or 0, and bits 1 and 0 are not read.
        if ((status >> 5 & 1) == 1) {
          quoteData.statusE = (short) 1;
        } else {
          quoteData.statusE = (short) 0;
        }

        if ((status >> 4 & 1) == 1) {
          quoteData.statusF = (short) 1;
        } else {
          quoteData.statusF = (short) 0;
        }

        if ((status >> 3 & 1) == 1) {
          quoteData.statusB = (short) 1;
        } else {
          quoteData.statusB = (short) 0;
        }

        if ((status >> 2 & 1) == 1) {
          quoteData.auction = (short) 1;
        } else {
          quoteData.auction = (short) 0;
        }
      }

      // Sections are read in mask order, so the two times follow the status byte when both bits
      // are set.
      if ((flags >> 1 & 1) == 1) {
        quoteData.openTime = QuoteData.encodeTime(reader.readBits(32));
        quoteData.closeTime = QuoteData.encodeTime(reader.readBits(32));
      }

      if (packet.status == 0) {
        QuoteData.publish(stockEntry);
      }

    }
  }
}
