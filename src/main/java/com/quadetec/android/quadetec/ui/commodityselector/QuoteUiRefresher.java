package com.quadetec.android.quadetec.ui.commodityselector;

class QuoteUiRefresher implements Runnable {
    final QuoteUpdateListener owner;

    QuoteUiRefresher(QuoteUpdateListener listener) {
        this.owner = listener;
    }

    /**
     * Posted after QuoteUpdateListener sets new items, so the list redraws with them.
     */
    public void run() {
        this.owner.owner.commodityAdapter.notifyDataSetInvalidated();
    }
}
