/*
 * Applies a batch of price updates. The packet holds a 16-bit count, then for each item a prefixed
 * string key, one skipped byte, an 8-bit volume and a 32-bit last price. Keys found in
 * PortfolioManager.itemCache have their StockEntry and Commodity entry updated, all under the
 * itemCache lock.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.stock.Commodity;

class WatchlistUpdateHandler implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        BitReader reader = new BitReader(packet.data, packet.length * 8);
        int count = reader.readBits(16);
        if (count > 0) {

            synchronized(PortfolioManager.itemCache) {
                for(int i = 0; i < count; i++) {
                    String s1 = reader.readPrefixedString();
                    reader.readBits(8);
                    int volume = reader.readBits(8);
                    int last = reader.readBits(0x20);
                    // "code:exchange" becomes "exchange:code"
                    String s2 = (new StringBuilder(String.valueOf(s1
                                    .substring(s1.lastIndexOf(":") + 1,
                                               s1.length()))))
                        .append(":").append(
                            s1.substring(0, s1.lastIndexOf(":"))).
                        toString();
                    // For s1 "P:Q", s2 is "Q:P" and s3 is "P"; a key with no colon makes
                    // substring(0, -1) throw.
                    String s3 = s2.substring(s2.lastIndexOf(":") + 1,
                            s2.length());
                    // Keys not in the cache are read and skipped, which keeps the reader in step
                    // for the next record.
                    if (PortfolioManager.itemCache.containsKey(s2)) {
                        ((StockEntry) PortfolioManager.itemCache.get(s2)).
                            setLastPrice(Integer.valueOf(last));
                        ((StockEntry) PortfolioManager.itemCache.get(s2)).
                            setLastVolume(Integer.valueOf(volume));

                        Commodity.cacheHolder.get(s2).setType(last);
                        Commodity.cacheHolder.get(s2).setSector(Integer.valueOf(volume));
                        Commodity.cacheHolder.get(s2).setCode(s3);
                    }

                }

            }
        }
    }
}
