/*
 * Writes the emerging-list request: the 16-bit value last saved by EmergingHandler, placed after a
 * 5-byte header.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class EmergingRequester implements RequestWriter {
    @Override
    public void writeRequest(OutgoingPacket packet) {
        BitWriter writer = new BitWriter(packet.data, 8 + 32);
        writer.writeBits(16, EmergingStocks.dataStore.getDate("emerging"));
        // Writing starts at bit 40, so the length is (40 + 16 + 7) / 8 = 7 bytes.
        RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.TA, 26);
    }
}
