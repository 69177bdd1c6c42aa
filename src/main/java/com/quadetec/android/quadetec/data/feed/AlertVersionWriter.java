/*
 * Writes the alert version request: the 16-bit packed date from AlertStore.getVersion and an 8-bit
 * field of 1, then fills the header as a command of code 19, the code AlertRegistry registers the
 * reply handler under.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class AlertVersionWriter implements RequestWriter {

    AlertVersionWriter() {
    }

    @Override
    public void writeRequest(OutgoingPacket out) {
        BitWriter writer = new BitWriter(out.data, 40);
        writer.writeBits(16, AlertStore.getVersion());
        writer.writeBits(8, 1);
        RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.Command, 19);
    }

}
