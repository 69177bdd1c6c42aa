/*
 * Holds shared state for a cached bar series of one stock: the bars, lastTime (the date of the
 * last bar read from storage) and a dirty flag that makes the next loadData reload.
 */
package com.quadetec.android.quadetec.data.cache;

import java.util.Collections;
import java.util.List;

import com.quadetec.android.quadetec.data.company.StockEntry;

abstract class AbstractSeries {
    StockEntry stock;
    List entries = Collections.emptyList();
    short lastTime;
    boolean dirty;

    void markDirty() {
        this.dirty = true;
    }

    void setStock(StockEntry newStock) {
        if (stock != newStock) {
            stock = newStock;
            dirty = true;
        }
    }

    /**
     * Drops only a final bar dated after lastTime, i.e. one added after loading; a null last
     * element is caught and ignored.
     */
    void dropLastIfStale() {
        try {
            if (entries == null || entries.isEmpty()) {
                return;
            }
            BarData last = (BarData) entries.get(entries.size() - 1);
            if (last.getDate() > lastTime) {
                entries.remove(last);
            }
        } catch (NullPointerException ignored) {
        }
    }

    abstract void loadData(StockEntry stockentry);

    abstract boolean needsRefresh();
}
