/*
 * sendRequest queues a request through Commodity.observer carrying a code and a text, and does
 * nothing when the client is not connected. writeRequest reads those two args back and writes them
 * after the five-byte header as a two-character fixed string and a string, then fills a Securities
 * header.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

public class SecuritiesCommandEncoder
implements RequestWriter {
    public static void sendRequest(String code, String text) {
        if (Client.isConnected()) {
            RequestSender.sendRequestDefault(Commodity.observer, new Object[]{code, text});
        }
    }

    @Override
    public void writeRequest(OutgoingPacket outgoingPacket) {
        String code = (String)outgoingPacket.args[0];
        String text = (String)outgoingPacket.args[1];
        BitWriter bitWriter = new BitWriter(outgoingPacket.data, 40);
        bitWriter.writeFixedString(code, 2);
        bitWriter.writeString(text);
        // Adding 7 before dividing rounds the bit position up to whole bytes: 61 bits give 68 / 8
        // = 8 bytes.
        RequestSender.fillHeader(bitWriter.data, (7 + bitWriter.position) / 8, PacketType.Securities, 7);
    }
}
