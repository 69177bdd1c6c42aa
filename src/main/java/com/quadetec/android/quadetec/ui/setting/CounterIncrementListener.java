/*
 * Counts taps upward in accountClickCount. A value of exactly 10 lets ShowHiddenOptionsListener
 * reveal the server fields on a long press.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class CounterIncrementListener implements View.OnClickListener {
   final SettingConnection connection;

   CounterIncrementListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onClick(View v) {
      this.connection.accountClickCount++;
   }
}
