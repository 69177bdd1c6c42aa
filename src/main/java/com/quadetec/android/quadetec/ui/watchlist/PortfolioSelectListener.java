/*
 * Selects the portfolio picked in the list dialog, refreshes the page and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

class PortfolioSelectListener implements DialogInterface.OnClickListener {
	
	final WatchlistPage activity;

    PortfolioSelectListener(WatchlistPage page) {
    	activity = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw list position is kept for ConfirmSelectionListener; position 0 selects index 99,
        // and any other position n selects portfolio n - 1, so position 2 selects portfolio 1.
        WatchlistState.selectedIndex = which;
        if (which == 0) {
        	PortfolioIndex.index = 99;
            PortfolioManager.selectPortfolio(99);
        }
        else {
        	PortfolioIndex.index = which - 1;
            PortfolioManager.selectPortfolio(which -1);
        }
        activity.refreshAll();
        dialog.dismiss();
    }
}
