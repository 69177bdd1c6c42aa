package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.LoginStore;

class DelayedConnectTask implements Runnable
{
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
            e.printStackTrace();
            Client.reconnecting = false;
            return;
        }
        Client.connectCancelled = false;
        if(!Client.isLoggedIn() && Client.keepConnected)
        {
            if(Quadetec.isV2())
            {
                account = LoginStore.getAccount();
                if( (account != null) && (!account.equals("")) )
                {
                    Client.getAccountHandler().start();
                }

                Client.reconnecting = false;
                return;
            }
            else if(Client.isLoginReady())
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
                
                Client.keepConnected = false;
                
                Client.reconnecting = false;
                return;
            }
            
            if(Client.socketClient.isConnected())
            {
                Client.socketClient.close();
            }
            
            Client.socketClient = new SocketClient(Client.socketClient);
            
            if(!Client.socketClient.connect())
            {
                Client.reconnecting = false;
                
                Client.onConnectionError();
                
                return;
            }
            
            synchronized (Client.receiveLoop)
            {
                Client.receiveThread = new Thread(null, Client.receiveLoop);
                Client.receiveThread.start();
            }
            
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
