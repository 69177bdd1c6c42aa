/*
 * Makes one connection attempt on a worker thread. It clears caches and, when forceReconnect is
 * set, drops the current link. Only when the client is logged out and a reconnect is requested
 * does it go on: it readies the network, logs in through either the V2 auth-token path or
 * tryLogin, opens a fresh SocketClient, starts the parse thread and sends the first query. Each
 * return path calls Client.setConnecting(false), so the connecting flag clears on success, failure
 * or cancel. On failure reconnectRequested is cleared unless forceReconnect is set, which leaves
 * the request pending for a later attempt.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.LoginStore;

class ConnectTask implements Runnable
{
    @Override
    public void run()
    {
        Quadetec.clearCaches();

        if(Client.forceReconnect)
        {
            Client.closeConnection();
        }
        
        // Reset before the attempt, so the check further down sees only a cancel raised while this
        // run is logging in.
        Client.connectCancelled = false;

        if(!Client.isLoggedIn())
        {
            if(Client.reconnectRequested)
            {
                if(!SocketClient.prepareNetwork())
                {
                    // With forceReconnect set, reconnectRequested stays true so a later attempt
                    // can retry.
                    if(!Client.forceReconnect)
                    {
                        Client.reconnectRequested = false;
                    }

                    Client.onConnectionError();

                    Quadetec.showNetworkErrorDefault();
                    Client.setConnecting(false);
                    return;
                }

                if(Quadetec.isV2())
                {
                    // In V2 mode the socket is opened only once the V2 login is ready. Otherwise
                    // an auth token is requested for a stored, non-empty account, but not while
                    // registration is running, and this attempt ends.
                    if(Client.isV2LoginReady())
                    {
    
                    }
                    else
                    {
                        if( (LoginStore.getAccount() != null) && (!LoginStore.getAccount().equals("")) )
                        {
                            if(!Client.isRegistering())
                            {
                                Client.getAuthClient().requestAuthToken();
                            }
                        }
    
                        Client.setConnecting(false);
                        return;
                    }
                }
                else if(Client.tryLogin())
                {
    
                }
                else
                {
                    // The legacy login could not start, so app settings are reinitialized and the
                    // attempt stops without opening a socket.
                    AppSettings.initialize();

                    if( !Client.forceReconnect )
                    {
                        Client.reconnectRequested = false;
                    }

                    Client.setConnecting(false);
                    return;
                }
    
                // A cancel that arrived during login ends the attempt and drops the reconnect
                // request, even when forceReconnect is set.
                if(Client.connectCancelled)
                {
                    Client.connectCancelled = false;

                    Client.reconnectRequested = false;

                    Client.setConnecting(false);
                    return;
                }
    
                if(Client.mainServer.isConnected())
                {
                    Client.mainServer.close();
                }
    
                // The replacement is built from the old client's host and port, so the attempt
                // starts with a new socket and an empty read buffer.
                Client.mainServer = new SocketClient(Client.mainServer);
    
                if( !Client.mainServer.connect() )
                {
                    if( !Client.forceReconnect )
                    {
                        Client.reconnectRequested = false;
                    }

                    Client.onConnectionError();

                    Quadetec.showNetworkErrorDefault();
                    Client.setConnecting(false);
                    return;
                }

                // The parse thread runs Client.connection itself, and it is created and started
                // while holding that object's monitor.
                synchronized (Client.connection)
                {
                    Client.parseThread = new Thread(null, Client.connection);
                    Client.parseThread.start();
                }

                // V2 mode opens the session with a LogoutQuery; the legacy mode sends a
                // LoginQuery.
                if(Quadetec.isV2())
                {
                    RequestSender.sendRequest(new LogoutQuery(), null);
                }
                else
                {
                    RequestSender.sendRequest(new LoginQuery(), null);
                }
            }
        }

        // Also reached when the client is already logged in or no reconnect was requested; in
        // those cases nothing was attempted.
        Client.setConnecting(false);
    }
}
