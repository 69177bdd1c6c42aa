/*
 * Serializes a batch securities request into the outgoing packet's data buffer. It takes a string
 * key from args[0], an optional Integer[] of 16-bit values from args[1] and an optional Integer[]
 * of 8-bit values from args[2], and writes them bit by bit. fillHeader then completes the header
 * with the byte length of the payload.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.io.UnsupportedEncodingException;

public class CommodityBatchRequest implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket dp) {
		String key = null;

		key = (String) dp.args[0];

		byte[] key2 = null;

		try {
			key2 = key.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}

		Integer[] indice = (Integer[]) dp.args[1];
		// Writing starts at bit 40, so the first five bytes stay free for the header that
		// fillHeader writes at the end.
		BitWriter bw = new BitWriter(dp.data, 40);
		bw.writeBits(8, 1);
		// A null array is written as a count of 0 with no entries. The count field is 8 bits wide.
		bw.writeBits(8, indice == null ? 0 : indice.length);
		if (indice != null) {
			for (Integer integer : indice) {
				bw.writeBits(16, integer);
			}
		}
		Integer[] uncodes = (Integer[]) dp.args[2];
		bw.writeBits(8, uncodes == null ? 0 : uncodes.length);
		if (uncodes != null) {
			for (Integer unid : uncodes) {
				bw.writeBits(8, unid);
			}
		}
		bw.writeBits(8, 0xff);
		bw.writeBits(8, 1);
		bw.writeBits(4, 2);
		bw.writeBits(4, 0);
		// The key goes out as a one-byte length followed by its UTF-8 bytes.
		bw.writeBits(8, key2.length);
		for (int i = 0; i < key2.length; i++) {
			bw.writeBits(8, key2[i]);
		}
		// Adding 7 and dividing by 8 rounds the bit position up to whole bytes. For example, 93
		// bits give 12 bytes.
		RequestSender.fillHeader(bw.data, (bw.position + 7) / 8,
				PacketType.Securities, 0xf);
	}
}
