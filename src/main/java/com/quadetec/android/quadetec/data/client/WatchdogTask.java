/*
 * Periodic liveness check driven by the heartbeat flag. While a reconnect is requested, a received
 * heartbeat is consumed and, if the client is logged in, a keep-alive is sent. If no heartbeat
 * arrived, ReconnectRunnable is posted to the current activity's UI thread. When no reconnect is
 * requested, the flag is set, so the first check after reconnects resume does not trigger one at
 * once.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

import java.util.TimerTask;

public class WatchdogTask extends TimerTask
{
    public void run()
    {
        if(Client.reconnectRequested)
        {
            if(Client.heartbeatReceived)
            {
                Client.heartbeatReceived = false;

                if(Client.isLoggedIn())
                {
                    RequestSender.sendRequestDefault(new KeepAliveQuery(), null);
                }
            }
            else
            {   // Reconnect when no reply arrived since the last check.
                ParentActivity.getCurrentActivity().runOnUiThread(new ReconnectRunnable());
            }
        }
        else
        {
            Client.heartbeatReceived = true;
        }
    }
}
