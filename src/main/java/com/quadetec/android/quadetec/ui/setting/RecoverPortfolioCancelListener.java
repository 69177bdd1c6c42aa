/*
 * Empty handler for the cancel button of the portfolio recovery confirmation in
 * SettingButtonListener, so choosing it starts no download.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class RecoverPortfolioCancelListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   RecoverPortfolioCancelListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
