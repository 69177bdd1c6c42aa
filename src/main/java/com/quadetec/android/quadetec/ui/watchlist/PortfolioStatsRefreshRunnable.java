/*
 * Reloads the portfolio statistics through the callback's activity and then redraws its views, so
 * it can be posted as one step.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class PortfolioStatsRefreshRunnable
        implements Runnable
{
    final UiRefreshCallback callback;

    PortfolioStatsRefreshRunnable(UiRefreshCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Data is reloaded before the rows are redrawn.
        callback.activity.loadPortfolioStats();
        callback.activity.updateViewsAsync();
    }
}
