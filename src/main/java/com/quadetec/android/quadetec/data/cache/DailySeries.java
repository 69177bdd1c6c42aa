/*
 * Keeps daily bars read from the "daily" table, merged first with QuoteCache.mergeHistory outside
 * the free edition, plus one live bar built from the stock's current-day history values.
 * needsRefresh rebuilds that live bar when the date, any price or the volume changes, and sets
 * pending; loadData then puts it in as the final entry. setStock must run first, since loading
 * reads stock.quote.database.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.ArrayList;
import java.util.List;

class DailySeries extends AbstractSeries {
    private PriceBar current;
    boolean pending;

    DailySeries() {
    }

    @Override
    void loadData(StockEntry newStock) {
        // Without a reload, a copy is edited, so neither the unmodifiable default empty list nor
        // the previous list object is changed.
        if (!dirty) {
            if (pending) {
                entries = new ArrayList(entries);
                dropLastIfStale();
                appendCurrent(newStock);
            }
        } else {
            dirty = false;
            if (!Quadetec.isFreeEdition()) {
                QuoteCache.mergeHistory(newStock, "daily", stock.quote.database);
            }
            Cursor c = stock.quote.database.query("daily");
            entries = new ArrayList(c.getCount() + 1);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                entries.add(new PriceBar(c));
                c.moveToNext();
            }
            c.close();
            lastTime = entries.isEmpty() ? (short) 0 : ((BarData) entries.get(entries.size() - 1)).getDate();
            // needsRefresh must run before appendCurrent, which reads current and would fail while
            // it is still null.
            needsRefresh();
            appendCurrent(newStock);
        }
        // An open session with no ticks yet removes the live bar and keeps pending set, so the
        // next load tries to append it again.
        if (newStock.history.isOpen() && newStock.history.getTicks().size() == 0) {
            dropLastIfStale();
            pending = true;
        }
    }

    private void removeDuplicateCurrent() {
        List newEntries = new ArrayList(entries);
        if (newEntries.size() > 0 && current != null) {
            if (newEntries.get(newEntries.size() - 1) != null && ((BarData) newEntries.get(newEntries.size() - 1)).getDate() == current.getDate()) {
                newEntries.remove(newEntries.size() - 1);
            }
            entries = newEntries;
        }
    }

    private void appendCurrent(StockEntry stock) {
        // Appends only a complete bar (nonzero close, no NaN price) dated after the last stored
        // bar, first replacing a final entry with the same date.
        if (current.close != 0.0f && !Float.isNaN(current.open) && !Float.isNaN(current.high) && !Float.isNaN(current.low) && !Float.isNaN(current.close) && current.date > lastTime) {
            removeDuplicateCurrent();
            entries.add(current);
        }
        pending = false;
    }

    @Override
    boolean needsRefresh() {
        int date = this.stock.history.getDate();
        float open = this.stock.history.getOpenPrice();
        float high = this.stock.history.getHighPrice();
        float low = this.stock.history.getLowPrice();
        float close = this.stock.history.getLastPrice();
        float volume = this.stock.history.getTotalVolume();
        if (this.current == null || !(this.current.date == date && this.current.open == open && this.current.high == high && this.current.low == low && this.current.close == close && this.current.volume == volume)) {
            this.current = new PriceBar(date, open, high, low, close, volume);
            this.pending = true;
        }
        return this.pending;
    }
}
