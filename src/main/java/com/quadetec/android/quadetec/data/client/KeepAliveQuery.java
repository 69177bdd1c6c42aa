/*
 * Writes a keep-alive command whose body is ASCII text after the 5-byte header, one byte per
 * character.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class KeepAliveQuery implements RequestWriter {
	
	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// 0-4 Packet info

		// 5-? message text
		int offset = 5;
		byte[] output = outgoingPacket.data;

		String str = "Keep Alive";
		for (int i = 0; i < str.length(); i++) {
			BitUtil.writeBits(output, offset * 8, 8, str.charAt(i));
			offset++;
		}

		// The 10-character text ends at offset 15, so the header length is 15.
		RequestSender.fillHeader(output, offset, PacketType.Command, 5);
	}
}
