/*
 * Builds a request for missing ticks and returns its byte length. When isLpcbSource() is true it
 * sends a symbol-based query. Otherwise it asks for the range from the first empty slot up to
 * latestSn, allowing no gaps, unlike DiscreteTickQueryBuilder.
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

import java.util.Iterator;

class TickQueryBuilder implements LengthRequestWriter {

    @Override
    public int writeRequestLength(OutgoingPacket packet) {
        BitWriter writer = new BitWriter(packet.data, 0);
        StockEntry stock = (StockEntry) packet.args[0];
        int stockId = stock.getLastPrice();
        QuoteData rd = stock.history;

        if (Quadetec.isLpcbSource()) {
            writeTickQuery(writer, stock, (String)packet.args[1], (Integer)packet.args[2]);
        } else {
            int lastGood = 0;
            int sn = 1;
            // find the last sequence number before the first gap
            synchronized (rd.slots) {
                // Example: slots [A, B, null, D] give lastGood 2, so 3 to latestSn is requested.
                // An empty list gives lastGood 0, so 1 to latestSn is requested.
                for (Iterator it = rd.slots.iterator(); it.hasNext() && it.next() != null; lastGood = sn, sn++) { }
            }

            // Nothing is written if no slot is empty before latestSn, and then the method returns
            // 0.
            if (lastGood < rd.latestSn) {
                writeRange(writer, stockId, lastGood + 1, rd.latestSn);
            }
        }

        return (writer.position + 7) / 8;
    }

    /**
     * Unlike the discrete range, the bounds go through QuoteData.writeIndex and the command is 1.
     */
    private void writeRange(BitWriter writer, int stockId, int fromOffset, int toOffset) {
        int start = writer.position / 8;
        writer.skipBits(8 * 5); // header
        writer.writeBits(32, stockId);
        QuoteData.writeIndex(writer, fromOffset);
        QuoteData.writeIndex(writer, toOffset);
        int end = (writer.position + 7) / 8;
        RequestSender.fillHeaderAt(
                writer.data, start, end - start,
                PacketType.Securities, 1);
        writer.position = end * 8;
    }

    /**
     * symbol must be non-empty, or toCharArray()[0] throws.
     */
    private void writeTickQuery(BitWriter writer, StockEntry stock, String symbol, int lastTime) {
        int start = writer.position / 8;
        writer.skipBits(8 * 5); // header
        writer.writeString(stock.getExchange() + ":" + stock.getCode());
        Log.d("NewTick", "tickQueryTime = " + lastTime);

        writer.writeBits(8, symbol.toCharArray()[0]);

        writer.writeBits(32, lastTime);
        writer.writeBits(32, 0);

        int end = (writer.position + 7) / 8;
        RequestSender.fillHeaderAt(
                writer.data, start, end - start,
                PacketType.bSecurities, 3);
        writer.position = end * 8;
    }
}
