/*
 * Runnable that goes through its SortedSymbolsListener to that listener's selector and invalidates
 * the selector's commodity adapter, forcing the list to rebuild.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

class SortAdapterRefresher implements Runnable {
    final SortedSymbolsListener owner;

    SortAdapterRefresher(SortedSymbolsListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.commodityAdapter.notifyDataSetInvalidated();
    }
}
