package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.Packet;

class HeartbeatParser implements ResponseCallback
{
    @Override
    public void parse(Packet packet)
    {
        Client.heartbeatReceived = true;
    }
}
