/*
 * Builds the schedule sync request. After the 40-bit header area it writes the packed date of the
 * local ta_schedule.ini in 16 bits and one zero byte. It then fills the header as Command 21.
 */
package com.quadetec.android.quadetec.data.preload;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class PreloadRequestSender implements RequestWriter {

    @Override
    public void writeRequest(OutgoingPacket out) {

        BitWriter req = new BitWriter(out.data, 40);
        req.writeBits(16, TaSchedule.getFileDate());     // date of the local ta_schedule.ini
        req.writeBits(8, 0);

        // Bits are rounded up to whole bytes; a position of 64 gives 8.
        RequestSender.fillHeader(req.data, (req.position + 7) / 8, PacketType.Command, 21);

    }
}
