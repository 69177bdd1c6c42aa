package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitReader2;
import com.quadetec.android.quadetec.data.format.Packet;

class StatusParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        if(Client.isLoggedIn())
        {
            BitReader2 br = new BitReader2(packet.data, packet.length * 8);
            
            br.skipBits(48);
            
            int forceUpdate = br.readBits(8);
            
            if(forceUpdate == 1)
            {
            	Client.reconnectRequested = false;
            }
            
            String message = br.readPrefixedString();
            
            if(message.length() != 0)
            {
                Quadetec.showAlert(message);
            }
            
            RequestSender.sendRequestDefault(new SendDataHandler(), new Object[]{ packet.data });
        }
    }
}
