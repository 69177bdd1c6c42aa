/*
 * Records that a heartbeat reply arrived; WatchdogTask checks this flag and clears it on each run.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.Packet;

class HeartbeatParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        Client.heartbeatReceived = true;
    }
}
