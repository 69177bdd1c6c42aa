/*
 * After a 100 ms pause, takes the bytes pending in Client.receiveBuffer, empties the buffer and
 * forwards the copy to the main server socket. If the send fails, it reports a connection error.
 * It takes the locks in the order receiveLock, then receiveBuffer, then receiveLength.
 */
package com.quadetec.android.quadetec.data.client;

class ReceiveTask implements Runnable
{
    @Override
    public void run()
    {
        try
        {
            Thread.sleep(100);
            synchronized (Client.receiveLock)
            {
                byte[] buffer = null;
                
                synchronized (Client.receiveBuffer)
                {
                    synchronized (Client.receiveLength)
                    {
                        if(Client.receiveLength > 0)
                        {
                            // Only a pending packet starting with 27 is sent
                            if(Client.receiveBuffer[0] == 27)
                            {
                                // The copy lets the shared buffer be cleared while the send runs
                                // on private data.
                                buffer = new byte[Client.receiveLength];
                                System.arraycopy(Client.receiveBuffer, 0, buffer, 0, Client.receiveLength);
                            }
                            
                            // Pending data is cleared and zeroed whether or not it was forwarded,
                            // so data not starting with 27 is dropped.
                            Client.receiveLength = 0;
                            
                            for(int i=0; i<Client.receiveBuffer.length; i++)
                            {
                                Client.receiveBuffer[i] = 0;
                            }
                        }
                    }
                }
                
                // The send happens outside the buffer locks but still inside receiveLock, so
                // concurrent runs of this task send one at a time.
                if(buffer != null)
                {
                    if(!Client.mainServer.send(buffer))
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
