/*
 * Builds a Command request whose body carries the date 1960-01-01, packed by AppUtil.packDate, in
 * 16 bits at bit offset 40. The header is filled in afterwards, in the same data array.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class DateResetRequest implements RequestWriter {
    @Override
    public void writeRequest(OutgoingPacket packet) {
        final byte data[] = packet.data;
        int y = 1960;
        int m = 1;
        int day = 1;
        BitUtil.writeBits(data, 40, 16, AppUtil.packDate(y, m, day));
        RequestSender.fillHeader(data, 7, PacketType.Command, 10);
    }
}
