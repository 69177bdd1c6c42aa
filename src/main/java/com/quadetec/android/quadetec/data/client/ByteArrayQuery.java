package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class ByteArrayQuery implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// 0-4 Packet info

		// 5-? raw bytes
		int offset = 5;
		byte[] output = outgoingPacket.data;

		// args[0] must be a byte[]. Each element becomes one byte, and the length is 5 plus
		// the element count.
		byte[] data = (byte[])outgoingPacket.args[0];

		for (int i = 0; i < data.length; i++) {
			BitUtil.writeBits(output, offset * 8, 8, data[i]);
			offset++;
		}

		RequestSender.fillHeader(output, offset, PacketType.Command, 6);
	}
}
