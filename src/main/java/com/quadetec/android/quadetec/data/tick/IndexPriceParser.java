/*
 * Writes a price snapshot into the QuoteData of the stock named by packet.symbol, and notifies
 * listeners only when packet.status is 0. Unknown symbols go to QuoteData.fallbackHandler when one
 * is set.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class IndexPriceParser implements ResponseCallback {
  @Override
  public void onResponse(Packet packet) {
    StockEntry stockEntry = QuoteData.findStock(packet.symbol);
    if (stockEntry == null) {
      if (QuoteData.fallbackHandler != null) {
        QuoteData.fallbackHandler.onResponse(packet);
      }

    } else {
      QuoteData quoteData = stockEntry.history;
      BitReader reader = new BitReader(packet.data, packet.length * 8);
      float value = reader.readRelative(0.0F);
      // High and low are decoded relative to the close value just read, so the close must be read
      // first.
      float high = reader.readRelative(value);
      float low = reader.readRelative(value);
      long volume = (long) reader.readLong();
      QuoteData.applyFlags(quoteData, reader.readBits(16));
      quoteData.closePrice = value;
      quoteData.highPrice = high;
      quoteData.lowPrice = low;
      quoteData.totalVolume = volume;
      if (packet.status == 0) {
        QuoteData.publish(stockEntry);
      }

    }
  }
}
