/*
 * Runs on the UI thread after ClearPreloadDataThread ends. It dismisses the loading dialog, then
 * posts ClearPreloadDataDoneRunnable to show the finished message.
 */
package com.quadetec.android.quadetec.ui.setting;

class ClearPreloadDataDismissRunnable implements Runnable {
   final ClearPreloadDataThread owner;

   ClearPreloadDataDismissRunnable(ClearPreloadDataThread owner) {
      this.owner = owner;
   }

   public void run() {
      this.owner.owner.owner.connection.progress.dismiss();
      this.owner.owner.owner.connection.runOnUiThread(new ClearPreloadDataDoneRunnable(this));
   }
}
