/*
 * Timer tick for PortfolioLoader: lowers retryCountdown by one, never below zero, then posts the
 * count left to the loader's handler.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.os.Message;

import java.util.TimerTask;

class LoaderCountdownTask extends TimerTask {
    final PortfolioLoader portfolio;

    LoaderCountdownTask(PortfolioLoader portfolio)
    {
        this.portfolio = portfolio;
    }

    public void run()
    {
        if (portfolio.retryCountdown > 0)
            portfolio.retryCountdown -= 1;

        Message msg = new Message();
        // Starting from 1, a tick posts 0, and every later tick posts 0 again.
        msg.what = portfolio.retryCountdown;
        portfolio.handler.sendMessage(msg);
    }
}
