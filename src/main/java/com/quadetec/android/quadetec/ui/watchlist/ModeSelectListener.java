/*
 * Handles a pick in the portfolio chooser dialog. It records the index, updates the title, and
 * selects the matching portfolio, with index mapping that depends on the mode. It then reloads the
 * notify settings and the pager pages and dismisses the dialog. dialogBusy is true while the
 * switch runs and false once it ends.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.commodityselector.CommoditySelector;
import com.quadetec.android.resources.StringIds;

class ModeSelectListener implements DialogInterface.OnClickListener {
    final WatchlistState watchlist;

    ModeSelectListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        PortfolioActivity.dialogShowing = false;
        WatchlistState.selectedIndex = i;
        WatchlistState.dialogBusy = true;
        WatchlistState.defaultPortfolio = false;
        // In the Taiwan market, outside strategy mode, the title is the WatchList string followed
        // by the portfolio name; elsewhere it is the name alone.
        if(Quadetec.isTaiwanMarket() && !Quadetec.isStrategy()) {
            WatchlistState.titleView.setText((new StringBuilder(String.valueOf(WatchlistState.activity.getResources().getString(StringIds.WatchList)))).append(WatchlistState.portfolioNames[i]).toString());
        } else {
            WatchlistState.titleView.setText(WatchlistState.portfolioNames[i]);
        }
        // In Edit mode the list has no default entry, so i is used directly as the portfolio
        // index. The portfolios are refreshed before the pager reloads.
        if(WatchlistState.mode == ViewMode.Edit) {
            CommoditySelector.clearSelection();
            WatchlistPages.index = i;
            PortfolioManager.selectPortfolio(i);
            WiselyNotifySetting.loadSettings();
            WatchlistState.refreshPortfolios();
            WatchlistState.watchlistPager.refresh();
            WatchlistState.watchlistPager.setDataChangAndPage(WatchlistPages.pageList);
        } else {
            // The first entry is the default portfolio
            if(i == 0) {
                WatchlistState.defaultPortfolio = true;
                WatchlistPages.index = 99;
                PortfolioManager.selectPortfolio(99);
            } else {
                WatchlistPages.index = i - 1;
                PortfolioManager.selectPortfolio(i - 1);
            }
            WiselyNotifySetting.loadSettings();
            WatchlistState.watchlistPager.refresh();
            WatchlistState.watchlistPager.setDataChangAndPage(WatchlistPages.pageList);
            // Passes the newly selected portfolio's name to onMessageHook.
            Quadetec.onMessageHook(PortfolioManager.getCurrentPortfolio().getPortfolioName());
            // Quotes are refreshed only in Quote mode.
            if(WatchlistState.mode == ViewMode.Quote)
                WatchlistState.watchlistPager.refreshQuotes();
        }
        WatchlistState.dialogBusy = false;
        dialoginterface.dismiss();
    }
}
