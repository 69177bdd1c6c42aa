/*
 * On each broadcast it starts the Quadetec activity through an immutable pending intent when the
 * app is not active, and does nothing when the app is active.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;

public class QuickLaunchReceiver extends BroadcastReceiver {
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
        }
    } catch (PendingIntent.CanceledException e) {
      // A cancelled pending intent is only logged, and the broadcast then finishes as usual.
      e.printStackTrace();
    }
  }

}
