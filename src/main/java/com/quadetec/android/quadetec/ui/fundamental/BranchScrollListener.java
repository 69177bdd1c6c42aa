/*
 * Receives a branch row's ListViewItemScroll callbacks and acts only on the settled state, setting
 * isSorting on the FundamentalBroker reached through the adapter.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class BranchScrollListener implements ItemScrollCallback {
    final BranchPriceAdapter adapter;

    BranchScrollListener(BranchPriceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrolled(int currentX, int currentY, int oldX, int oldY) {
    }

    @Override
    public void onScrollSettled(ListViewItemScroll listViewItemScroll, int scrollState) {
        // State 0 sets it true and state 2 sets it false; any other state leaves it unchanged.
        if (scrollState == 0)
            adapter.broker.isSorting = true;
        else if (scrollState == 2)
            adapter.broker.isSorting = false;
    }

}
