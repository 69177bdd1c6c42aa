/*
 * Loads everything the action plan needs, then hands the redraw to the UI thread. It builds either
 * the trend checker or the pattern engines, makes sure the condition database exists, and
 * refreshes daily quotes. It opens the position stores for the current direction, loads and saves
 * conditions, and reloads the symbols and their conditions. In pattern mode it also fetches the
 * label and pattern name lists, and it finishes by selecting equation 0 and posting
 * UpdateViewRunnable.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.PatternScreener;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.trend.TrendSignalChecker;

class LoadDataRunnable implements Runnable
{
	final Q98_ActionPlan plan;
	private final int index;

	LoadDataRunnable(Q98_ActionPlan q98_actionplan, int i)
	{
		plan = q98_actionplan;
		index = i;
	}

	@Override
	public void run()
	{
		// Trend mode needs only trendEngine. Otherwise both the chart view factory and the pattern
		// screener are built, and later steps use equationView only outside trend mode.
		if(Quadetec.isTrend()){
			plan.trendEngine = new TrendSignalChecker(plan.hostActivity);
		} else {
			plan.equationView = new ChartViewFactory(plan.hostActivity);	
			plan.equationEngine = new PatternScreener(plan.hostActivity);
		}
		// The condition database is created only when missing, so an existing instance is reused
		// across loads.
		if(plan.conditionDb == null){
			plan.conditionDb = new NotifyConditionDb(plan.hostActivity, "db_NotifyAndAlertCondition");
		}

		if(!Quadetec.isTrend()){
			// The chart factory is opened before getPatternNames is called on it further down.
			plan.equationView.open(plan.hostActivity);
		}
		plan.updateDailyQuotes();					

		// Index 0 selects long data and 1 selects short data, following isMoreDown().
		plan.stockSummary = new PositionStore(plan.hostActivity, "stockmanage_sum", plan.isMoreDown() ? 0 : 1);
		plan.stockDetails = new TradeDetailStore(plan.hostActivity, "stockmanage_details", plan.isMoreDown() ? 0 : 1);

		if(plan.conditionDb == null){
			plan.conditionDb = new NotifyConditionDb(plan.hostActivity, "db_NotifyAndAlertCondition");
		}
		// Conditions for this runnable's index are loaded before saveChangedItems and
		// reloadConditions run.
		plan.conditionDb.loadConditions(index);
		plan.saveChangedItems();

		plan.refreshSymbols();
		Q98_ActionPlan.reloadConditions(plan.hostActivity,plan.isMoreDown(),plan.conditionDb,plan.watchSymbols,plan.stockSummary,true,plan.isMoreDown(),plan.hostActivity);
		if(!Quadetec.isTrend()){
			// The four name lists cover both directions: labels from KlineQueryHelper and pattern
			// names from the chart factory.
			plan.spareNamesOne = KlineQueryHelper.getLabels(plan.hostActivity, true);
			plan.spareNamesTwo = KlineQueryHelper.getLabels(plan.hostActivity, false);
			plan.spareNamesThree = plan.equationView.getPatternNames(true);
			plan.spareNamesFour = plan.equationView.getPatternNames(false);
		}
		plan.cycleEquation(0,true);
		// The final view update is posted to the UI thread, whichever thread runs this loader.
		plan.runOnUiThread(new UpdateViewRunnable(this));
	}
}
