/*
 * Handles the confirm button of the delete dialog: it switches the current portfolio, refreshes
 * the page, and drops notification settings and stored conditions for codes no longer held. For
 * index 99, the value PortfolioSelectListener stores for the first list entry, every notification
 * setting and every condition row is deleted instead.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.ListItem;
import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.ArrayList;
import java.util.List;

class DeletePortfolioListener implements DialogInterface.OnClickListener {
	
	 final ShowOptionsDialogListener listener;

	    DeletePortfolioListener(ShowOptionsDialogListener owner) {
	    	listener = owner;
	    }

	    @Override
	    public void onClick(DialogInterface dialog,int which) {
	        final int idx = PortfolioIndex.getCurrentPorfolioIndex();

	        List<ListItem> removedStocks = null;
	        // The items are copied before switchPortfolio so the portfolio's former contents are
	        // still known afterwards.
	        if (idx != 99) {
	            removedStocks = new ArrayList<ListItem>();
	            for (ListItem item : (List<ListItem>) ((PortfolioManager) PortfolioManager.portfolios.get(idx)).items) {
	                removedStocks.add(item);
	            }
	        }
	        PortfolioManager.switchPortfolio(idx);
	        listener.activity.refreshAll();
	        if (idx == 99) {
	            WiselyNotifySetting.clearAll();
	            WiselyNotifySetting.conditionStore.deleteAll("WatchListNotifyCondition");
	        }
	        else if (removedStocks != null) {
	            for (ListItem item : removedStocks) {
	                final String code = item.getName();
	                // A code still present in another portfolio keeps its notification and
	                // conditions.
	                if (!PortfolioManager.containsInAnyPortfolio(code)) {
	                    WiselyNotifySetting.removeNotify(code);
	                    WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", code);
	                }
	            }
	        }
	    }
}
