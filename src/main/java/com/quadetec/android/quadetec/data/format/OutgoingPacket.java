package com.quadetec.android.quadetec.data.format;

/**
 * A request being written: the buffer that RequestSender sends and the arguments for the writer.
 */
public class OutgoingPacket {
	public final byte[] data;
	public final Object[] args;

	public OutgoingPacket(byte[] data, Object[] args) {
		this.data = data;
		this.args = args;
	}
}
