/*
 * Applies the receive-data switch. It drops any live connection, copies the state into
 * dataDownloadFlag, stores it as isReceiveData in the Preload preferences and then reconnects.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.quadetec.android.quadetec.data.client.Client;

class ReceiveDataCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingConnection connection;

    ReceiveDataCheckListener(SettingConnection connection) {
        this.connection = connection;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Client.isConnected()) {
            Client.disconnect();
        }

        if (Boolean.valueOf(isChecked).booleanValue()) {
            this.connection.dataDownloadFlag = true;
        } else {
            this.connection.dataDownloadFlag = false;
        }

        SharedPreferences sp = this.connection.getSharedPreferences("Preload", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isReceiveData", Boolean.valueOf(isChecked));
        // commit writes synchronously, so the new value is saved before reconnect is called.
        editor.commit();
        // Reconnect runs even when the client was not connected beforehand.
        Client.reconnect();
    }
}
