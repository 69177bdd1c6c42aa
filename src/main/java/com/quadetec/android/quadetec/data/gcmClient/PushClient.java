package com.quadetec.android.quadetec.data.gcmClient;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push-notification registration of the divergence tips: the device push
 * service is not rebuilt here, so register() only records that the screen asked for pushes.
 */
public class PushClient {
	private final Context context;
	private boolean registered;

	public PushClient(Context context) {
		this.context = context;
	}

	public void register() {
		registered = true;
		Log.i("PushClient", "push registration requested by " + context.getClass().getSimpleName());
	}

	public boolean isRegistered() {
		return registered;
	}
}
