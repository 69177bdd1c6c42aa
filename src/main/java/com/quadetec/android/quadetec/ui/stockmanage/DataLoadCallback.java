/*
 * When quote data loads, posts a RefreshRunnable through runOnUiThread, which runs it at once if
 * already on the UI thread and queues it otherwise.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class DataLoadCallback implements QuoteListener {

    final StockManage_addPortfolioV2 activity;

    DataLoadCallback(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onDataLoaded(StockEntry symbol) {
        activity.runOnUiThread(new RefreshRunnable(this));
    }

}
