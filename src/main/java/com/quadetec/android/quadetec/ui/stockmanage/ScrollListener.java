/*
 * Receives list scroll callbacks for the cash add-or-reduce screen; both callbacks return without
 * doing anything, so scrolling changes no state.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ListScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;

class ScrollListener implements ListScrollCallback {

    final StockManage_add_or_reduceCashV2 activity;

    ScrollListener(final StockManage_add_or_reduceCashV2 a){
        activity = a;
    }

    @Override
    public void onScrollSettled(ListViewScroll list, int position) {

    }

    @Override
    public void onScrollEnd() {

    }
}
