/*
 * Connects schedule sync to the client layer: loading this class registers PreloadResponseHandler
 * for Command packets of code 21, and requestSync sends PreloadRequestSender's request. The first
 * call to requestSync runs the registration before sending.
 */
package com.quadetec.android.quadetec.data.preload;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;

class PreloadRegistry {

    /**
     * Register callback
     */
    static {
        CallbackRegistry.register(PacketType.Command, 21, new PreloadResponseHandler());
    }

    /**
     * Send TaSchedule Packet request to server
     */
    static void requestSync(){
        RequestSender.sendRequestDefault(new PreloadRequestSender(),null);

    }



}
