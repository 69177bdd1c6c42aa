/*
 * Background refresh that works only when the activity's running flag is clear. It takes portfolio
 * 99 as the sort order, rebuilds tabs, reloads and filters items without the full load, and then
 * runs the screener.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

class EodRefreshTask implements Runnable
{
	final TrendEodActionActivity activity;
	EodRefreshTask(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}
	
	@Override
	public void run()
	{
	    if (!activity.running)
	    {
            PortfolioManager.selectPortfolio(99);
            activity.sortKeys = PortfolioManager.getCurrentPortfolio().symbols;

            activity.buildTabs();

            activity.loadItems(false);
            activity.filterItems();

            // The progress dialog closes before applyScreener runs; a successful pass filters
            // again and starts the delayed refresh chain.
            activity.runOnUiThread(new EodRefreshDoneRunnable(this));
            
            activity.loaded = activity.applyScreener();
            if (activity.loaded)
            {
                activity.filterItems();
                activity.runOnUiThread(new EodDelayedRefreshRunnable(this));
            }
	    }
	}
}
