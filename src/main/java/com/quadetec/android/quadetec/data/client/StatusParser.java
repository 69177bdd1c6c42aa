/*
 * While logged in, reads a status packet: it skips 48 bits, reads a force-update byte and a
 * length-prefixed message, then sends the whole packet back through SendDataHandler. Packets that
 * arrive while logged out are ignored.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class StatusParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        if(Client.isLoggedIn())
        {
            BaseBitReader br = new BaseBitReader(packet.data, packet.length * 8);
            
            br.skipBits(48);
            
            int forceUpdate = br.readBits(8);
            
            // A value of 1 clears reconnectRequested, which stops further automatic reconnects;
            // other values leave it as it is.
            if(forceUpdate == 1)
            {
            	Client.reconnectRequested = false;
            }
            
            String message = br.readPrefixedString();
            
            // An empty message shows no alert, but the packet is still sent back.
            if(message.length() != 0)
            {
                Quadetec.showAlert(message);
            }
            
            RequestSender.sendRequestDefault(new SendDataHandler(), new Object[]{ packet.data });
        }
    }
}
