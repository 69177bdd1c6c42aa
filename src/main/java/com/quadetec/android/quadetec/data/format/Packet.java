package com.quadetec.android.quadetec.data.format;

/**
 * A frame from the server: data holds the whole frame, the payload starts at byte length and
 * ends before byte end.
 */
public class Packet {
	public final byte[] data;
	/** Byte offset of the payload (the header length: 10 for a frame from the main socket). */
	public final int length;
	public final int end;
	/** 0 for the last or only fragment of a reply, 1 when more fragments follow. */
	public final int status;
	/** PacketType ordinal. */
	public final Integer msgType;
	/** Command, the request id. */
	public final Integer cmdType;
	/** The frame's 32-bit key: the stock id of a push, else free. */
	public final int symbol;
	public final boolean twHk;

	public Packet(byte[] data, int length, int end, int status, int msgType, int cmdType, int symbol, boolean twHk) {
		this.data = data;
		this.length = length;
		this.end = end;
		this.status = status;
		this.msgType = msgType;
		this.cmdType = cmdType;
		this.symbol = symbol;
		this.twHk = twHk;
	}
}
