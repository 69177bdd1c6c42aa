/*
 * Stand-in server (stubs/): one request frame from the app: 0x1B, the PacketType wire code,
 * the command, a u16 total length with this 5-byte header, then the payload.
 */
package com.quadetec.android.stubs;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;

public final class Request {
    public final PacketType type;
    public final int command;
    /** The whole frame, header included. */
    public final byte[] frame;

    Request(PacketType type, int command, byte[] frame) {
        this.type = type;
        this.command = command;
        this.frame = frame;
    }

    /** A reader at the first payload bit (bit 40). */
    public BitReader payload() {
        return new BitReader(frame, 40);
    }

    /** A string as the app writes it in requests: u8 length, one byte per char. */
    public static String readRequestString(BitReader in) {
        int n = in.readBits(8);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++)
            sb.append((char) in.readBits(8));
        return sb.toString();
    }

    @Override
    public String toString() {
        return type + "/" + command + " (" + frame.length + " bytes)";
    }
}
