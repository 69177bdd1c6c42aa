/*
 * On each broadcast, if the app is not active, it starts the Quadetec activity through a pending
 * intent and posts an ImportantMessageTask half a second later. If the app is active, it calls
 * Quadetec.showImportantMessage at once.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quadetec.android.quadetec.Quadetec;

public class ImportantMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      if (Quadetec.isAppActive() == false) {
          PendingIntent pendingIntent =
              PendingIntent.getActivity(
                  context,
                  0,
                  new Intent(context, Quadetec.class)
                      .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                  PendingIntent.FLAG_IMMUTABLE);

          pendingIntent.send();

          // Handler() binds to the calling thread's looper, which for onReceive is the main
          // thread.
          new Handler().postDelayed(new ImportantMessageTask(this), 500);
        } else Quadetec.showImportantMessage();
    } catch (PendingIntent.CanceledException e) {
      e.printStackTrace();
    }
  }

}
