/*
 * Background load for the end-of-day action screen that does work only while the activity's
 * running flag is set. TrendScreener loads daily stocks for the previous trading date against
 * every trend alert condition, and one id/type/value map per condition goes into the static
 * presetList. It then takes portfolio 99 as the sort order, rebuilds tabs, loads and filters
 * items, and hands off to EodLoadDoneRunnable on the UI thread.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerAlertItem;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.trend.TrendScreener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class EodLoadTask implements Runnable
{
	final TrendEodActionActivity activity;
	EodLoadTask(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public void run()
	{
	    if (activity.running)
	    {
	    	// presetList is replaced rather than cleared, so each load starts from an empty list.
	    	TrendEodActionActivity.presetList = new ArrayList<HashMap<String, String>>();
            List<ScreenerAlertItem> conditionList = ScreenerDb.buildAlertListAll(0, ScreenerMode.TREN);
            TrendScreener.running = true;
            TrendScreener.loadStocks(TrendEodActionActivity.getCurrentActivity(), Period.DAILY, conditionList, ScreenerDb.getPreviousTradingDate());
            
            for (int i=0; i<conditionList.size(); i++)
            {
            	activity.cache = new HashMap<String, String>();
                activity.cache.put("id",conditionList.get(i).getCommodityId());
                activity.cache.put("type",new StringBuilder(String.valueOf(conditionList.get(i).getAlertType())).toString());
                // matchedStocks is read by the same index as conditionList, so loadStocks must
                // leave the two lists aligned one to one.
                activity.cache.put("value",TrendScreener.evaluateStockText(Period.DAILY, (StockEntry) TrendScreener.matchedStocks.get(i), conditionList.get(i), ScreenerDb.getPreviousTradingDate()));

                TrendEodActionActivity.presetList.add(activity.cache);
            }
            
            PortfolioManager.selectPortfolio(99);
            activity.sortKeys = PortfolioManager.getCurrentPortfolio().symbols;

            activity.buildTabs();

            activity.loadItems(true);
            activity.filterItems();
            
            // TrendScreener's running flag brackets the load and is lowered before the UI
            // hand-off.
            TrendScreener.running = false;
            activity.runOnUiThread(new EodLoadDoneRunnable(this));
	    }
	}
}
