/*
 * Handles a change-password reply by reading one flag byte from the packet and passing it to
 * Client.notifyStatus, logging the flag as a decimal string.
 */
package com.quadetec.android.quadetec.data.client;

import android.util.Log;

import com.quadetec.android.quadetec.data.format.Packet;

class ChangePasswordParser implements ResponseCallback
{
    @Override
    public void onResponse(Packet packet)
    {
        Log.d("ChangePassword","ParserOfChangePassword");
        
        // The flag is taken from index packet.length, the byte just after the reported length, not
        // from the start of the data.
        byte newPasswordFlag = packet.data[packet.length];
        String newPasswordFlagString = Integer.toString(newPasswordFlag);

        Client.notifyStatus(newPasswordFlag);

        Log.d("ParserChangePassword", newPasswordFlagString);
    }
}
