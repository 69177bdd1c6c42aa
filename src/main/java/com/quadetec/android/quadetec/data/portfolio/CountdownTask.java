/*
 * Timer task that counts the shared static PortfolioSyncTask.retryCountdown down by one per run
 * and sends the new value to the owner's handler.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask
        extends TimerTask
{
    final PortfolioSyncTask owner;

    CountdownTask(PortfolioSyncTask portfolioSyncTask)
    {
        this.owner = portfolioSyncTask;
    }

    @Override
    public void run()
    {
        // The floor at zero means that runs after the count expires keep sending 0 rather than
        // negative values.
        if (PortfolioSyncTask.retryCountdown > 0)
            PortfolioSyncTask.retryCountdown -= 1;
        Message message = new Message();
        message.what = PortfolioSyncTask.retryCountdown;
        this.owner.handler.sendMessage(message);
    }
}
