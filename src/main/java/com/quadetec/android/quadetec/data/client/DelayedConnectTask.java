/*
 * Waits the given time and then makes one reconnect attempt. It follows the same steps as
 * ConnectTask but tracks progress with Client.reconnecting instead of the connecting flag. Each
 * return path clears reconnecting. Unlike ConnectTask, it does not prepare the network, and in V2
 * mode it only requests an auth token and stops. In legacy mode it logs in with tryLogin, replaces
 * the socket, starts the parse thread, shows the reconnecting notice and sends the first query.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.LoginStore;

class DelayedConnectTask implements Runnable
{
    /**
     * Pause before the attempt, in milliseconds, as passed to Thread.sleep.
     */
    private final int delay;
    
    DelayedConnectTask(int delay)
    {
        this.delay = delay;
    }
    
    @Override
    public void run()
    {
        Quadetec.clearCaches();
        
        String account = null;
        
        try
        {
            Thread.sleep(delay);
        }
        catch(InterruptedException e)
        {
            // An interrupt during the wait abandons the attempt entirely.
            e.printStackTrace();
            Client.reconnecting = false;
            return;
        }
        // Cleared after the sleep, so a cancel raised during the wait is discarded; only one
        // raised during login stops the attempt.
        Client.connectCancelled = false;
        if(!Client.isLoggedIn() && Client.reconnectRequested)
        {
            if(Quadetec.isV2())
            {
                account = LoginStore.getAccount();
                // The token is requested only for a stored, non-empty account. Registration state
                // and V2 login readiness are not checked here.
                if( (account != null) && (!account.equals("")) )
                {
                    Client.getAuthClient().requestAuthToken();
                }

                Client.reconnecting = false;
                return;
            }
            else if(Client.tryLogin())
            {
    
            }
            else
            {
                AppSettings.initialize();
                
                Client.reconnecting = false;
                return;
            }
            
            if(Client.connectCancelled)
            {
                Client.connectCancelled = false;
                
                Client.reconnectRequested = false;
                
                Client.reconnecting = false;
                return;
            }
            
            if(Client.mainServer.isConnected())
            {
                Client.mainServer.close();
            }
            
            Client.mainServer = new SocketClient(Client.mainServer);
            
            // A failed connect keeps reconnectRequested set and, unlike ConnectTask, shows no
            // network error dialog.
            if(!Client.mainServer.connect())
            {
                Client.reconnecting = false;
                
                Client.onConnectionError();
                
                return;
            }
            
            synchronized (Client.connection)
            {
                Client.parseThread = new Thread(null, Client.connection);
                Client.parseThread.start();
            }
            
            // The reconnecting notice appears only after the socket is open and the parse thread
            // is running.
            Quadetec.showReconnecting();
            
            if(Quadetec.isV2())
            {
                RequestSender.sendRequest(new LogoutQuery(), null);
            }
            else
            {
                RequestSender.sendRequest(new LoginQuery(), null);
            }
        }
        
        Client.reconnecting = false;
    }
}
