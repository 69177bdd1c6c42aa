/*
 * Encodes a command packet that starts or stops a bid/ask query into request.data, choosing one of
 * two layouts by Quadetec.isLpcbSource(). The body is written from bit 40 onward, which leaves
 * room ahead of it for the header. RequestSender.fillHeader writes that header afterwards, using
 * the bit position rounded up to whole bytes.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.Calendar;

public class BidAskQueryEncoder implements RequestWriter {

    @Override
    public void writeRequest(OutgoingPacket request) {

        BitWriter out = new BitWriter(request.data, 40);
        // In this layout a null args writes nothing and fills no header. Otherwise args[1] is cast
        // to Integer as the mode, and args[0] is cast to Integer as the single 32-bit item.
        if (Quadetec.isLpcbSource()) {
            if (request.args != null) {
                Log.d("NewTick", "4-24  query bidask");
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);

                int second = calendar.get(Calendar.SECOND);
                int decisecond = (calendar.get(Calendar.MILLISECOND)) / 100;

                out.writeBits(8, 2);// command type
                out.writeBits(8, (Integer) request.args[1]);// mode
                // The time is packed as decimal digits HHMMSSd: 14:05:09.730 gives 14*1000000 +
                // 5*10000 + 9*100 + 7 = 14050907.
                out.writeBits(32, (hour * 1000000 + min * 10000 + second * 100 + decisecond));
                out.writeBits(16, 1);// item count
                out.writeBits(32, (Integer) request.args[0]);
                int posInBytes = (out.position + 7) / 8;
                RequestSender.fillHeader(request.data, posInBytes, PacketType.Command, 24);
            }

        } else {
            // Non-null args writes command 2 followed by args[0]. Null args writes command 3
            // alone. The header is filled in both cases.
            if (request.args != null) {
                out.writeBits(8, 2);// command type
                out.writeBits(32, (Integer) request.args[0]);
                Log.d("stopBidAskQuery", "BidAskQuerier   start pi =  " + request.args[0]);
            } else {
                out.writeBits(8, 3);
                Log.d("stopBidAskQuery", "BidAskQuerier  stop");
            }
            // This rounds bits up to whole bytes, so 80 bits gives 10 and 81 bits gives 11.
            int posInBytes = (out.position + 7) / 8;
            RequestSender.fillHeader(request.data, posInBytes, PacketType.Command, 2);
        }
    }
}
