/*
 * Empty handler for the cancel button of the clear-realtime-data confirmation in
 * SettingButtonListener, so choosing it starts no clearing.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ClearRealtimeDataCancelListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   ClearRealtimeDataCancelListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
