/*
 * Confirms clearing of realtime quote data. It drops any live client connection, shows a loading
 * dialog and starts ClearRealtimeDataThread, whose finish path dismisses that dialog.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.StringIds;

class ClearRealtimeDataListener implements DialogInterface.OnClickListener {
    final SettingButtonListener owner;

    ClearRealtimeDataListener(SettingButtonListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (Client.isConnected()) {
            Client.disconnect();
        }

        String main = this.owner.connection.getString(StringIds.clear_data_realtime) + "...";
        String sub = this.owner.connection.getString(StringIds.clear_data_msg);
        // The dialog is assigned to connection.progress before the thread starts, because the
        // dismiss runnable posted at the end reads that field.
        this.owner.connection.progress = LoadingDialog.show(this.owner.connection, main, sub);
        (new ClearRealtimeDataThread(this)).start();
    }
}
