/*
 * Encodes a bCommand packet after a five-byte header: a zero 16-bit field, a flag byte taken from
 * args[1], Sector.refreshVersion, then a presence byte followed by either a 16-bit count and the
 * 16-bit ids or nothing.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class IntegerListCommandEncoder implements RequestWriter
{
    @Override
    public void writeRequest(OutgoingPacket packet)
    {
        byte[] buffer = packet.data;
        // args[0] must be an Integer[] and args[1] a Boolean; a null array, element or flag throws
        // when unboxed or read.
        Integer[] ids = (Integer[]) packet.args[0];
        boolean flag = ((Boolean)packet.args[1]).booleanValue();
        int flagValue = 0;
        BitUtil.writeBits( buffer, 40, 16, 0);
        int offset;
        if( flag )
        {
            flagValue = 1;
        }

        BitUtil.writeBits( buffer, 56, 8, flagValue);
        BitUtil.writeBits( buffer, 64, 16, Sector.refreshVersion);
        if( ids.length != 0 )
        {
            // Ids start at byte 13, after the presence byte (byte 10) and the 16-bit count (bytes
            // 11 and 12); three ids end at 13 + 6 = 19, the length then passed to fillHeader.
            offset = 13;
            BitUtil.writeBits( buffer, 80, 8, 1);
            BitUtil.writeBits( buffer, 88, 16, ids.length);
            int count = ids.length;
            int i = 0;
            while (i < count)
            {
                BitUtil.writeBits(buffer, offset * 8, 16, ids[i].intValue());
                offset += 2;
                i++;
            }
        }
        else
        {
            offset = 10;
            BitUtil.writeBits( buffer, 80, 8, 0);
        }

        RequestSender.fillHeader( buffer, offset, PacketType.bCommand, 8 );
    }
}
