/*
 * When this broadcast arrives while the client is connected, it closes the connection and then
 * asks the auth client for a new token; otherwise it only stores the context.
 */
package com.quadetec.android.quadetec.data.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;

/**
 * Drops an active connection and requests a new auth token.
 */
public class AuthTokenReloginReciver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Quadetec.setAppContext(context);
		if (Client.isConnected()) {
			Client.closeConnection();
			
			Client.getAuthClient().requestAuthToken();
		}
	}
}
