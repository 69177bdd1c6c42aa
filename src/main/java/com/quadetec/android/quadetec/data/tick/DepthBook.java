/*
 * Holds two sides of depth, each a value plus a LevelArray of levels, filled from packets in one
 * of two encodings. parseValues reads a compact form whose values are scaled by a reference price,
 * with a 2-bit side selector. parseLevels reads doubles with an 8-bit selector, from a reader the
 * caller has already positioned. In both, selector 0 fills the first side, 1 the second, and 2
 * both in that order; any other selector changes nothing.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

public class DepthBook {

    private final LevelArray first = new LevelArray();
    private final LevelArray second = new LevelArray();
    private float firstValue;
    private float secondValue;

    public float getFirstValue() {
        return firstValue;
    }

    public float getSecondValue() {
        return secondValue;
    }

    public List getFirstLevels() {
        return first.getLevels();
    }

    public List getSecondLevels() {
        return second.getLevels();
    }

    void parseValues(Packet packet, float scale) {
        // A zero scale returns before anything is read, so the earlier values and levels stay.
        if (scale == 0) return;
        BitReader bitReader = new BitReader(packet.data, packet.length * 8);

        // For Securities packets, a leading byte of zero means no depth follows. For other types
        // that byte is not read at all.
        if (packet.msgType == PacketType.Securities.ordinal() &&
                bitReader.readBits(8) == 0) return;

        int flags = bitReader.readBits(2);

        if (flags == 0 || flags == 2) {
            firstValue = bitReader.readRelative(scale);
            first.parse(bitReader);
        }

        if (flags == 1 || flags == 2) {
            secondValue = bitReader.readRelative(scale);
            second.parse(bitReader);
        }
    }

    void parseLevels(Packet packet, BitReader bitReader) {
        // The reader is shared with the caller, so the leading byte is consumed here and the
        // caller's position moves past it.
        if (packet.msgType == PacketType.bSecurities.ordinal() &&
                bitReader.readBits(8) == 0) return;

        int flags = bitReader.readBits(8);

        if (flags == 0 || flags == 2) {
            firstValue = (float) bitReader.readDouble();
            first.parse(bitReader);
        }

        if (flags == 1 || flags == 2) {
            secondValue = (float) bitReader.readDouble();
            second.parse(bitReader);
        }
    }

}
