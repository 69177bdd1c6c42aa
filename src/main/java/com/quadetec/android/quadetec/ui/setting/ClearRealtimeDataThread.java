/*
 * Background worker that runs QuoteData.clear off the UI thread. Whether the call succeeds or
 * throws, finally posts ClearRealtimeDataDismissRunnable to close the loading dialog.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.tick.QuoteData;

class ClearRealtimeDataThread extends Thread {
   final ClearRealtimeDataListener owner;

   ClearRealtimeDataThread(ClearRealtimeDataListener owner) {
      this.owner = owner;
   }

   public void run() {
      try {
         QuoteData.clear();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         this.owner.owner.connection.runOnUiThread(new ClearRealtimeDataDismissRunnable(this));
      }

   }
}
