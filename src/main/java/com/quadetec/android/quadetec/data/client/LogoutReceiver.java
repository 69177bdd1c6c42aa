package com.quadetec.android.quadetec.data.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

import java.util.Calendar;

/**
 * The logout alarm (Client.scheduleLogout): outside trading hours, with no screen of the app in
 * front, the connection is closed.
 */
public class LogoutReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Quadetec.setAppContext(context);
		Calendar calendar = Calendar.getInstance();
		if (!Client.isWithinTradingHours(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
				&& !ParentActivity.isActivityResumed() && Client.isConnected()) {
			Client.disconnect(false);
		}
	}
}
