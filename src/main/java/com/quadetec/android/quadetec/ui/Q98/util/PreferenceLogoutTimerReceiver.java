/*
 * Receiver that BasePreferenceActivity registers for screen on and off. With
 * LoginStore.isAutoConnect() true, screen-off calls Client.checkLogoutTime() and screen-on is only
 * logged under the "Q98" tag. With auto-connect false, it does nothing.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;

class PreferenceLogoutTimerReceiver extends BroadcastReceiver {
    final BasePreferenceActivity activity;

    PreferenceLogoutTimerReceiver(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LoginStore.isAutoConnect()) {
            // Only the two actions from the activity's filter arrive here.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Log.d("Q98", "ACTION_SCREEN_OFF");
                Client.checkLogoutTime();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
                Log.d("Q98", "ACTION_SCREEN_ON");
        }
    }
}
