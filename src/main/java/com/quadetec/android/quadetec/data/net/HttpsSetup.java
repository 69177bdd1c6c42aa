package com.quadetec.android.quadetec.data.net;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Prepares HTTPS connections: they use the platform's socket factory and certificate checks.
 */
public class HttpsSetup {
    public static void setup() {
        HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
    }
}
