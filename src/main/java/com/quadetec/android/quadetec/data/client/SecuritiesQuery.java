/*
 * Sends a header-only securities request: the declared length 0x05 covers just the five header
 * bytes, with request code 0x11.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

public class SecuritiesQuery implements RequestWriter {
	
	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// 0-4 Packet Info
		RequestSender.fillHeader(outgoingPacket.data, 0x05, PacketType.Securities, 0x11);
	}
}
