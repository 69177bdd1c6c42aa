/*
 * Called by CallbackRegistry.dispatch with the response for a registered type and request id.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.Packet;

public interface ResponseCallback {

	public void onResponse(Packet response);
}
