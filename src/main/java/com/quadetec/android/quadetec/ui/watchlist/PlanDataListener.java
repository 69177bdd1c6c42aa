/*
 * Refreshes the activity when a status update arrives for one of its symbols: it rebuilds the
 * states and posts a mode change with true. Other keys and a null symbol list are ignored.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class PlanDataListener implements StatusListener {
    final Q98_ActionPlanActivity activity;

    PlanDataListener(Q98_ActionPlanActivity host) {
        activity = host;
    }

    @Override
    public void onStatus(StockEntry entry) {
    	if(activity.getSymbols()!=null&&activity.getSymbols().contains(entry.getKey())) {
    		activity.refreshStates();
        	activity.postModeChange(true);
    	}	
    }
}
