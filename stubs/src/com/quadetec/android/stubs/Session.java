/*
 * Stand-in server (stubs/): one connection of the app to the main socket. send() writes reply
 * frames: 0x1B, the PacketType wire code, a 32-bit key, the command, a status (1 = more
 * fragments follow, 0 = last), a u16 total length with the 10-byte header, then the payload.
 * Payloads over FRAGMENT bytes go out in several frames.
 */
package com.quadetec.android.stubs;

import com.quadetec.android.quadetec.data.format.PacketType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public final class Session {
    public static final int FRAGMENT = 8000;

    private final Socket socket;
    private final OutputStream out;
    /** Free per-connection state of the answers (the logged-in account, subscriptions...). */
    public final Map<String, Object> state = new HashMap<>();

    Session(Socket socket) throws IOException {
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    public void send(PacketType type, int command, int key, Payload payload) throws IOException {
        send(type, command, key, payload.toBytes());
    }

    public synchronized void send(PacketType type, int command, int key, byte[] body) throws IOException {
        int offset = 0;
        do {
            int n = Math.min(FRAGMENT, body.length - offset);
            byte[] frame = new byte[10 + n];
            frame[0] = 0x1B;
            frame[1] = (byte) type.getCode();
            frame[2] = (byte) (key >>> 24);
            frame[3] = (byte) (key >>> 16);
            frame[4] = (byte) (key >>> 8);
            frame[5] = (byte) key;
            frame[6] = (byte) command;
            frame[7] = (byte) (offset + n < body.length ? 1 : 0);
            frame[8] = (byte) (frame.length >>> 8);
            frame[9] = (byte) frame.length;
            System.arraycopy(body, offset, frame, 10, n);
            out.write(frame);
            offset += n;
        } while (offset < body.length);
        out.flush();
    }

    /**
     * A reply in several frames, each a whole payload that the app's handler reads on its own:
     * status 1 on all but the last, 0 on the last.
     */
    public synchronized void sendParts(PacketType type, int command, int key, java.util.List<Payload> parts) throws IOException {
        for (int i = 0; i < parts.size(); i++) {
            byte[] body = parts.get(i).toBytes();
            byte[] frame = new byte[10 + body.length];
            frame[0] = 0x1B;
            frame[1] = (byte) type.getCode();
            frame[2] = (byte) (key >>> 24);
            frame[3] = (byte) (key >>> 16);
            frame[4] = (byte) (key >>> 8);
            frame[5] = (byte) key;
            frame[6] = (byte) command;
            frame[7] = (byte) (i < parts.size() - 1 ? 1 : 0);
            frame[8] = (byte) (frame.length >>> 8);
            frame[9] = (byte) frame.length;
            System.arraycopy(body, 0, frame, 10, body.length);
            out.write(frame);
        }
        out.flush();
    }

    /** Bytes as they are, for the auth socket's single 0x1C reply. */
    public synchronized void sendRaw(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
