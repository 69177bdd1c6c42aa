package com.quadetec.android.quadetec.data.client;

/**
 * The watchdog's reconnect, run on the UI thread: the connection start shows the progress bar.
 */
class ReconnectRunnable implements Runnable
{
    @Override
    public void run()
    {
        Client.reconnect();
    }
}
