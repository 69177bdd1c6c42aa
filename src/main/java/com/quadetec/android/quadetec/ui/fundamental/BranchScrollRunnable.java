/*
 * Scrolls a branch row's view to the header's horizontal offset, captured when BranchPriceAdapter
 * posted it, with a vertical offset of 0.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class BranchScrollRunnable implements Runnable {

    private final int scrollX;
    private final View view;
    final BranchPriceAdapter adapter;

    BranchScrollRunnable(BranchPriceAdapter adapter, View view, int scrollX) {
        this.adapter = adapter;
        this.view = view;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        view.scrollTo(scrollX, 0);
    }
}
