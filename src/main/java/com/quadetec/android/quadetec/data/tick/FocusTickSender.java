package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.Calendar;

/**
 * Writes the set-focus command for a stock into an outgoing packet.<br>
 * params[0] and params[1] must be <tt>Integer</tt>s; nothing is written when
 * params is null.
 */
public class FocusTickSender implements RequestWriter {
    public FocusTickSender() {
    }

    @Override
    public void writeRequest(OutgoingPacket pkt) {
        // The writer starts 40 bits in, which leaves room for the header that fillHeader writes
        // once the body length is known.
        BitWriter bw = new BitWriter(pkt.data, 10 << 2);
        
        // When this is false, nothing is written and no header is filled.
        if(Quadetec.isLpcbSource() && pkt.args != null)
        {
        	  Log.d("NewTick", "4-24  tick set focus");
	         
	        Calendar cal = Calendar.getInstance();
	        int hour = cal.get(Calendar.HOUR_OF_DAY);
	        int min = cal.get(Calendar.MINUTE);
	        int sec = cal.get(Calendar.SECOND);
	        // Tenths of a second, in the range 0 to 9.
	        int cent =  cal.get(Calendar.MILLISECOND) / 100;
	        
	        bw.writeBits(8, 0x1);
	        bw.writeBits(8, (Integer) pkt.args[1]);
	        // time packed as decimal digits: hh mm ss c
	        bw.writeBits(32, hour * 1000000 + min * 10000 + sec * 100 + cent);
	        
	        bw.writeBits(16, 0x1);
	        bw.writeBits(32, (Integer) pkt.args[0]);
	
	        // Rounds the bit position up to whole bytes. The fields end at bit 136, so len is 17,
	        // and it counts the reserved header bits too.
	        int len = (bw.position + 7) / 8;
	        RequestSender.fillHeader(pkt.data, len, PacketType.Command, 12 << 1);
        }
    }
}
