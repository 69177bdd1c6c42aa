/*
 * Reacts to quote data for a stock, but only when the action plan activity's current symbols
 * contain that stock's key. It stamps the symbol's alert date in ScreenerDb, recomputes the
 * activity's states, posts a mode change of false and may redraw the list.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;

class ActionPlanActivityQuoteListener
    implements DataListener
{

    ActionPlanActivityQuoteListener(Q98_ActionPlanActivity q98_actionplanactivity)
    {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onDataReceived(StockEntry stockentry)
    {
        if(activity.getSymbols() == null || !activity.getSymbols().contains(stockentry.getKey()))
            return;
        ScreenerDb.updateAlertDate(stockentry.getKey());
        activity.refreshStates();
        activity.postModeChange(false);
        // The redraw only happens when a loading dialog exists and is hidden; with a null dialog,
        // or one still showing, refreshUi is skipped.
        if(activity.loadingDialog != null && !activity.loadingDialog.isShowing())
            activity.refreshUi();
    }

    final Q98_ActionPlanActivity activity;
}
