package com.quadetec.android.quadetec.data.equationscreener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

public class CandlestickAlertReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("CAM", "start CAM");
		// Set before Client is used, so code reading Quadetec's app context gets this one.
		Quadetec.setAppContext(context);
		if (!Client.isConnected())
			return;

		if (!Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled())
			return;

		// The screen runs on its own thread so onReceive returns at once.
		new Thread(new ScreenerTask(context)).start();

	}
}
