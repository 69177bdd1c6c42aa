/*
 * Shows the last dialog of the preload-clearing flow, titled with the clear_data_preload_finish
 * string and offering a single OK button.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class ClearPreloadDataDoneRunnable implements Runnable {
   final ClearPreloadDataDismissRunnable owner;

   ClearPreloadDataDoneRunnable(ClearPreloadDataDismissRunnable owner) {
      this.owner = owner;
   }

   /**
    * The owner chain runs from the dismiss runnable through the thread and the listener to
    * SettingButtonListener, which holds the SettingConnection used as dialog context.
    */
   public void run() {
      (new CustomDialogBuilder(this.owner.owner.owner.owner.connection))
         .setTitleText(this.owner.owner.owner.owner.connection.getString(StringIds.clear_data_preload_finish))
         .setPositiveButton(StringIds.ok_btn, new ClearPreloadDataDoneListener(this))
         .show();
   }
}
