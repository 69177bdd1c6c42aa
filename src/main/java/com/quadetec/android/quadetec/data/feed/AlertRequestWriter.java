/*
 * Writes the alert request body, two 8-bit fields holding 1 and 0, into the outgoing packet and
 * fills its header as a command of code 17.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class AlertRequestWriter implements RequestWriter {

    AlertRequestWriter() {
    }

    @Override
    public void writeRequest(OutgoingPacket out) {
        BitWriter writer = new BitWriter(out.data, 40);
        writer.writeBits(8, 1);
        writer.writeBits(8, 0);
        // (position + 7) / 8 turns the writer's bit position into a byte length, rounding up; for
        // example 57 bits give 8 bytes.
        RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.Command, 17);
    }

}
