/*
 * Writes one or more snapshot queries for a single stock back to back into req.data and returns
 * their total byte length. It returns 0 when the stock or its Commodity entry is missing. A depth
 * is queried only when its sectionStamps entry differs from quote.updateStamp. Which depths are
 * checked depends on Quadetec.isAppProduct() and isLpcbSource(), and isLpcbSource() also picks the
 * layout of each query.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * Builds a request for detail information for a single security
 * 
 */
class SnapshotQueryEncoder implements LengthRequestWriter {
    @Override
    public int writeRequestLength(OutgoingPacket req) {
        StockEntry entry = (StockEntry) req.args[0];
        Commodity info = entry == null ? null : Commodity.cacheHolder.get(entry.getKey());
        if (entry == null || info == null)
            return 0;

        BitWriter out = new BitWriter(req.data, 0);
        QuoteData quote = entry.history;
        int lastPrice = entry.getLastPrice().intValue();
        // For the app product, only depth 3 is checked, against sectionStamps[1]. For LPCB, depths
        // 2 to 5 are checked against sectionStamps[0] to [3]; otherwise depths 2 to 4 are checked
        // against [0] to [2]. For example, if only sectionStamps[1] matches, an LPCB source writes
        // depths 2, 4 and 5.
        if (Quadetec.isAppProduct()) {
            if (quote.sectionStamps[1] != quote.updateStamp){
                writeSnapshotQuery(out, 3, entry);
            }
        } else {
            if (Quadetec.isLpcbSource()) {
                for (int depth = 2; depth <= 5; depth++) {
                    if (quote.sectionStamps[depth - 2] != quote.updateStamp)
                        writeSnapshotQuery(out, depth, entry);

                }
            } else
                for (int depth = 2; depth <= 4; depth++) {
                    if (quote.sectionStamps[depth - 2] != quote.updateStamp) {
                        writeSnapshotQuery(out, depth, entry);
                    }
                }
        }
        // For non-LPCB sources, including the app-product branch, a warrant also gets a depth 5
        // query when sectionStamps[3] is stale.
        if (!Quadetec.isLpcbSource())
            if (quote.sectionStamps[3] != quote.updateStamp
                    && info.getCategory() == SecurityType.Warrant) {
                writeSnapshotQuery(out, 5, entry);
            }
        // The result is zero when no section was stale, because nothing was written.
        return (out.position + 7) / 8;
    }

    /**
     * Each query reserves 5 header bytes and writes its body. fillHeaderAt then fills that header
     * in place, and the position is aligned so the next query starts on a byte boundary.
     */
    private void writeSnapshotQuery(BitWriter out, int depth, StockEntry stock) {
        int startPos = out.position / 8;
        out.skipBits(40);
        if (Quadetec.isLpcbSource()) {
            out.writeBits(8, 1);
            out.writeBits(8, depth);
            out.writeBits(8, 1);
            // The LPCB form identifies the stock as its exchange and code joined by a colon and is
            // sent as bSecurities with 1. The other form sends the 32-bit last-price value as
            // Securities with 2.
            String sstr = stock.getExchange() + ":" + stock.getCode();
            out.writeString(sstr);
            int endPos = (out.position + 7) / 8;
            Log.d("NewTick", "query snapshot");
            RequestSender.fillHeaderAt(out.data, startPos, endPos - startPos,
                    PacketType.bSecurities, 1);
            out.position = endPos * 8;
        } else {
            out.writeBits(8, 1);
            out.writeBits(8, depth);
            out.writeBits(32, stock.getLastPrice().intValue());
            int endPos = (out.position + 7) / 8;
            Log.d("ss", "old query snapshot");
            RequestSender.fillHeaderAt(out.data, startPos, endPos - startPos,
                    PacketType.Securities, 2);
            out.position = endPos * 8;
        }
    }
}
