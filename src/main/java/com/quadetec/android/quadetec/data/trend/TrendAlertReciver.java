package com.quadetec.android.quadetec.data.trend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;

public class TrendAlertReciver extends BroadcastReceiver{

	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d("CAM", "start CAM");
		// Sets the app context before the scan starts, because scanning code reads it through
		// Quadetec.getAppContext().
		Quadetec.setAppContext(context);

		Log.e("Robin", "TrendAlertReciver.onReceive() call.");
		
		// onReceive runs on the main thread, so the scan runs on a new thread.
		new Thread(new TrendAlertTask(this)).start();
	}		
}
