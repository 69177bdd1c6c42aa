/*
 * Copies a row scroller's settle state into the portfolio adapter's notifyEnabled flag; the move
 * and end callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class ScrollIdleListener
implements ItemScrollCallback {
    final StockManagePortfolioAdapter adapter;

    ScrollIdleListener(StockManagePortfolioAdapter stockManagePortfolioAdapter) {
        this.adapter = stockManagePortfolioAdapter;
    }

    @Override
    public void onScrolled(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollSettled(ListViewItemScroll listViewItemScroll, int state) {
        // State 0 sets the flag and state 2 clears it; any other state leaves it unchanged.
        if (state == 0) {
            this.adapter.notifyEnabled = true;
        } else if (state == 2) {
            this.adapter.notifyEnabled = false;
        }
    }
}
