/*
 * Counts taps downward in passwordClickCount. Reaching -10 or lower lets HideHiddenOptionsListener
 * hide the server fields again.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class CounterDecrementListener implements View.OnClickListener {
   final SettingConnection connection;

   CounterDecrementListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onClick(View v) {
      this.connection.passwordClickCount--;
   }
}
