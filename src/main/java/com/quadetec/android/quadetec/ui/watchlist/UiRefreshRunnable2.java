package com.quadetec.android.quadetec.ui.watchlist;

class UiRefreshRunnable2
        implements Runnable
{
    final UiRefreshCallback callback;

    UiRefreshRunnable2(UiRefreshCallback callback)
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
