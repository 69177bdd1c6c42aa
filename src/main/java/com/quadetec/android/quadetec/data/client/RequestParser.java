/*
 * While logged in, sends the received packet's raw bytes back to the server in a ByteArrayQuery;
 * packets that arrive while logged out are dropped.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.Packet;

class RequestParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        if(Client.isLoggedIn())
        {
            RequestSender.sendRequestDefault(new ByteArrayQuery(), new Object[]{ packet.data });
        }
    }
}
