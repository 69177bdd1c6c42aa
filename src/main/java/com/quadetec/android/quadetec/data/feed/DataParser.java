/*
 * Decodes a securities reply listing quotes for several items into QuoteEntry objects and hands
 * them to PortfolioCache's data source. Each item has a 32-bit id, a time in one of two widths,
 * open and close floats, and a bitmap of columns; one entry is made for each set column. Decoding
 * holds WiselyNotifyService.lock.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;

import java.util.ArrayList;
import java.util.List;

class DataParser implements ResponseCallback {

    final PortfolioCache owner;
    /**
     * Reused across replies and cleared at the start of each, so a list kept by the data source is
     * emptied by the next reply.
     */
    List results;

    DataParser(PortfolioCache portfolioCache) {
        this.owner = portfolioCache;
        this.results = new ArrayList();
    }

    @Override
    public void onResponse(Packet p) {
        BitReader reader = new BitReader(p.data, p.length * 8);
        synchronized (WiselyNotifyService.lock) {
            this.results.clear();
            System.out.println("DataParser");
            int numItems = reader.readBits(16);
            for (int i = 0; i < numItems; i++) {
                int economyId = reader.readBits(32);
                int updateTime = 0;
                // One flag bit picks the time width: 0 means 9 bits, 1 means 12 bits.
                int option = reader.readBits(1);
                if (option == 0) {
                    updateTime = reader.readBits(9);
                } else if (option == 1) {
                    updateTime = reader.readBits(12);
                }
                float open = reader.readFloat();
                float close = reader.readFloat();
                // Column flags come as a byte count followed by one bit per column; a count of 2
                // reads 16 flag bits.
                int columnsByte = reader.readBits(8);
                int[] columnsBit = new int[(columnsByte * 8)];
                for (int col = 0; col < columnsByte * 8; col++) {
                    columnsBit[col] = reader.readBits(1);
                }
                // Set flags become 1-based column codes, so flags 0,1,1,0 give columns 2 and 3;
                // every entry here gets side code 0.
                for (int selectedCol : this.owner.selectedIndices(columnsBit)) {
                    this.results.add(new QuoteEntry(economyId, selectedCol, updateTime, open, close, Side.fromCode(0)));
                }
            }
        }
        // Delivery happens after the lock is released, and only for a status-0 reply with a data
        // source set and at least one entry.
        if (p.status == 0 && PortfolioCache.dataSource != null && this.results.size() != 0) {
            PortfolioCache.dataSource.onQuotes(this.results);
        }
    }

}
