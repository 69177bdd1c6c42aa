/*
 * Builds a request for ticks missing from a stock's history, writes it into packet.data and
 * returns its byte length. When isLpcbSource() is true it sends a symbol-based query. Otherwise it
 * scans the tick slots, allowing a number of empty slots scaled by tick density, and asks for the
 * sequence range after the last filled slot up to latestSn. Each request first reserves a 5-byte
 * header, which RequestSender.fillHeaderAt fills once the body length is known.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.data.stock.TimeRange;
import com.quadetec.android.quadetec.data.stock.TradingHours;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

class DiscreteTickQueryBuilder implements LengthRequestWriter {

    @Override
    public int writeRequestLength(OutgoingPacket packet) {
        int lastGood = 0;
        BitWriter writer = new BitWriter(packet.data, 0);
        // args[0] must be the StockEntry; the isLpcbSource() path also needs a non-empty String in
        // args[1] and an Integer in args[2].
        StockEntry stock = (StockEntry) packet.args[0];
        int stockId = stock.getLastPrice();
        QuoteData rd = stock.history;

        if (Quadetec.isLpcbSource()) {
            writeDiscreteQuery(writer, stock, 1, rd.latestSn, (String)packet.args[1], (Integer)packet.args[2]);
        } else {
            Market market = Market.findById(stock.getLastVolume());
            QuoteData rd2 = stock.history;
            int offset;
            if (TradingHours.matchSymbol(stock.getExchange() + stock.getCode(), stock.getLastVolume())) {
                offset = TradingHours.getStartHour() * 60 + TradingHours.getStartMinute();
            } else {
                offset = ((TimeRange) market.getTimeRanges().get(0)).getStartMinute();
            }
            int ratio = 1;
            // ratio is tick density times five, using integer division. Example: latestSn 600,
            // lastPos 600 and offset 570 give 600 / 30 * 5 = 100. ratio stays 1 unless lastPos is
            // past offset and latestSn exceeds lastPos - offset.
            if (rd2.lastPos > offset
                    && rd2.latestSn > rd2.lastPos - offset) {
                ratio = rd2.latestSn / (rd2.lastPos - offset) * 5;
            }

            // last filled sequence number, tolerating up to "ratio" missing ticks
            synchronized (rd2.slots) {
                // dup counts empty slots over the whole scan and is never reset, so the scan stops
                // at the (ratio+1)th null in total. Example: ratio 1 and slots [A, null, B, null,
                // C] give lastGood 3, with the loop stopping at sn 4. The lock is on the same list
                // that IntradayTickHandler fills.
                int dup = 0;
                int sn = 1;
                for (PackedTick slot : (List<PackedTick>) rd2.slots) {
                    if (slot == null) {
                        dup++;
                        if (dup > ratio) {
                            break;
                        }
                    } else {
                        lastGood = sn;
                    }
                    sn++;
                }
            }
            Log.d("discrete", "secuId = " + stockId + " prevSn + 1 =  " + lastGood + "1  rd.mTickSn = " + rd2.latestSn + " ratio =  " + ratio);

            // Nothing is written when no slot is missing before latestSn, and the method then
            // returns 0.
            if (lastGood < rd2.latestSn) {
                writeDiscreteRange(writer, stockId, lastGood + 1, rd2.latestSn, ratio);
            }
        }

        // Counts the bytes used, rounding a partial last byte up.
        return (writer.position + 7) / 8;
    }

    /**
     * Body is a 32-bit id, a 16-bit from, a 16-bit to and an 8-bit ratio, which is 72 bits after
     * the 40-bit header, so the length passed is 14 bytes. Moving position to end keeps any
     * following request byte-aligned.
     */
    private void writeDiscreteRange(BitWriter writer, int stockId, int fromOffset, int toOffset, int ratio) {
        int start = writer.position / 8;
        writer.skipBits(8 * 5); // header
        writer.writeBits(32, stockId);
        writer.writeBits(16, fromOffset);
        writer.writeBits(16, toOffset);
        writer.writeBits(8, ratio);
        int end = (writer.position + 7) / 8;
        RequestSender.fillHeaderAt(
                writer.data, start, end - start,
                PacketType.Securities, 28);
        writer.position = end * 8;
    }

    /**
     * Body is the "exchange:code" string, the first character of symbol as 8 bits, time as 32 bits
     * and a zero 32-bit field. symbol must be non-empty, or toCharArray()[0] throws.
     */
    private void writeDiscreteQuery(BitWriter writer, StockEntry stock, int type, int lastTime, String symbol, int time) {
        int start = writer.position / 8;
        writer.skipBits(8 * 5); // header
        writer.writeString(stock.getExchange() + ":" + stock.getCode());
        writer.writeBits(8, symbol.toCharArray()[0]);
        writer.writeBits(32, time);
        writer.writeBits(32, 0);
        int end = (writer.position + 7) / 8;
        RequestSender.fillHeaderAt(
                writer.data, start, end - start,
                PacketType.bSecurities, 3);
        writer.position = end * 8;
    }
}
