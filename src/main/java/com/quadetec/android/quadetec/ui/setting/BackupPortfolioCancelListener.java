/*
 * Empty handler for the cancel button of the portfolio backup confirmation in
 * SettingButtonListener, so choosing it starts no backup task.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class BackupPortfolioCancelListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   BackupPortfolioCancelListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
