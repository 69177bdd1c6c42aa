/*
 * Copies a row scroller's settle state into the enabled flag of the details adapter's owner; the
 * move and end callbacks do nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.ItemScrollCallback;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class DetailsScrollListener
implements ItemScrollCallback {
    final StockManageDetailsAdapter adapter;

    DetailsScrollListener(StockManageDetailsAdapter stockManageDetailsAdapter) {
        this.adapter = stockManageDetailsAdapter;
    }

    @Override
    public void onScrolled(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollSettled(ListViewItemScroll listViewItemScroll, int state) {
        // State 0 sets the flag and state 2 clears it; any other state leaves it as it was.
        if (state == 0) {
            this.adapter.owner.enabled = true;
        } else if (state == 2) {
            this.adapter.owner.enabled = false;
        }
    }
}
