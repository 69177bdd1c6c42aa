/*
 * Registers AlertResponseHandler for command replies of code 19 when the class loads, and sends
 * the alert version request followed by the alert request.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;

class AlertRegistry {

    static {
        CallbackRegistry.register(PacketType.Command, 19, new AlertResponseHandler());
    }

    static void requestAlerts() {
        RequestSender.sendRequestDefault(new AlertVersionWriter(), null);
        RequestSender.sendRequestDefault(new AlertRequestWriter(), null);
    }

}
