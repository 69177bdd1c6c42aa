/*
 * Holds a reusable array of BookLevel entries and decodes bid/ask price levels into it from a
 * packet's bit stream. decodeLevels first reads a 3-bit level count. The first level's prices are
 * read relative to the given scale, and each later level's prices are read relative to the
 * previous level's. getLevels returns only the entries filled by the last successful decode. The
 * array grows when a packet needs more levels than before but never shrinks, so levelCount, not
 * the array length, marks how many entries are valid.
 */
package com.quadetec.android.quadetec.data.tick;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * Contains information on order levels derived from packets on some deeper quote levels
 */
public class PriceLevels {
    /** constant for returning no price levels */
    public static List EMPTY = Collections.emptyList();

    /**
     * Reused across decodes and replaced only when a packet carries more levels than it holds.
     */
    private BookLevel[] levels = new BookLevel[0];
    /**
     * Number of valid leading entries in levels; it comes from a 3-bit field, so it is at most 7.
     */
    private byte levelCount;
    /** constructs a QuoteLevels */
    public PriceLevels() {
    }

    /**
     * Returns the information derived from new packet as combined with quote-levels data stored
     * previously
     * 
     * @return all quote level data available
     */
    public List getLevels() {
        // The list is backed by the array, so a later decode changes its contents in place. For
        // example, an array of 5 with levelCount 3 yields entries 0 to 2. Before any decode both
        // values are 0 and the list is empty.
        return levels.length == levelCount ? Arrays.asList(levels) : Arrays.asList(levels)
                .subList(0, levelCount);
    }

    /**
     * Attempts to decode quote-levels data from a packet in a format with price precision
     * 
     * @param packet contains attrib quote data
     */
    public void decodeLevels(Packet packet, float priceScale) {
        // A zero scale skips decoding entirely and leaves the previous levels in place.
        if (priceScale != 0.0f) {
            BitReader reader = new BitReader(packet.data, packet.length * 8);
            int levelCount;
            // Only Securities packets have a leading 8-bit field, because of short-circuit
            // evaluation, and a zero value there skips decoding. Other packet types start directly
            // with the 3-bit count.
            if (packet.msgType.intValue() != PacketType.Securities.ordinal()
                    || reader.readBits(8) != 0) {
                levelCount = reader.readBits(3);

                // A count of zero leaves levelCount and the previously decoded entries unchanged.
                if (levelCount != 0) {
                    BookLevel entries[];
                    BookLevel entry;
                    float lastBid;
                    float lastAsk;
                    int lastBidAt;
                    int lastAskAt;
                    int resumeAt;

                    // New entries are allocated only when the count grows. A smaller count keeps
                    // the larger array, and its higher entries keep old data that levelCount
                    // hides.
                    if (this.levels.length < levelCount) {
                        entries = new BookLevel[levelCount];
                        for (int i = 0; i < levelCount; i++)
                            entries[i] = new BookLevel();
                        this.levels = entries;
                    }

                    this.levelCount = (byte) levelCount;
                    entries = this.levels;

                    entry = entries[0];
                    // The bit positions of the latest bid and ask prices are recorded so that a
                    // later level can decode those same bits again.
                    lastBidAt = reader.position;
                    entry.bidPrice = lastBid = reader.readRelative(priceScale);
                    entry.bidVolume = reader.readInt();
                    lastAskAt = reader.position;
                    entry.askPrice = lastAsk = reader.readRelative(priceScale);
                    entry.askVolume = reader.readInt();

                    for (int i = 1; i < levelCount; i++) {
                        entry = entries[i];

                        // A 0 flag reads a new bid relative to the previous one and records where
                        // it started. A 1 flag rewinds to the recorded position and decodes those
                        // bits again relative to the current lastBid, then returns to resumeAt.
                        switch (reader.readBits(1)) {
                        case 0:
                            lastBidAt = reader.position;
                            lastBid = reader.readRelative(lastBid);
                            break;
                        case 1:
                            // re-read the price stored at the last bid position
                            resumeAt = reader.position;
                            reader.position = lastBidAt;
                            lastBid = reader.readRelative(lastBid);
                            reader.position = resumeAt;
                            break;
                        default:
                            break;
                        }
                        // After the price, each level always reads its volume fresh from the
                        // stream.
                        entry.bidPrice = lastBid;
                        entry.bidVolume = reader.readInt();

                        // The ask side follows the same flag scheme, using lastAskAt and lastAsk.
                        switch (reader.readBits(1)) {
                        case 0:
                            lastAskAt = reader.position;
                            lastAsk = reader.readRelative(lastAsk);
                            break;
                        case 1:
                            // re-read the price stored at the last ask position
                            resumeAt = reader.position;
                            reader.position = lastAskAt;
                            lastAsk = reader.readRelative(lastAsk);
                            reader.position = resumeAt;
                            break;
                        default:
                            break;
                        }
                        entry.askPrice = lastAsk;
                        entry.askVolume = reader.readInt();
                    }
                }
            }
        }
    }
}
