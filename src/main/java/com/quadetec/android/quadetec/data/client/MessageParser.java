/*
 * Decodes a server text message and shows it as a network error. The layout is an 8-bit tag, which
 * is read but not checked, then an 8-bit byte count and that many UTF-8 bytes.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;

class MessageParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        BitReader br = new BitReader(packet.data, packet.length * 8);
    
        int tag = br.readBits(8);
        int size = br.readBits(8);
        
        // A count of zero shows nothing.
        if(size > 0)
        {
            if( size > 256 )
            {
                size = 256;
            }
            
            byte[] byteString = new byte[size];
            for(int i=0; i<size; i++)
            {
                byteString[i] = (byte)br.readBits(8);
            }
            
            String message = null;
            
            try
            {
                // The bytes are decoded as UTF-8. If that fails, the message becomes empty and the
                // check below suppresses the alert.
                message = new String(byteString, "UTF8");
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
                message = "";
            }
            
            // Only non-empty text is shown, which also skips messages that failed to decode.
            if(message.compareTo("") != 0)
            {
                Quadetec.showNetworkErrorMsg(message);
            }
        }
    }
}
