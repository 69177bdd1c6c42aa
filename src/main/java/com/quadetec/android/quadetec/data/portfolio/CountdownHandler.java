/*
 * Handles countdown messages whose what field carries the remaining count, and cancels the owning
 * PortfolioSyncTask's timer once that count reaches zero or below.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Handler;
import android.os.Message;

class CountdownHandler
        extends Handler
{
    final PortfolioSyncTask owner;

    CountdownHandler(PortfolioSyncTask portfolioSyncTask)
    {
        this.owner = portfolioSyncTask;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what <= 0)
            this.owner.cancelTimer();
        super.handleMessage(msg);
    }
}
