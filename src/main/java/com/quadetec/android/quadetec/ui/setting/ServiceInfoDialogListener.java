/*
 * Empty handler for the OK button of the server-info dialog, so pressing it triggers no further
 * work.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ServiceInfoDialogListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   ServiceInfoDialogListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
