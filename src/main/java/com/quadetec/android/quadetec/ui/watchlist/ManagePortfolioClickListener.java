/*
 * Click handler that opens the portfolio management screen. Premium members on the trading-system
 * UI get the watchlist setting screen; everyone else gets ManagePortfolio_q98k.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;

class ManagePortfolioClickListener implements View.OnClickListener {
    final WatchlistState watchlist;

    ManagePortfolioClickListener(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void onClick(View view) {
        if(Quadetec.isTradingSystemUi() && Quadetec.isPremiumMembership()){
        	Bundle bundle = new Bundle();
        	// The "from_watchList" extra is passed only to the setting screen.
        	bundle.putBoolean("from_watchList", true);
        	Intent intent = new Intent(WatchlistState.activity, Q98_k_WatchlistSettingActivity.class);
        	intent.putExtras(bundle);
        	WatchlistState.activity.startActivity(intent);
        }else{
        	Intent intent = new Intent();
        	intent.setClass(WatchlistState.activity, ManagePortfolio_q98k.class);
        	WatchlistState.activity.startActivity(intent);
        }
    }
}
