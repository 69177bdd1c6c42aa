/*
 * Empty handler for the cancel button of the clear-trade-data confirmation in
 * SettingButtonListener, so choosing it deletes nothing.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ClearTradeDataCancelListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   ClearTradeDataCancelListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
