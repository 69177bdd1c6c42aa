/*
 * Holds one server's id, name, flags and port, with no behavior of its own.
 */
package com.quadetec.android.quadetec.data.client;

public class ServerInfo
{
    int id;
    String name;
    int flags;
    int port;
}
