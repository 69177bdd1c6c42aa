package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class IndexPriceParser implements ResponseCallback {
  @Override
  public void onPacket(Packet packet) {
    StockEntry stockEntry = QuoteData.findStock(packet.stockId);
    // Unknown stocks go to priceUpdateHandler when one is set; otherwise the packet is dropped.
    if (stockEntry == null) {
      if (QuoteData.priceUpdateHandler != null) {
        QuoteData.priceUpdateHandler.onPacket(packet);
      }

    } else {
      QuoteData quoteData = stockEntry.quoteData;
      BitReader reader = new BitReader(packet.data, packet.length * 8);
      // The read order is fixed: value, high, low, volume, then the 16-bit status.
      float value = reader.readFloat(0.0F);
      float high = reader.readFloat(value);
      float low = reader.readFloat(value);
      long volume = (long) reader.readLong();
      QuoteData.setStatus(quoteData, reader.readBits(16));
      quoteData.indexValue = value;
      quoteData.indexHigh = high;
      quoteData.indexLow = low;
      quoteData.indexVolume = volume;
      // Listeners are notified only for action 0.
      if (packet.action == 0) {
        QuoteData.notifyUpdated(stockEntry);
      }

    }
  }
}
