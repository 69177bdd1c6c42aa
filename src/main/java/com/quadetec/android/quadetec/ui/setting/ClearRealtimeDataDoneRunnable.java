/*
 * Shows the last dialog of the realtime-clearing flow, titled with the clear_data_realtime_finish
 * string and offering a single OK button.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class ClearRealtimeDataDoneRunnable implements Runnable {
   final ClearRealtimeDataDismissRunnable owner;

   ClearRealtimeDataDoneRunnable(ClearRealtimeDataDismissRunnable owner) {
      this.owner = owner;
   }

   /**
    * The owner chain runs from the dismiss runnable through the thread and the listener to
    * SettingButtonListener, which holds the SettingConnection used as the dialog context.
    */
   public void run() {
      (new CustomDialogBuilder(this.owner.owner.owner.owner.connection))
         .setTitleText(this.owner.owner.owner.owner.connection.getString(StringIds.clear_data_realtime_finish))
         .setPositiveButton(StringIds.ok_btn, new ClearRealtimeDataDoneListener(this))
         .show();
   }
}
