/*
 * Writes a request and returns its byte length itself, for RequestSender.sendLengthRequest.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.OutgoingPacket;

public interface LengthRequestWriter {
	
	int writeRequestLength(OutgoingPacket packet);
}
