/*
 * Callback that receives a server's host, port and flags.
 */
package com.quadetec.android.quadetec.data.client;

public interface ServerListener
{
    void onServerInfo(String host, int port, int flags);
}
