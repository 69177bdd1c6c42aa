/*
 * Rebuilds the panel's filtered list from its condition list. It keeps entries whose "type" equals
 * the current trade type's ordinal and whose "tol" is above zero, then sorts them and refreshes
 * the view.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.graphics.Bitmap;

import java.util.HashMap;

class FilterListRunnable implements Runnable {
    final CandlestickPanel panel;

    FilterListRunnable(CandlestickPanel panel) {
        this.panel = panel;
    }

    public void run() {
        this.panel.filteredList.clear();
        for (int i = 0; i < this.panel.conditionList.size(); i++) {
            // The type is compared with the enum ordinal, so Long matches 0 and Short matches 1.
            if ((((Integer) ((HashMap) this.panel.conditionList.get(i)).get("type")).intValue() == this.panel.tradeType.ordinal()) &&
                    (((Integer) ((HashMap) this.panel.conditionList.get(i)).get("tol")).intValue() > 0)) {
                this.panel.filteredList.add((HashMap) this.panel.conditionList.get(i));
            }
        }
        this.panel.sortList(this.panel.filteredList);
        this.panel.refreshFilter();
        // A new array sized to the new list drops the icons cached for the old order, because
        // positions may now point to other entries.
        this.panel.bitmaps = new Bitmap[this.panel.filteredList.size()];
        this.panel.adapter.notifyDataSetChanged();
    }
}
