/*
 * Parses analysis responses, which may come split over several packets, into AnalysisLoader's
 * records. Each packet carries the market, symbol, date range and a count of branches. Records are
 * appended after those of earlier packets using the static running total. Only the packet with
 * status 0 publishes the count and notifies DataDispatcher's callback.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class AnalysisResponseHandler
    implements ResponseCallback {
  final AnalysisLoader owner;

  AnalysisResponseHandler(final AnalysisLoader loader) {
    super();
    this.owner = loader;
  }

  @Override
  public void onResponse(final Packet packet) {
    // The whole parse runs under the shared lock, so the running total and the shared fields
    // change together.
    synchronized (AnalysisLoader.lock) {
      final BitReader bitReader = new BitReader(packet.data, packet.length * 8);
      AnalysisLoader.market = bitReader.readUtf8(2);
      AnalysisLoader.symbol = bitReader.readPrefixedString();
      AnalysisLoader.startDate = bitReader.readBits(16);
      AnalysisLoader.endDate = bitReader.readBits(16);
      final int count = bitReader.readBits(16);
      // Packets of 30 and then 12 records leave branchCount at 42; the second packet fills slots
      // 30 to 41.
      AnalysisLoader.branchCount = AnalysisLoader.branchCount + count;
      // Capacity must cover the running total before reading into slots up to it.
      this.owner.ensureCapacity(AnalysisLoader.branchCount);
      Log.d("ss", "analysis branch count = " + AnalysisLoader.branchCount + "  symbol = " + AnalysisLoader.symbol
          + "   startDate = " + AnalysisLoader.startDate + "   endDate = " + AnalysisLoader.endDate + "    length = "
          + this.owner.items.length);
      for (int i = AnalysisLoader.branchCount - count; i < AnalysisLoader.branchCount; ++i) {
        this.owner.items[i].readValue(bitReader);
      }
      // 收到最後一個封包後才更新筆數並通知
      if (packet.status == 0) {
        this.owner.setCount(AnalysisLoader.branchCount);
        // Cleared so the next response starts again at slot 0.
        AnalysisLoader.branchCount = 0;
        if (DataDispatcher.callback != null) {
          DataDispatcher.callback.refresh();
        }
      }
    }
  }
}
