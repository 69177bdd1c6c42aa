/*
 * Stores the real-time connect switch in the default shared preferences only while the client is
 * connected. While disconnected, the switch is not allowed to stay checked.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.quadetec.android.quadetec.data.client.Client;

class RealtimeConnectCheckListener implements CompoundButton.OnCheckedChangeListener {
   final SettingConnection connection;

   RealtimeConnectCheckListener(SettingConnection connection) {
      this.connection = connection;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      if (Client.isConnected()) {
         // Both branches store isChecked under realtime_connect, and commit writes synchronously.
         if (Boolean.valueOf(isChecked).booleanValue()) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.connection.activity);
            sharedPrefs.edit().putBoolean("realtime_connect", isChecked).commit();
         } else {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.connection.activity);
            sharedPrefs.edit().putBoolean("realtime_connect", isChecked).commit();
         }
      } else {
         if (isChecked) {
            // setChecked(false) fires this listener again with false. Because the client is still
            // disconnected and the switch is now unchecked, that second call does nothing, so it
            // cannot loop.
            buttonView.setChecked(false);
         }

      }
   }
}
