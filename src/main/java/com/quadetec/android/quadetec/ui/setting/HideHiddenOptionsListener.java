/*
 * On a long press, hides the server and APN options, but only while they are shown and after
 * passwordClickCount has dropped to -10 or below.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class HideHiddenOptionsListener implements View.OnLongClickListener {
   final SettingConnection connection;

   HideHiddenOptionsListener(SettingConnection connection) {
      this.connection = connection;
   }

   public boolean onLongClick(View v) {
      if (this.connection.passwordClickCount <= -10 && SettingConnection.showServerFields) {
         this.connection.runOnUiThread(new HideHiddenOptionsRunnable(this));
      }

      // Returning false leaves the long press unconsumed.
      return false;
   }
}
