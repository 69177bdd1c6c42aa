/*
 * Writes one Securities request asking for depth 6 for a single stock and returns its length in
 * bytes. It returns 0, so nothing is sent, when the stock or its cached Commodity is missing.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * Builds a request for detail information for a single security
 * 
 */
class SecuritySnapshotEncoder implements LengthRequestWriter {
    @Override
    public int writeRequestLength(OutgoingPacket request) {
        StockEntry entry = (StockEntry) request.args[0];
        // A stock with no Commodity.cacheHolder entry for its key produces no request.
        Commodity info = entry == null ? null : Commodity.cacheHolder.get(entry.getKey());
        int count = 0;
        if (entry != null && info != null) {
            BitWriter out = new BitWriter(request.data, 0);
            writeSnapshotQuery(out, 6, entry.getLastPrice().intValue());
            count = (out.position + 7) / 8;
        }
        return count;
    }

    /**
     * After the 5-byte gap, the body is a 16-bit count of 1, the 32-bit value, an 8-bit 1 and the
     * 8-bit depth, making 13 bytes. fillHeaderAt then writes the header into the gap using the
     * length from startPos to endPos. The position is moved to the next byte boundary so another
     * query could follow.
     */
    private void writeSnapshotQuery(BitWriter out, int depth, int code) {
        int startPos = out.position / 8;
        out.skipBits(40);

        out.writeBits(16, 1);
        out.writeBits(32, code);
        out.writeBits(8, 1);
        out.writeBits(8, depth);

        int endPos = (out.position + 7) / 8;
        RequestSender.fillHeaderAt(out.data, startPos, endPos - startPos, PacketType.Securities, 12);
        out.position = endPos * 8;
    }
}
