/*
 * Builds an outgoing command whose payload is the byte array in args[0]. The bytes are copied one
 * at a time starting at byte 5, past the header area.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class SendDataHandler implements RequestWriter
{
    @Override
    public void writeRequest(OutgoingPacket packet)
    {
        byte[] data = packet.data;
        byte[] raw = (byte[])packet.args[0];
        int offset = 5;

        for(int i=0; i<raw.length; i++)
        {
            BitUtil.writeBits(data, offset * 8, 8, raw[i]);
            offset++;
        }
        // The header is written last because it needs the end offset. For example, 10 raw bytes
        // fill bytes 5-14 and pass offset 15.
        RequestSender.fillHeader(data, offset, PacketType.bCommand, 6);
    }
}
