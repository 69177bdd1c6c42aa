/*
 * Static map from packet type and request id to the callback that handles the matching response.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.Hashtable;

public class CallbackRegistry {

	public static Hashtable callbacks = null;

	static {
		callbacks = new Hashtable();
	}

	public static void register(PacketType packetType, int reqId, ResponseCallback responseCallback) {
		// Keys take the form "<type>-7"; registering the same pair again replaces the earlier
		// callback, and nothing here removes entries.
		callbacks.put(packetType.toString() + "-" + Integer.valueOf(reqId).toString(), responseCallback);
	}

	public static void dispatch(PacketType packetType, int reqId, Packet response) {
		// Does nothing when no callback is registered for the pair.
		ResponseCallback rc = (ResponseCallback) callbacks.get(packetType.toString() + "-" + Integer.valueOf(reqId).toString());
		if (rc != null) {
			rc.onResponse(response);
		}
	}
}
