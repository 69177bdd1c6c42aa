/*
 * Runnable that posts the alert notification through the legacy Notification API; tapping it opens
 * PortfolioActivity. It reads pendingMessage and previousAlertTime from the service when run, so
 * both must be set beforehand. It posts under id 0, as AlertNotificationPoster does, and so
 * replaces any earlier alert.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quadetec.android.quadetec.Quadetec;

class NotificationPoster implements Runnable {
    final WiselyNotifyService service;

    NotificationPoster(WiselyNotifyService service) {
        this.service = service;
    }

    public void run() {

        AudioManager am =
                (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);

        NotificationManager nm =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent appIntent = new Intent(service, PortfolioActivity.class);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.putExtra("notify", 999);
        PendingIntent pendingAppIntent = PendingIntent.getActivity(WiselyNotifyService.context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification();
        notification.icon = Quadetec.getAlertIcon();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = WiselyNotifyService.previousAlertTime + " " + service.pendingMessage;

        // A default is applied only in vibrate ringer mode. In normal or silent mode defaults
        // stays 0, so the alert neither vibrates nor sounds by default.
        if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {

            notification.defaults = Notification.DEFAULT_VIBRATE;
        }
        notification.setLatestEventInfo(WiselyNotifyService.context, WiselyNotifyService.previousAlertTime, service.pendingMessage, pendingAppIntent);
        nm.notify(0, notification);


    }
}
