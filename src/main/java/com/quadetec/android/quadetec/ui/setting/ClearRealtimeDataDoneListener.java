/*
 * Empty handler for the OK button of the realtime-clearing finished dialog, so pressing it
 * triggers no further work at all.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ClearRealtimeDataDoneListener implements DialogInterface.OnClickListener {
   final ClearRealtimeDataDoneRunnable owner;

   ClearRealtimeDataDoneListener(ClearRealtimeDataDoneRunnable owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
