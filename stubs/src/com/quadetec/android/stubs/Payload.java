/*
 * Stand-in server (stubs/): the payload of a reply frame, written with the app's own BitUtil in
 * the encodings that data.format.BitReader reads (see /work/coord/FORMAT.md), so that the two
 * sides cannot drift.
 */
package com.quadetec.android.stubs;

import com.quadetec.android.quadetec.data.format.BitUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Payload {
    private byte[] data = new byte[256];
    private int position; // bits

    private void ensure(int bits) {
        int need = (position + bits + 7) / 8;
        if (need > data.length)
            data = Arrays.copyOf(data, Math.max(need, data.length * 2));
    }

    /** The low n bits of value, n at most 32 (BitReader.readBits). */
    public Payload bits(int n, int value) {
        ensure(n);
        BitUtil.writeBits(data, position, n, value);
        position += n;
        return this;
    }

    public Payload u8(int value) {
        return bits(8, value);
    }

    public Payload u16(int value) {
        return bits(16, value);
    }

    public Payload u32(int value) {
        return bits(32, value);
    }

    /** 64 bits (BitReader.readLong()). */
    public Payload u64(long value) {
        bits(32, (int) (value >>> 32));
        return bits(32, (int) value);
    }

    public Payload floatValue(float value) {
        return bits(32, Float.floatToIntBits(value));
    }

    public Payload doubleValue(double value) {
        return u64(Double.doubleToLongBits(value));
    }

    /** BitReader.readRelative(base). */
    public Payload relative(float base, float value) {
        if (value == base)
            return bits(1, 0);
        bits(1, 1);
        return floatValue(value);
    }

    /** u8 length + UTF-8 (BitReader.readPrefixedString). */
    public Payload string(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        u8(b.length);
        return bytes(b);
    }

    /** u16 length + UTF-8. */
    public Payload text16(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        u16(b.length);
        return bytes(b);
    }

    /** Exactly n bytes of UTF-8, zero-padded (BitReader.readUtf8(n)). */
    public Payload fixed(String s, int n) {
        byte[] b = Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), n);
        return bytes(b);
    }

    public Payload bytes(byte[] b) {
        for (byte x : b)
            u8(x & 0xFF);
        return this;
    }

    /** Skips to the next byte boundary (BitReader.readAlignment). */
    public Payload align() {
        int pad = (8 - (position & 7)) & 7;
        return pad == 0 ? this : bits(pad, 0);
    }

    public int bitLength() {
        return position;
    }

    /** The bytes written so far; a last partial byte is zero-padded. */
    public byte[] toBytes() {
        return Arrays.copyOf(data, (position + 7) / 8);
    }
}
