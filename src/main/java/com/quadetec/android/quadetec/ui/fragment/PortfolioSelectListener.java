/*
 * Handles a pick in the portfolio-choice dialog. While the selected-portfolio item count is below
 * AppSettings' maximum, it adds the selected symbol to the chosen portfolio, registers the symbol
 * for notifications, swaps the add icon to a delete icon and flags the watchlist to reload.
 * Otherwise it only shows a full-portfolio toast. Both UI changes are posted through
 * runOnUiThread.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioIndex;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

class PortfolioSelectListener implements DialogInterface.OnClickListener {
    final TabFragment owner;

    PortfolioSelectListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the limit check, so it closes on both outcomes.
        dialog.dismiss();
        if (PortfolioManager.getItemCount() < AppSettings.getInstance().getMaxPortfolioItems()) {
            // Only when canSwitch is set does the chosen portfolio also become the current one.
            // The symbol is added to portfolio `which` either way.
            if (TabFragment.canSwitch) {
                PortfolioIndex.setCurrentPorfolioIndex(which);
                PortfolioManager.selectPortfolio(which);
            }

            ((PortfolioManager)PortfolioManager.portfolios.get(which)).addItem(PortfolioManager.getSelectedSymbol());
            WiselyNotifySetting.addNotify(PortfolioManager.getSelectedSymbol());
            // The icon swap to delete runs on the UI thread through PortfolioIconUpdater.
            this.owner.getActivity().runOnUiThread(new PortfolioIconUpdater(this));
            // Setting firstLoad marks the watchlist page so that it loads its content again.
            WatchlistPage.firstLoad = true;
        } else {
            this.owner.getActivity().runOnUiThread(new PortfolioFullNotifier(this));
        }

    }
}
