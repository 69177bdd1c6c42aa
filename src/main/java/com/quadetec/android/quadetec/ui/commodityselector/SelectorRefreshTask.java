/*
 * Runnable that calls notifyDataSetInvalidated on the owning selector's commodity adapter, so
 * attached list views rebuild their rows.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

class SelectorRefreshTask implements Runnable {
    final Commodityselector_q98 owner;

    SelectorRefreshTask(Commodityselector_q98 selector) {
        this.owner = selector;
    }

    public void run() {
        this.owner.commodityAdapter.notifyDataSetInvalidated();
    }
}
