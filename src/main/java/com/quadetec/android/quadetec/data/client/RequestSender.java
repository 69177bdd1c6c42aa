/*
 * Encodes outgoing requests into byte buffers and queues them on Client. Writers fill an
 * OutgoingPacket over the buffer. The senders then read a 16-bit length back from bytes 3 and 4,
 * the field fillHeader writes, and queue that many bytes.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

public class RequestSender {

	public static void sendRequest(RequestWriter requestWriter, Object[] args) {
		// Needs only Client.isReady, where the other senders need isConnected, and writes into a
		// 1024-byte buffer.
		if (Client.isReady()) {
			byte[] request 				= new byte[1024];
			requestWriter.writeRequest(new OutgoingPacket(request, args));
			int requestLength 			= BitUtil.readBits(request, 24, 16);
			// Lengths under 5, the size of the header, or over 6144 are dropped without notice;
			// the length has to count the header, since it is the number of bytes queued.
			if (requestLength >= 5 && requestLength <= 6144) {
				Client.queueData(request, requestLength);
			}
		}
	}

	public static void sendRequestDefault(RequestWriter requestWriter, Object[] args) {
		// Passes null for autoAbort.
		sendRequestChecked(requestWriter, args, null);
	}

	public static void sendRequestChecked(RequestWriter requestWriter, Object[] args, Boolean autoAbort) {
		if (Client.isConnected()) {
			byte[] request 				= new byte[6144];
			requestWriter.writeRequest(new OutgoingPacket(request, args));
			int requestLength 			= BitUtil.readBits(request, 24, 16);
			if (requestLength >= 5 && requestLength <= 6144) {
				Client.queueData(request, requestLength, autoAbort);
			}
		}
	}

	public static void sendLengthRequest(LengthRequestWriter lengthRequestWriter, Object[] args) {
		if (Client.isConnected()) {
			byte[] request 				= new byte[6144];
			// Trusts the writer's returned length instead of reading it from the header.
			int requestLength 			= lengthRequestWriter.writeRequestLength(new OutgoingPacket(request, args));
			if (requestLength >= 5 && requestLength <= 6144) {
				Client.queueData(request, requestLength);
			}
		}
	}

	/**
	 * Byte 0 is a fixed marker, byte 1 the packet type code, byte 2 the request id cut to its low
	 * eight bits (300 becomes 44), and bytes 3 and 4 the length.
	 */
	public static void fillHeader(byte[] bIn, int dataLength, PacketType packetType, int reqId) {
		bIn[0] 	= (byte) '\u001b';
		bIn[1] 	= (byte) packetType.getCode();
		bIn[2] 	= (byte) reqId;
		BitUtil.writeBits(bIn, 24, 16, dataLength);
	}

	public static void fillHeaderAt(byte[] bIn, int startIdx, int dataLength, PacketType packetType, int reqId) {
		// Same layout starting at startIdx; a header that runs past the array stops without an
		// error, leaving any bytes already written in place.
		try {
			bIn[startIdx] = (byte) '\u001b';
			bIn[startIdx + 1] = (byte) packetType.getCode();
			bIn[startIdx + 2] = (byte) reqId;
			BitUtil.writeBits(bIn, (startIdx + 3) * 8, 16, dataLength);
		} catch (final ArrayIndexOutOfBoundsException e) {
			e.getStackTrace();
		}

	}
}
