/*
 * Screen on/off receiver registered by BaseActivity. Only when LoginStore.isAutoConnect() is true
 * does a screen-off broadcast call Client.checkLogoutTime(), the same check onPause makes.
 * Screen-on is only logged, and with auto-connect off both broadcasts are ignored.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;

class LogoutTimerReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    LogoutTimerReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LoginStore.isAutoConnect()) {
            // The registering filter lists only these two actions, so getAction() matches one of
            // them.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Log.d("LogoutTimerTask", "ACTION_SCREEN_OFF");
                Client.checkLogoutTime();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                Log.d("LogoutTimerTask", "ACTION_SCREEN_ON");
            }
        }
    }
}
