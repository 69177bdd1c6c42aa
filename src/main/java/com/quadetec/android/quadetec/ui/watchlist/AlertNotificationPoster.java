/*
 * Runnable that posts one alert notification on behalf of WiselyNotifyService, built from fields
 * the service holds. Its run picks the action-plan screen by Quadetec.isTrend and wraps it in an
 * immutable PendingIntent. It then builds a NotificationCompat whose title is previousAlertTime
 * and whose text and expanded body are pendingMessage. Both values are read at the moment run
 * executes, so the service must set them first.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.support.v4.app.NotificationCompat;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;

class AlertNotificationPoster implements Runnable {
    final WiselyNotifyService service;

    AlertNotificationPoster(WiselyNotifyService service) {
        this.service = service;
    }

    public void run() {

        AudioManager am =
                (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);

        NotificationManager nm =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent appIntent;
        PendingIntent pendingAppIntent;
        if (Quadetec.isTrend()) {
            appIntent = new Intent(service, Q98_ActionPlanActivity.class);
        } else {
            appIntent = new Intent(service, Q98_ActionPlan.class);
        }
        // REORDER_TO_FRONT brings a running instance of the screen forward instead of stacking a
        // new one, and SINGLE_TOP hands the intent to it when it is already on top.
        appIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.putExtra("notify", 999);
        pendingAppIntent = PendingIntent.getActivity(WiselyNotifyService.context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);

        // A defaults value of 3 is DEFAULT_SOUND (1) plus DEFAULT_VIBRATE (2), so the alert both
        // sounds and vibrates using the system defaults.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(WiselyNotifyService.context)
                .setSmallIcon(Quadetec.getAlertIcon())
                .setLargeIcon(BitmapFactory.decodeResource(WiselyNotifyService.context.getResources(), DrawableResources.alert_icon_large))
                .setContentTitle(WiselyNotifyService.previousAlertTime)
                .setContentText(service.pendingMessage)
                .setTicker(WiselyNotifyService.previousAlertTime + " " + service.pendingMessage)
                .setAutoCancel(true)
                .setContentInfo("")
                .setWhen(System.currentTimeMillis())
                .setDefaults(3);

        // The big-text style lets a long pendingMessage show in full when the notification is
        // expanded.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(service.pendingMessage));

        builder.setContentIntent(pendingAppIntent);

        // Id 0 is also used by NotificationPoster, so each new alert replaces the one shown before
        // rather than adding another.
        nm.notify(0, builder.build());
    }
}
