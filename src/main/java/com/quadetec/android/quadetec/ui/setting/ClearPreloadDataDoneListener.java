/*
 * Empty handler for the OK button of the preload-clearing finished dialog, so pressing it triggers
 * no further work.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ClearPreloadDataDoneListener implements DialogInterface.OnClickListener {
   final ClearPreloadDataDoneRunnable owner;

   ClearPreloadDataDoneListener(ClearPreloadDataDoneRunnable owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
