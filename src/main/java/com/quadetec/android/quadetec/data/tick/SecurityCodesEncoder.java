package com.quadetec.android.quadetec.data.tick;

import java.util.Collection;

import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * Builds a request for detail information from a given set of securities
 * 
 */
class SecurityCodesEncoder implements LengthRequestWriter {
    /**
     * Writes request to output and returns length of request
     * 
     * @param request buffer to write request to
     * @return length of data req
     */
    @Override
    public int writeRequestLength(OutgoingPacket request) {
        // Value 6 sends nothing. Below 6 it becomes depth limit+7, so 3 gives 10. Above 6 nothing
        // is written, so the result is also 0.
        int limit = (Integer) request.args[0];

        if (limit == 6)
            return 0;

        BitWriter out = new BitWriter(request.data, 0);

        if (limit < 6) {
            limit += 7;
            // subscribe to all cached securities
            writeSecurityCodes(out, limit);
        }
        return (out.position + 7) / 8;
    }

    /**
     * Builds one query for every cached portfolio entry: 5-byte header, 16-bit count, a 32-bit
     * code per entry, then 1 and the depth. Three entries give 168 bits, or 21 bytes.
     */
    private void writeSecurityCodes(BitWriter out, int depth) {
        int startPos = out.position / 8;
        out.skipBits(40);

        out.writeBits(16, PortfolioManager.itemCache.size());
        for (StockEntry se : (Collection<StockEntry>) PortfolioManager.itemCache.values()) {
            out.writeBits(32, se.getLastPrice().intValue());
        }
        out.writeBits(8, 1);

        out.writeBits(8, depth);

        int endPos = (out.position + 7) / 8;
        RequestSender.fillHeaderAt(out.data, startPos, endPos - startPos, PacketType.Securities, 12);
        out.position = endPos * 8;
    }
}
