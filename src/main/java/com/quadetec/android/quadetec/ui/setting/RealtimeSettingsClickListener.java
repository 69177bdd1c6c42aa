/*
 * Shows the billing tip when the real-time settings item is clicked while the client is
 * disconnected. When the client is connected, the click does nothing here.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;

class RealtimeSettingsClickListener implements View.OnClickListener {
   final SettingConnection connection;

   RealtimeSettingsClickListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onClick(View v) {
      if (!Client.isConnected()) {
         Quadetec.showBillingTip(this.connection.activity);
      }

   }
}
