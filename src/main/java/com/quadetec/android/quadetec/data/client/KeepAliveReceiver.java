/*
 * On each broadcast tick on the default APN, sends a keep-alive packet with no response callback
 * when the current time is outside trading hours, no activity is resumed and the client is
 * connected.
 */
package com.quadetec.android.quadetec.data.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;

import java.util.Calendar;

/**
 * Receives keep-alive ticks.
 */
public class KeepAliveReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Quadetec.setAppContext(context);

		if (SettingConnection.isDefaultApn(context)) {
			// Hour and minute come from the device's default time zone.
			Calendar calendar = Calendar.getInstance();
			int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);

			if (!Client.isWithinTradingHours(hourOfDay, minute)
					&& !ParentActivity.isActivityResumed()
					&& Client.isConnected()) {
				RequestSender.sendRequestDefault(new KeepAliveQuery(), null);
			}
		}
	}
}
