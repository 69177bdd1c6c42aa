/*
 * Decodes a real-time push for one item: id, time, open, close, then a count of column code and
 * side pairs. A pair becomes a QuoteEntry only when the id is in PortfolioCache's current filter,
 * and the batch goes to the data source while WiselyNotifyService.lock is held.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;

import java.util.ArrayList;
import java.util.List;

class DataPushParser implements ResponseCallback {

    final PortfolioCache owner;
    List results;

    DataPushParser(PortfolioCache portfolioCache) {
        this.owner = portfolioCache;
        this.results = new ArrayList();
    }

    @Override
    public void onResponse(Packet p) {
        BitReader reader = new BitReader(p.data, p.length * 8);
        synchronized (WiselyNotifyService.lock) {
            this.results.clear();
            System.out.println("DataPushParser");
            int economyId = reader.readBits(32);
            int updateTime = 0;
            // Same time encoding as DataParser: flag 0 gives 9 bits, flag 1 gives 12.
            int option = reader.readBits(1);
            if (option == 0) {
                updateTime = reader.readBits(9);
            } else if (option == 1) {
                updateTime = reader.readBits(12);
            }
            float open = reader.readFloat();
            float close = reader.readFloat();
            int count = reader.readBits(8);
            for (int i = 0; i < count; i++) {
                int columnCode = reader.readBits(8);
                Side side = Side.fromCode(reader.readBits(8));
                // Every pair is read even when the id is filtered out, which keeps the reader
                // aligned; with no filter set, nothing is kept.
                if (this.owner.filter != null && this.owner.filter.contains(economyId)) {
                    this.results.add(new QuoteEntry(economyId, columnCode, updateTime, open, close, side));
                }
            }
            // Unlike DataParser, the data source is called while the lock is still held.
            if (p.status == 0 && PortfolioCache.dataSource != null && this.results.size() != 0) {
                PortfolioCache.dataSource.onQuotes(this.results);
            }
        }
    }

}
