/*
 * Receives the screen on/off broadcasts registered in ParentActivity.onCreate. Nothing happens
 * unless auto-connect is on; then screen-off has Client check the logout time, and screen-on is
 * only logged.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;

class ScreenStateReceiver extends BroadcastReceiver
{
    final ParentActivity activity;
    
    ScreenStateReceiver(final ParentActivity aActivity)
    {
        activity = aActivity;
    }
    
    public void onReceive(final Context aContext, final Intent aIntent)
    {
        if (LoginStore.isAutoConnect())
        {
            // These literals equal Intent.ACTION_SCREEN_OFF and ACTION_SCREEN_ON, the two actions
            // in the registered filter.
            if (aIntent.getAction().equals("android.intent.action.SCREEN_OFF"))
            {
                Log.d("Q98", "ACTION_SCREEN_OFF");
                Client.checkLogoutTime();
            }
            else if (aIntent.getAction().equals("android.intent.action.SCREEN_ON"))
            {
                Log.d("Q98", "ACTION_SCREEN_ON");
            }
        }
    }
}
