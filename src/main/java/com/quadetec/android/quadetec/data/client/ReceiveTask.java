package com.quadetec.android.quadetec.data.client;

class ReceiveTask implements Runnable
{
    @Override
    public void run()
    {
        try
        {
            Thread.sleep(100);
            synchronized (Client.sendLock)
            {
                byte[] buffer = null;
                
                synchronized (Client.pendingData)
                {
                    synchronized (Client.pendingLength)
                    {
                        if(Client.pendingLength > 0)
                        {
                            // Only a pending packet starting with 27 is sent
                            if(Client.pendingData[0] == 27)
                            {
                                buffer = new byte[Client.pendingLength];
                                System.arraycopy(Client.pendingData, 0, buffer, 0, Client.pendingLength);
                            }
                            
                            Client.pendingLength = 0;
                            
                            for(int i=0; i<Client.pendingData.length; i++)
                            {
                                Client.pendingData[i] = 0;
                            }
                        }
                    }
                }
                
                if(buffer != null)
                {
                    if(!Client.socketClient.send(buffer))
                    {
                        Client.onConnectionError();
                    }
                }
            }
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
