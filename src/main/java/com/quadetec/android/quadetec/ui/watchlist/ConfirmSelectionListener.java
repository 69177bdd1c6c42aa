/*
 * Opens the rename dialog for the portfolio chosen in the list, then dismisses the portfolio
 * dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class ConfirmSelectionListener implements View.OnClickListener {
	
	final WatchlistPage activity;

    ConfirmSelectionListener(WatchlistPage page) {
    	activity = page;
    }

    @Override
    public void onClick(View v) {
        // Reverses PortfolioSelectListener's shift: list position 3 gives portfolio 2, while
        // position 0 maps to 0.
        final int choice = WatchlistState.selectedIndex;
        int portfolioIndex;
        if (choice > 0) {
        	portfolioIndex = choice - 1;
        }
        else {
        	portfolioIndex = choice;
        }
        activity.showRenameDialog(portfolioIndex);
        activity.portfolioDialog.dismiss();
    }
}
