/*
 * Fills an OutgoingPacket, including the header length that the sender reads back.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.OutgoingPacket;

public interface RequestWriter {

	void writeRequest(OutgoingPacket packet);
}
