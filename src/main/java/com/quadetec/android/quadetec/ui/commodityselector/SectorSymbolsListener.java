/*
 * Callback for loaded sector symbol lists. It drops lists that are stale or null, installs an
 * accepted list into the selector's commodity adapter, and hands the redraw to the UI thread.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import java.util.List;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Sector;

class SectorSymbolsListener implements SymbolsLoadedListener {
    final Commodityselector_q98 owner;

    SectorSymbolsListener(Commodityselector_q98 selector) {
        this.owner = selector;
    }

    public void onSymbolsLoaded(Sector sector, List symbols) {
        // Only apply results for the currently selected sector in list modes 0 or 3
        if (this.owner.selectedSuperId.equals(sector.getSectorId()) && symbols != null && (this.owner.currentMode == 0 || this.owner.currentMode == 3)) {
            // Future sectors go through AppUtil.sortByMarket before display; all other security
            // types keep the order the loader delivered.
            if (sector.getType() == SecurityType.Future) {
                AppUtil.sortByMarket(symbols);
            }

            this.owner.commodityAdapter.setItems(symbols);
            // The adapter already holds the new items at this point, so only the redraw is passed
            // through runOnUiThread, with this listener as the refresher's owner.
            this.owner.runOnUiThread(new SectorSymbolsRefresher(this));
        }

    }
}
