package com.quadetec.android.quadetec.ui.commodityselector;

class SectorSymbolsRefresher implements Runnable {
    final SectorSymbolsListener owner;

    SectorSymbolsRefresher(SectorSymbolsListener listener) {
        this.owner = listener;
    }

    /**
     * Posted after SectorSymbolsListener sets new items, so the list redraws with them.
     */
    public void run() {
        this.owner.owner.commodityAdapter.notifyDataSetInvalidated();
    }
}
