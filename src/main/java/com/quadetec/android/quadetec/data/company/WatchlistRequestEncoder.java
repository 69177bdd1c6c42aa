/*
 * Encodes a watchlist request for an array of item keys into the packet buffer as one or more
 * command groups, each with its own 5-byte header filled by RequestSender.fillHeaderAt. Keys
 * missing from PortfolioManager.itemCache are left out. With the flag set, each group carries the
 * exchange and code of its items; otherwise it carries their last prices. The return value is the
 * total byte length of all groups.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.BitWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class WatchlistRequestEncoder implements LengthRequestWriter {

    // 建構式
    WatchlistRequestEncoder() {
    }

    @Override
    public int writeRequestLength(OutgoingPacket pkt) {
        String[] itemIds = (String[]) pkt.args[0];
        Boolean static_flag = (Boolean) pkt.args[1];
        //比特流
        BitWriter stream = new BitWriter(pkt.data, 0);

        // items are sent in groups of at most 255
        int max_group = itemIds.length / 255;

        if (itemIds.length % 255 > 0) {
            max_group++;
        }

        for (int k = 0; k < max_group; k++) {

            // the 5-byte header of each group is filled in once its body is written
            int numArrayOffset = stream.position / 8;

            stream.skipBits(5 * 8);

            int numOffset = k * 255;

            int nextk = k + 1;
            int structLength = (nextk) * 255;
            // For the third group of 600 keys, 3 * 255 = 765 exceeds 600, so 600 - 510 = 90 keys
            // are taken.
            int numOffsetLength = structLength <= itemIds.length ? 255 : itemIds.length - k * 255;
            // The mode byte is 0 for exchange and code entries and 1 for prices.
            stream.writeBits(8,
                (static_flag.booleanValue() ? 0 : 1));

            List cached = new ArrayList(numOffsetLength);
            for (int n = 0; n < numOffsetLength; n++) {
                if (PortfolioManager.itemCache.containsKey(itemIds[n + numOffset])) {
                    cached.add(itemIds[n + numOffset]);
                }
            }
            // The cached count is at most 255, so it fits in this byte.
            stream.writeBits(8, cached.size());

            if (static_flag) {
                // exchange and code of each item
                Iterator codeIterator = cached.iterator();
                do {
                    if (!codeIterator.hasNext()) {
                        break;
                    }
                    String code = (String) codeIterator.next();

                    StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(code);
                    // Each entry is two exchange characters, a length byte and the code's
                    // characters, one byte each.
                    if (stock != null && stock.getExchange().length() >= 2) {
                        int g = 0;
                        for (; g < 2;) {
                            stream.writeBits(8, stock.getExchange().charAt(g));
                            g++;
                        }
                        code = stock.getCode();
                        stream.writeBits(8, code.length());
                        for (g = 0; g < code.length(); g++) {
                            stream.writeBits(8, code.charAt(g));
                        }
                    }
                } while (true);
            } else {
                // last price of each item
                Iterator internalIterator = cached.iterator();
                do {
                    if (!internalIterator.hasNext()) {
                        break;
                    }
                    String code = (String) internalIterator.next();
                    StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(code);
                    int last_price = ((StockEntry) stock).getLastPrice().intValue();
                    stream.writeBits(32, last_price);
                } while (true);
            }

            //計算長度
            int length = (stream.position + 7) / 8;
            // The group's length includes its own header: a group starting at byte 0 and ending at
            // bit 83 spans 11 bytes.
            RequestSender
                .fillHeaderAt(stream.data,
                    numArrayOffset,
                    length - numArrayOffset,
                    PacketType.Command,
                    2);

            // Moves to the byte boundary so the next group's header starts on a whole byte.
            stream.position = length * 8;

        }

        return (stream.position + 7) / 8;
    }

}
