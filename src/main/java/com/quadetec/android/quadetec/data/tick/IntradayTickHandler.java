/*
 * Decodes tick responses into a stock's QuoteData. Each tick with a nonzero sequence number is
 * stored in the slots list at index sn-1. Only newer or unnumbered ticks advance the summary
 * fields. RT packets carry one tick, laid out by cmdType; other packets carry a count of
 * length-prefixed records that share one type. Prices are relative to referencePrice, so ticks are
 * dropped while it is 0.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.data.stock.TimeRange;
import com.quadetec.android.quadetec.data.stock.TradingHours;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Collections;
import java.util.List;

class IntradayTickHandler implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stock = QuoteData.findStock(packet.symbol);
        if (stock == null) {
            // A packet for an unknown stock is dropped, except that an RT cmd 10 or 28 goes whole
            // to fallbackHandler when one is set.
            if (packet.msgType == PacketType.RT.ordinal() && (packet.cmdType == 10 || packet.cmdType == 28)
                    && QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
            return;
        }
        Market market = Market.findById(stock.getLastVolume());
        if (market == null) {
            return;
        }

        QuoteData rd = stock.history;
        int offset;
        // Positions are read relative to this offset. It is the TradingHours start when the
        // symbol (exchange and code, as TradingHours keeps them) matches, otherwise the start
        // minute of the market's first time range.
        if (TradingHours.matchSymbol(stock.getExchange() + stock.getCode(), stock.getLastVolume())) {
            offset = TradingHours.getStartHour() * 60 + TradingHours.getStartMinute();
        } else {
            offset = ((TimeRange) market.getTimeRanges().get(0)).getStartMinute();
        }
        BitReader reader = new BitReader(packet.data, packet.length * 8);

        // A pending trail or reset is resolved by the next 10, 11 or 12 packet, whatever its
        // msgType, and the price book is replaced with an empty one. This runs before cmd 28 sets
        // trailPending, so a 28 packet arms the reset and the next packet performs it.
        if ((packet.cmdType == 10 || packet.cmdType == 11 || packet.cmdType == 12)
                && (rd.trailPending == 1 || rd.resetPending == 1)) {
            rd.trailPending = 0;
            rd.resetPending = 0;
            rd.pendingCount = 0;
            rd.book = new PriceLevels();
        }

        if (packet.msgType == PacketType.RT.ordinal()) {
            if (packet.cmdType == 28) {
                rd.trailPending = 1;
            }
            switch (packet.cmdType) {
                case 10:
                case 28:
                    readRtTick(reader, rd, offset, stock.getKey(), packet);
                    break;
                case 11:
                    readWarrantTick(reader, rd, offset, stock.getKey(), packet);
                    break;
                case 12:
                    readIndexTick(reader, rd, offset, stock.getKey(), packet);
                    break;
            }
        } else {
            // A count of 0 returns before processPacket runs.
            int count = reader.readBits(16);
            if (count == 0) return;

            int type = reader.readBits(8);
            for (int i = 0; i < count; i++) {
                // each record starts with its byte length, so jump to its end afterwards
                int end = reader.readBits(8);
                // Example: a length byte of 12 with position 100 after it gives end 196.
                end = reader.position + end * 8;

                // symbol is null here, so batch ticks skip the portfolio check that pushed ticks
                // get.
                switch (type) {
                    case 10:
                        readRtTick(reader, rd, offset, null, packet);
                        break;
                    case 11:
                        readWarrantTick(reader, rd, offset, null, packet);
                        break;
                    case 12:
                        readIndexTick(reader, rd, offset, null, packet);
                        break;
                }

                // Resetting position skips unread fields, records of unknown type and records cut
                // short by a zero referencePrice.
                reader.position = end;
            }
        }

        if (packet.status == 0) {
            QuoteData.processPacket(stock, packet);
        }
    }

    private void readRtTick(BitReader reader, QuoteData rd, int offset, String symbol, Packet packet) {
        int pos = QuoteData.readPosition(reader, offset);
        boolean resetLast = false;
        // Flag 0 is a full tick that also clears lastPosFlag; flag 1 brings a 2-bit code.
        if (reader.readBits(1) == 0) {
            resetLast = true;
        } else {
            int code = reader.readBits(2);
            // Codes 2 and 3 carry only a position: lastPos moves forward, never back, and
            // lastPosFlag becomes 1 for code 2 or 2 for code 3. Codes 0 and 1 go on to read a
            // normal tick.
            if (code >= 2) {
                if (rd.lastPos <= pos) {
                    rd.lastPos = (short) pos;
                    rd.lastPosFlag = (byte) (code == 2 ? 1 : 2);
                }
                return;
            }
        }
        float base = rd.referencePrice;
        if (base == 0) return;

        int sn = reader.readShort();
        float price = reader.readRelative(base);
        int fastTick = reader.readBits(1);
        long time = reader.readInt();
        float v1 = reader.readRelative(price);
        float v2 = reader.readRelative(price);

        // RT cmd 28 ticks are never stored in slots, but they still update the summary with kind
        // 28.
        if (packet.msgType == PacketType.RT.ordinal() && packet.cmdType == 28) {
            Log.d("newFuture", "TrailTick");
        } else {
            // A pushed tick is stored only if the stock's key is in at least one portfolio. v1 and
            // v2 become the TickValueSetter's open and close.
            if (sn != 0 && (symbol == null || PortfolioManager.countPortfoliosContaining(symbol) > 0)) {
                TickValueSetter tick = (TickValueSetter) getOrCreateSlot(rd.slots, sn, new TickValueSetter());
                tick.setValues(pos, price, v1, v2, time, fastTick);
                rd.pushCount++;
            }
        }

        applyTickUpdate(rd, sn, pos, price, v1, v2, time, fastTick, resetLast, packet.cmdType);

    }

    /**
     * Here referencePrice is checked before anything is read.
     */
    private void readWarrantTick(BitReader reader, QuoteData rd, int offset, String symbol, Packet packet) {
        float base = rd.referencePrice;
        if (base == 0) return;

        int pos = QuoteData.readPosition(reader, offset);
        int sn = reader.readShort();
        float price = reader.readRelative(base);
        int fastTick = 0;
        long time = 0;
        // Without the flag, fastTick and time are 0, so applyTickUpdate sets baseTime to 0.
        if (reader.readBits(1) == 1) {
            fastTick = reader.readBits(1);
            time = reader.readInt();
        }

        if (sn != 0 && (symbol == null || PortfolioManager.countPortfoliosContaining(symbol) > 0)) {
            getOrCreateSlot(rd.slots, sn, new PackedTick()).update(pos, price, time, fastTick);
            rd.pushCount++;
        }

        applyTickUpdate(rd, sn, pos, price, 0, 0, time, fastTick, false, packet.cmdType);
    }

    private void readIndexTick(BitReader reader, QuoteData rd, int offset, String symbol, Packet packet) {
        float base = rd.referencePrice;
        if (base == 0) return;

        int pos = QuoteData.readPosition(reader, offset);
        int sn = reader.readShort();
        float price = reader.readRelative(base);
        int scale = reader.readBits(1);
        long time = reader.readInt();

        // Compared with latestSn before applyTickUpdate raises it, so the index summary is read,
        // and MarketIndex set, only for a tick that also advances the summary.
        if (rd.latestSn < sn || sn == 0) {
            QuoteData.setSecurityType(rd, SecurityType.MarketIndex);

            IndexQuote indexInfo = (IndexQuote) rd.typeData;
            indexInfo.openValue = reader.readInt();
            indexInfo.highValue = reader.readInt();
            indexInfo.lowValue = reader.readInt();
            indexInfo.closeValue = reader.readInt();
            indexInfo.volumeValue = reader.readInt();
            indexInfo.turnover = reader.readInt();
            indexInfo.riseCount = (short) reader.readBits(16);
            indexInfo.fallCount = (short) reader.readBits(16);
            indexInfo.flatCount = (short) reader.readBits(16);
        }
        if (sn != 0 && (symbol == null || PortfolioManager.countPortfoliosContaining(symbol) > 0)) {
            getOrCreateSlot(rd.slots, sn, new PackedTick()).update(pos, price, time, scale);
            rd.pushCount++;
        }

        applyTickUpdate(rd, sn, pos, price, 0, 0, time, scale, false, packet.cmdType);
    }

    /**
     * An older or repeated sn changes nothing here; sn 0 updates the prices but never latestSn.
     */
    private void applyTickUpdate(QuoteData rd, int sn, int pos, float price,
                                 float v1, float v2, long time, int fastTick, boolean resetLast, int kind) {
        if (rd.latestSn < sn || sn == 0) {
            if (rd.latestSn < sn) {
                // Example: latestSn 5, baseTime 1000, then sn 6 at time 1060 gives timeDelta 60,
                // and baseTime becomes 1060 if fastTick is 0. After a gap, timeDelta keeps its old
                // value.
                if (sn == 1 || fastTick == 1) {
                    rd.timeDelta = time;
                } else {
                    if (rd.latestSn + 1 == sn) {
                        rd.timeDelta = time - rd.baseTime;
                    }
                }
                rd.latestSn = (short) sn;
            }
            if (resetLast) {
                rd.lastPosFlag = 0;
            }
            rd.lastPos = (short) pos;
            rd.closePrice = price;
            if (fastTick == 0) {
                rd.baseTime = time;
            }

            // kind is the packet's cmdType, so cmd 28 ticks set the last price but not open, high
            // or low. A zero open or low counts as unset.
            if (rd.openPrice == 0 && kind != 28) {
                rd.openPrice = price;
            }
            if (rd.highPrice < price && kind != 28) {
                rd.highPrice = price;
            }
            if ((rd.lowPrice > price || rd.lowPrice == 0) && kind != 28) {
                rd.lowPrice = price;
            }

            // Warrant and index ticks pass 0 for both values, so they leave auxA and auxB
            // unchanged.
            if (v1 != 0 || v2 != 0) {
                rd.auxA = v1;
                rd.auxB = v2;
            }
        }
    }

    // pads the list with nulls up to sn and keeps an already stored tick
    private PackedTick getOrCreateSlot(List list, int sn, PackedTick type) {
        synchronized (list) {
            // Storing into the pending list clears QuoteData.cachedTickList.
            if (QuoteData.cachedTickList == list) {
                QuoteData.cachedTickList = null;
            }
            PackedTick tick;
            int size = list.size();
            // sn must be at least 1. Example: size 3 and sn 6 give index 5, so nulls fill indices
            // 3 and 4 and the tick goes at 5.
            int index = sn-1;
            if (size == index) {
                list.add(tick = type);
            } else if (size < index) {
                list.addAll(Collections.nCopies(index - size, null));
                list.add(tick = type);
            } else {
                // The caller then updates the stored tick, and the object passed in is dropped.
                PackedTick tick2 = (PackedTick) list.get(index);
                if (tick2 != null) {
                    tick = tick2;
                } else {
                    list.set(index, tick = type);
                }
            }
            return tick;
        }
    }
}
