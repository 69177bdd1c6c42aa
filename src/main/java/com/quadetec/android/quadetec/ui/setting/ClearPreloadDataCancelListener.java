/*
 * Empty handler for the cancel button of the clear-preload-data confirmation in
 * SettingButtonListener, so choosing it starts no clearing.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ClearPreloadDataCancelListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   ClearPreloadDataCancelListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
