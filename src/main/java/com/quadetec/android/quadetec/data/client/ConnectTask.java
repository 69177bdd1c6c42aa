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

        if(Client.autoReconnect)
        {
            Client.prepareReconnect();
        }
        
        Client.connectCancelled = false;

        if(!Client.isLoggedIn())
        {
            if(Client.keepConnected)
            {
                if(!SocketClient.prepareNetwork())
                {
                    if(!Client.autoReconnect)
                    {
                        Client.keepConnected = false;
                    }

                    Client.onConnectionError();

                    Quadetec.showNetworkErrorDefault();
                    Client.setConnecting(false);
                    return;
                }

                if(Quadetec.isV2())
                {
                    if(Client.isV2LoginReady())
                    {
    
                    }
                    else
                    {
                        if( (LoginStore.getAccount() != null) && (!LoginStore.getAccount().equals("")) )
                        {
                            if(!Client.isRegistering())
                            {
                                Client.getAccountHandler().start();
                            }
                        }
    
                        Client.setConnecting(false);
                        return;
                    }
                }
                else if(Client.isLoginReady())
                {
    
                }
                else
                {
                    AppSettings.initialize();

                    if( !Client.autoReconnect )
                    {
                        Client.keepConnected = false;
                    }

                    Client.setConnecting(false);
                    return;
                }
    
                if(Client.connectCancelled)
                {
                    Client.connectCancelled = false;

                    Client.keepConnected = false;

                    Client.setConnecting(false);
                    return;
                }
    
                if(Client.socketClient.isConnected())
                {
                    Client.socketClient.close();
                }
    
                Client.socketClient = new SocketClient(Client.socketClient);
    
                if( !Client.socketClient.connect() )
                {
                    if( !Client.autoReconnect )
                    {
                        Client.keepConnected = false;
                    }

                    Client.onConnectionError();

                    Quadetec.showNetworkErrorDefault();
                    Client.setConnecting(false);
                    return;
                }

                synchronized (Client.receiveLoop)
                {
                    Client.receiveThread = new Thread(null, Client.receiveLoop);
                    Client.receiveThread.start();
                }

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

        Client.setConnecting(false);
    }
}
