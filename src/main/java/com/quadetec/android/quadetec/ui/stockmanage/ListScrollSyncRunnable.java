/*
 * Lines up one row's horizontal scroll view with the adapter's header scroll. When run, it reads
 * the header's x offset and scrolls the row to it, with y fixed at 0.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class ListScrollSyncRunnable implements Runnable {
    private final ListViewItemScroll scrollView;
    final StockManagePortfolioAdapter holder;
    
    ListScrollSyncRunnable(StockManagePortfolioAdapter holder, ListViewItemScroll scrollView) {
        this.holder = holder;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int position = holder.headScroll.getScrollX();
        int listPosition = scrollView.getScrollX();
        // Skips the call when both already match, e.g. header and row both at x = 120.
        if (listPosition != position) {
            scrollView.scrollTo(position, 0);
        }
    }
}
