package com.quadetec.android.quadetec.data.client;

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
                Client.reconnect();
            }
        }
        else
        {
            Client.heartbeatReceived = true;
        }
    }
}
