/*
 * Builds a paged securities query from the packet args: a key string, a number and an optional
 * mode string. It writes fixed-offset fields starting at bit 40, then the key bytes from bit 88
 * on, and finally the header with packet type Securities and value 6. When args is null, nothing
 * is written.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.io.UnsupportedEncodingException;

public class CommodityQueryRequest implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket dp) {
		byte[] buffer = dp.data;
		String key = null, mode = null;
		int count = 0;
		if(dp.args != null){
			key = (String) dp.args[0];
			// Passing the value through String.valueOf accepts either an Integer or a numeric
			// String. Non-numeric text throws NumberFormatException.
			count = Integer.parseInt(String.valueOf(dp.args[1]));
			if (dp.args.length > 2) {
				mode = (String) dp.args[2];
			}
			byte[] key2 = null;
			try {
				key2 = key.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return;
			}		
			BitUtil.writeBits(buffer, 40, 16, 0);
			BitUtil.writeBits(buffer, 56, 8, 0xff);
			BitUtil.writeBits(buffer, 64, 8, count);
			// The 4-bit mode field is 0 for "OnlySymbol" and 2 for any other mode or none.
			if(mode != null && mode.equals("OnlySymbol")){
				BitUtil.writeBits(buffer, 72, 4, 0);
			}else {
				BitUtil.writeBits(buffer, 72, 4, 2);
			}
			// The next 4 bits depend on the key length. In the China market they are 0 when the
			// key is longer than 2 bytes and 2 otherwise; elsewhere the cutoff is 1 byte. For
			// example, "AB" writes 2 in the China market and 0 elsewhere.
			if (Quadetec.isChinaMarket()) {
				BitUtil.writeBits(buffer, 76, 4, key2.length>2?0:2);
			} else {
				BitUtil.writeBits(buffer, 76, 4, key2.length>1?0:2);
			}
			BitUtil.writeBits(buffer, 80, 8, key2.length);
			int offset = 88;
			for (int i = 0; i < key2.length; i++) {
				BitUtil.writeBits(buffer, offset, 8, key2[i]);
				offset += 8;
			}
			// Example: a 3-byte key ends at bit 112, which makes the length 14 bytes.
			RequestSender.fillHeader(buffer, (offset + 7) / 8, PacketType.Securities, 6);
		}		
	}
}
