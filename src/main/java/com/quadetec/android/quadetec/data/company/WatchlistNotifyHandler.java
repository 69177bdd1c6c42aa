/*
 * Reads a watchlist reply that lists items with volume, exchange, code and last price. When
 * PortfolioManager.isSymbolAllowed returns true for an item, its WiselyNotifySetting notify and
 * stored conditions are cleared and it leaves the first portfolio holding it. Other cached items
 * get their price and volume updated in both StockEntry and Commodity. The whole batch holds the
 * itemCache lock, and the portfolios lock is taken inside it.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

import java.io.UnsupportedEncodingException;
import java.util.List;

class WatchlistNotifyHandler implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        byte[] abyte0 = new byte[2];
        BitReader bitreader = new BitReader(packet.data, packet.length * 8);

        int i = bitreader.readBits(8); //type
        int respSymbolCount = bitreader.readBits(8);

        // Only reply types 0 and 4 with at least one item are read; any other reply is left
        // unread.
        if((i == 0 || i == 4) && respSymbolCount > 0) {
            boolean alertIds = false;
            synchronized(PortfolioManager.itemCache) {
                for(int j1 = 0; j1 < respSymbolCount; j1++) {
                    // Each record holds a volume byte, two exchange bytes, a code length byte, the
                    // code bytes and then a 32-bit last price.
                    int volume = bitreader.readBits(8);
                    // two-byte exchange code
                    for (int i2 = 0; i2 < 2; i2++) {
                        abyte0[i2] = (byte) bitreader.readBits(8);
                    }
                    String s2;
                    try {
                        s2 = new String(abyte0, "UTF8");
                    } catch (UnsupportedEncodingException unsupportedencodingexception1) {
                        unsupportedencodingexception1.printStackTrace();
                        s2 = "";
                    }
                    int l1 = bitreader.readBits(8); // code length
                    String strname2;
                    if(l1 > 0) {
                        // Codes are kept to 30 bytes, and the remaining bytes are read and dropped
                        // so the next field stays aligned: a length of 35 keeps 30 and skips 5.
                        int skipBytes = l1 > 30 ? l1 - 30 : 0;
                        if(l1 > 30)
                            l1 = 30;
                        byte[] nameBytes = new byte[l1];
                        for(int k1 = 0; k1 < l1; k1++) {
                            nameBytes[k1] = (byte)bitreader.readBits(8);
                        }
                        for(int k1 = 0; k1 < skipBytes; k1++) {
                            bitreader.readBits(8);
                        }

                        try {
                            strname2 = new String(nameBytes, "UTF8");
                        } catch(UnsupportedEncodingException unsupportedencodingexception) {
                            unsupportedencodingexception.printStackTrace();
                            strname2 = "";
                        }
                    } else {
                        strname2 = "";
                    }

                    int lastPrice = bitreader.readBits(32); //lastprice
                    // Code ABC on exchange XY gives key "ABC:XY", the same form as
                    // StockEntry.getKey.
                    String s3 = (new StringBuilder(String.valueOf(strname2))).append(":").append(s2).toString();
                    if(PortfolioManager.isSymbolAllowed(lastPrice, s3)) {
                        WiselyNotifySetting.removeNotify(s3);
                        WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", s3);
                        synchronized(PortfolioManager.portfolios) {
                            for(PortfolioManager currentItem : (List<PortfolioManager>) PortfolioManager.portfolios) {
                                if(currentItem.symbols.contains(s3)) {
                                    currentItem.removeItemAndNotify(s3);
                                    // Only the first portfolio holding the key loses it.
                                    break;
                                }
                            }
                        }

                        // selectPortfolio is called with 99 before the change is reported.
                        PortfolioManager.selectPortfolio(99);
                        // With a callback set, the change is reported and the Commodity entry
                        // removed. Otherwise the key is queued once in pendingDeletions and
                        // skipped if it is already there.
                        if(PortfolioManager.callback != null) {
                            PortfolioManager.callback.onSymbolChanged(s3);
                            Commodity.removeCommodity(s3);
                        } else if(!PortfolioManager.pendingDeletions.contains(s3)) {
                            PortfolioManager.pendingDeletions.add(s3);
                        }
                    } else if(PortfolioManager.itemCache.containsKey(s3)) {
                        // alertIds becomes true if any updated key has an alert item in
                        // WiselyNotifySetting.itemMap.
                        alertIds |= WiselyNotifySetting.itemMap.containsKey(s3);
                        ((StockEntry) PortfolioManager.itemCache.get(s3)).setLastPrice(Integer.valueOf(lastPrice));
                        ((StockEntry) PortfolioManager.itemCache.get(s3)).setLastVolume(Integer.valueOf(volume));
                        // Commodity receives the last price through setType, the volume through
                        // setSector and the exchange through setCode.
                        Commodity.cacheHolder.get(s3).setType(lastPrice);
                        Commodity.cacheHolder.get(s3).setSector(Integer.valueOf(volume));
                        Commodity.cacheHolder.get(s3).setCode(s2);
                    }
                }
            }
            // the alert items' ids are known now: their alert quotes are asked for with them
            if (alertIds) {
                WiselyNotifySetting.queryAlertQuotes();
            }

            int i3 = packet.status;
        }

    }
}
