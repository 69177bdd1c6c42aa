/*
 * Encodes a fixed-size command packet body after a five-byte header: the 16-bit integer from
 * args[0], a constant byte 1, the current Sector.refreshVersion and a zero byte.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class InitCommandEncoder implements RequestWriter
{
    @Override
    public void writeRequest(OutgoingPacket packet)
    {
        byte[] buffer = packet.data;
        BitUtil.writeBits(buffer, 40, 16, ( ( Integer ) packet.args[0] ).intValue());
        BitUtil.writeBits(buffer, 56, 8, 1);
        BitUtil.writeBits(buffer, 64, 16, Sector.refreshVersion );
        BitUtil.writeBits(buffer, 80, 8, 0);
        // 11 is the byte just past the last field, which spans bits 80 to 87.
        RequestSender.fillHeader(buffer, 11, PacketType.Command, 8);
    }
}
