/*
 * Decodes quote responses into the stock's shared QuoteData. After the symbol lookup, a leading
 * zero byte resets the quote; otherwise a section byte picks one parser. Every parser reads its
 * fields in a fixed bit order, so changing one read shifts everything after it. Sections 2 to 5
 * record the current update stamp, and any known section is published when the packet status is 0.
 * Section 1 also notifies primary and secondary listeners and, for the focused stock, re-sends the
 * focus request and publishes.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class QuotePacketHandler implements ResponseCallback {

    public QuotePacketHandler() {
    }

    @Override
    public void onResponse(Packet packet) {
        StockEntry stock = QuoteData.findStock(packet.symbol);
        // Symbols with no StockEntry go to QuoteData.fallbackHandler when one is set; otherwise
        // the packet is ignored.
        if (stock == null) {
            if (QuoteData.fallbackHandler != null) {
                QuoteData.fallbackHandler.onResponse(packet);
            }
            return;
        }

        QuoteData quote = stock.history;
        BitReader reader = new BitReader(packet.data, packet.length * 8);

        // A zero first byte marks a reset: the quote is cleared and nothing is published.
        boolean header = reader.readBits(8) == 0;
        if (header) {
            quote.clearData();
            return;
        }

        int section = reader.readBits(8);
        switch (section) {
        case 1:
            parseStockQuote(reader, quote);
            break;

        case 2:
            parseRangeValues(reader, quote);
            break;

        case 3:
            parseIndexValues(reader, quote);
            break;

        case 4:
            parseVolume(reader, quote);
            break;

        case 5:
            parseFutureOptions(reader, quote);
            break;

        // Unknown sections return before any stamp is recorded or anything is published.
        default:
            return;
        }

        // record the update stamp at which this section arrived
        if (section >= 2 && section <= 6) {
            // Slots are indexed from section 2, so section 4 writes sectionStamps[2]; section 1 is
            // never stamped.
            quote.sectionStamps[section - 2] = quote.updateStamp;
        }

        if (packet.status == 0) {
            QuoteData.publish(stock);
        }
    }

    private static void parseStockQuote(BitReader reader, QuoteData quote) {
        int hms;

        hms = reader.readBits(16);
        quote.setDay(hms);

        // The 12-bit minute of day treats 1440 (24 * 60) as 0, and lastMinute only moves forward:
        // a packet with minute 570 arriving after one with 575 leaves 575.
        hms = reader.readBits(12);
        if (hms == (24 * 60)) {
            hms = 0;
        }
        if (quote.lastMinute < hms) {
            quote.lastMinute = (short) hms;
        }

        // A 0 flag bit sets priceBase to 0. Otherwise a 2-bit code maps 2 to 1 and 3 to 2, while
        // codes 0 and 1 leave the previous priceBase unchanged.
        hms = reader.readBits(1);
        if (hms == 0) {
            quote.priceBase = 0;
        } else {
            hms = reader.readBits(2);
            switch (hms) {
            case 2:
                quote.priceBase = 1;
                break;

            case 3:
                quote.priceBase = 2;
                break;

            default:
                break;
            }
        }

        quote.quoteStamp = reader.readInt();

        // Every section-1 update resets these change flags to false; nothing in this method sets
        // them back to true.
        quote.priceChanged = false;
        quote.volumeChanged = false;
        quote.bidChanged = false;
        quote.askChanged = false;
        quote.tickChanged = false;

        // The reference price is read against base 0 and must come first, because every later
        // price in this section is decoded relative to it.
        quote.referencePrice = reader.readRelative(0.0f);

        quote.limitUpPrice = reader.readRelative(quote.referencePrice);

        quote.limitDownPrice = reader.readRelative(quote.referencePrice);

        quote.openPrice = reader.readRelative(quote.referencePrice);

        quote.highPrice = reader.readRelative(quote.referencePrice);

        quote.lowPrice = reader.readRelative(quote.referencePrice);
        
    	quote.closePrice = reader.readRelative(quote.referencePrice);
        Log.d("ss","zero       closePrice = "+quote.closePrice);

        quote.bidPrice = reader.readRelative(quote.referencePrice);

        quote.askPrice = reader.readRelative(quote.referencePrice);

        quote.totalVolume = reader.readFloat();

        quote.lastVolume = reader.readFloat();

        quote.totalAmount = reader.readFloat();

        // A 4-bit index into SecurityType.values(). An index past the last type returns here, so
        // the session, status and volume fields, the listeners and the focus handling below are
        // all skipped.
        int product = reader.readBits(4);
        SecurityType[] types = SecurityType.values();
        if (product < 0 || product >= types.length) {
            return;
        }
        SecurityType type = types[product];
        QuoteData.setSecurityType(quote, type);
        // Each case casts quote.typeData to the class for that type, so a typeData of another
        // class throws ClassCastException.
        switch (type) {
        case Warrant:
            ((WarrantInfo) quote.typeData).strike = reader.readRelative(quote.referencePrice);
            break;

        case Future: {
            FutureData raw = (FutureData) quote.typeData;

            raw.settlementPrice = reader.readRelative(quote.referencePrice);

            raw.estimatedSettlePrice = reader.readRelative(quote.referencePrice);

            raw.closeReference = reader.readRelative(quote.referencePrice);

            raw.settleDate = reader.readFloat();

            // value not kept
            reader.readFloat();
            break;
        }

        case MarketIndex: {
            IndexQuote raw = (IndexQuote) quote.typeData;
            raw.sellOrderCount = reader.readFloat();
            raw.buyOrderCount = reader.readFloat();
            raw.buyVolume = reader.readFloat();
            raw.sellVolume = reader.readFloat();
            raw.dealVolume = reader.readFloat();
            raw.dealCount = reader.readFloat();
            // Counts are 16-bit and cast to short, so values above 32767 are stored as negative
            // numbers.
            raw.riseCount = (short)reader.readBits(16);
            raw.fallCount = (short)reader.readBits(16);
            raw.flatCount = (short)reader.readBits(16);
            break;
        }

        case ETF: {
            EtfData raw = (EtfData) quote.typeData;

            raw.value = reader.readRelative(quote.referencePrice);
            break;
        }

        default:
            break;
        }

        quote.sessionCode = (byte) reader.readBits(8);
        // Price kind and tick kind share one byte as two 4-bit fields, read in that order.
        quote.priceKind = (byte) reader.readBits(4);
        quote.tickKind = (byte) reader.readBits(4);

        quote.buyVolume = reader.readBits(32);
        quote.sellVolume = reader.readBits(32);

        quote.statusFlags = (byte) reader.readBits(8);
        // Bits 0x10, 0x08, 0x02 and 0x01 become statusA to statusD as 0 or 1; bit 0x04 and the top
        // three bits are not broken out. For example, flags 0x12 give statusA 1, statusC 1 and the
        // others 0.
        int bit = ((quote.statusFlags & 0x10) >> 4);
        if (bit == 1) {
            quote.statusA = 1;
        } else {
            quote.statusA = 0;
        }

        bit = ((quote.statusFlags & 0x08) >> 3);
        if (bit == 1) {
            quote.statusB = 1;
        } else {
            quote.statusB = 0;
        }

        bit = ((quote.statusFlags & 0x02) >> 1);
        if (bit == 1) {
            quote.statusC = 1;
        } else {
            quote.statusC = 0;
        }

        bit = ((quote.statusFlags & 0x01) >> 0);
        if (bit == 1) {
            quote.statusD = 1;
        } else {
            quote.statusD = 0;
        }

        // Only the first primary entry sharing this QuoteData is reported, to every non-null
        // primary listener; the secondary list below works the same way.
        for (StockEntry entry : QuoteData.primaryEntries) {
            if (entry == null) {
                continue;
            }
            if (entry.history != quote) {
                continue;
            }

            for (QuoteListener l : QuoteData.primaryListeners) {
                if (l != null) {
                    l.onQuote(entry);
                }
            }
            break;
        }

        for (StockEntry entry : QuoteData.secondaryEntries) {
            if (entry == null) {
                continue;
            }
            if (entry.history != quote) {
                continue;
            }

            for (QuoteListener l : QuoteData.secondaryListeners) {
                if (l != null) {
                    l.onQuote(entry);
                }
            }
            break;
        }

        if (QuoteData.focusEntry != null) {
            if (QuoteData.focusEntry.history == quote) {
                // When the focused stock shares this quote, the focus request is re-sent with null
                // args and the focus entry is published here, even if the packet status is
                // nonzero.
                RequestSender.sendRequestDefault(QuoteData.focusRequest, null);
                QuoteData.publish(QuoteData.focusEntry);
            }
        }
    }

    private static void parseRangeValues(BitReader reader, QuoteData quote) {
        // The 52-week range (getWeek52High/Low); its prices are absolute, read against base 0.
        quote.yearHigh = reader.readRelative(0.0f);
        quote.yearLow = reader.readRelative(0.0f);
    }

    /**
     * typeData is created as IndexValues when absent and reused when it is already IndexValues.
     * Any other kind returns before reading, so the four floats stay unread.
     */
    private static void parseIndexValues(BitReader reader, QuoteData quote) {
        IndexValues r;
        if (quote.typeData == null) {
            r = new IndexValues();
            quote.typeData = r;
        } else if (quote.typeData instanceof IndexValues) {
            r = (IndexValues) quote.typeData;
        } else {
            // extra data of another kind, leave it untouched
            return;
        }

        r.high = reader.readFloat();
        r.low = reader.readFloat();
        r.open = reader.readFloat();
        r.close = reader.readFloat();
    }

    private static void parseVolume(BitReader reader, QuoteData quote) {
        // Section 4 carries a single float, stored as quote.volume.
        quote.volume = reader.readFloat();
    }

    private static void parseFutureOptions(BitReader reader, QuoteData quote) {
        WarrantInfo w;
        if (quote.typeData == null) {
            w = new WarrantInfo();
            quote.typeData = w;
        } else if (quote.typeData instanceof WarrantInfo) {
            w = (WarrantInfo) quote.typeData;
        } else {
            // extra data of another kind, leave it untouched
            return;
        }

        int count;

        w.lots = (short) reader.readBits(16);

        // The legs array only grows, when count exceeds its length, and is never shrunk; legCount
        // marks how many entries are valid. For example, an array of 4 with count 2 reuses the
        // first two. Counts above 127 turn negative in the byte cast.
        count = reader.readBits(8);
        if (w.legs.length < count) {
            WarrantLeg legs[] = new WarrantLeg[count];
            for (int a = 0; a < count; ++a) {
                legs[a] = new WarrantLeg();
            }
            w.legs = legs;
        }
        w.legCount = (byte) count;

        // Each leg's underlying commodity is read between beginBatch and endBatch, followed by its
        // float ratio.
        QuoteData.beginBatch();
        for (int a = 0; a < count; ++a) {
            WarrantLeg leg = w.legs[a];
            leg.underlying = QuoteData.readCommodity(reader);
            leg.ratio = reader.readFloat();
        }
        QuoteData.endBatch();
    }
}
