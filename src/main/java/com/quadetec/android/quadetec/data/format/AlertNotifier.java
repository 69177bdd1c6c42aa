/*
 * Builds and posts a status-bar alert for an AutoTradeService host, run as a Runnable. It reads
 * the host's notifyBundle, lastNotifyKey and notifyMessages, so the host has to fill them in
 * before run. It writes a title into that shared bundle and wraps the bundle in an Intent aimed at
 * AlertDialogActivity. The notification shows the key as its title and the messages as text, and
 * the text expands through BigTextStyle.
 */
package com.quadetec.android.quadetec.data.format;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.support.v4.app.NotificationCompat;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.AlertDialogActivity;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

class AlertNotifier implements Runnable {

	final AutoTradeService host;

	AlertNotifier(AutoTradeService autotradeservice) {
		super();
		host = autotradeservice;
	}

	@Override
	public void run() {

		// This writes into the host's own bundle, so the title key stays in it after run returns.
		host.notifyBundle.putString("title", host.appContext.getResources().getString(StringIds.Q98K_Auto_trade));

		AudioManager manageraudio = (AudioManager) host.appContext.getSystemService(Context.AUDIO_SERVICE);

		NotificationManager mNM = (NotificationManager) host.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent();
		// setClass takes only the package from the active activity, so the intent names
		// AlertDialogActivity inside this app.
		intent.setClass(Quadetec.getActiveActivity(), AlertDialogActivity.class);
		intent.putExtras(host.notifyBundle);

		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		int notificationId = 999;
		// The extra holds 999, while the notification itself is posted under id 2 further down.
		intent.putExtra("notify", notificationId);

		// FLAG_CANCEL_CURRENT cancels any earlier pending intent that matches under request code
		// 0, so the dialog gets this call's extras and not stale ones.
		PendingIntent pendingintent = PendingIntent.getActivity(host.appContext, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder mBuilder =

				new NotificationCompat.Builder(host.appContext)
				.setSmallIcon(Quadetec.getAlertIcon())
				.setLargeIcon(BitmapFactory.decodeResource(host.appContext.getResources(),
						DrawableResources.alert_icon_large))
				.setContentTitle(host.lastNotifyKey)
				.setContentText(host.notifyMessages)
				.setTicker(String.valueOf(host.lastNotifyKey) + " " + host.notifyMessages)
				.setAutoCancel(true)
				.setContentInfo("")
				.setWhen(System.currentTimeMillis())
				.setDefaults(3);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		String strTemp = host.notifyMessages;
		mBuilder.setStyle(bigTextStyle.bigText(strTemp));

		mBuilder.setContentIntent(pendingintent);

		final int MY_NOTIFICATION_ID = 2;
		// Build the notification and issues it with notification manager.
		Notification notificationnew = mBuilder.build();
		// A fixed id means each new alert replaces the one before it instead of stacking.
		mNM.notify(MY_NOTIFICATION_ID, notificationnew);

	}

}
