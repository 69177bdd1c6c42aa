/*
 * Holds two growable arrays of MarketNote slots, A and B, each with a count of slots in use, and
 * exposes them as cached list views trimmed to that count. Subclasses supply newSlot to create
 * empty slots. Growing keeps existing slots and adds fresh ones, while shrinking replaces all of
 * them. setACount and setBCount drop the cached view so the next getter rebuilds it, and
 * addListener subscribes a ReloadCallback to a stock's quotes.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

abstract class RecordBuffer {
    MarketNote[] aSlots = new MarketNote[0];
    MarketNote[] bSlots = new MarketNote[0];
    int aCount;
    int bCount;
    /**
     * Cleared only by the count setters, not by the resize methods, so a view built earlier keeps
     * reading the array it was built from.
     */
    private List aView;
    private List bView;
    private final QuoteListener listener = new ReloadCallback(this);

    /**
     * The view is backed by the array, so set writes through but add or remove throws
     * UnsupportedOperationException; a count at or above the length gives the whole array.
     */
    List getAList() {
        if (aView == null) {
            aView = Arrays.asList(aSlots);
            if (aCount < aSlots.length)
                aView = aView.subList(0, aCount);
        }
        return aView;
    }

    List getBList() {
        if (bView == null) {
            bView = Arrays.asList(bSlots);
            if (bCount < bSlots.length)
                bView = bView.subList(0, bCount);
        }
        return bView;
    }

    /**
     * Example: with 3 slots, desired 5 keeps slots 0 to 2 and adds fresh slots 3 and 4; with 5
     * slots, desired 2 gives two fresh slots. The return value is always desired, and the count is
     * left for setACount.
     */
    int resizeASlots(int desired) {
        MarketNote[] buf = null;
        if (aSlots.length < desired) {
            if (aSlots.length != 0) {
                MarketNote[] old = aSlots.clone();

                buf = new MarketNote[desired];
                for (int i = 0; i < buf.length; ++i) {
                    if (i < aSlots.length)
                        buf[i] = old[i];
                    else
                        buf[i] = newSlot();
                }
            } else {
                buf = new MarketNote[desired];
                for (int i = 0; i < desired; ++i)
                    buf[i] = newSlot();
            }
            aSlots = buf;
        } else if (aSlots.length > desired) {
            // shrinking replaces every slot with a fresh one
            buf = new MarketNote[desired];
            for (int i = 0; i < desired; ++i)
                buf[i] = newSlot();
            aSlots = buf;

            return desired;
        }
        return desired;
    }

    /**
     * Same growth and shrink rules as resizeASlots, applied to bSlots.
     */
    int resizeBSlots(int count) {
        if (bSlots.length < count) {
            MarketNote[] newBSlots;
            if (bSlots.length != 0) {
                MarketNote[] tmpBSlots = bSlots.clone();
                newBSlots = new MarketNote[count];
                for (int i = 0; i < newBSlots.length; ++i) {
                    if (i < bSlots.length)
                        newBSlots[i] = tmpBSlots[i];
                    else
                        newBSlots[i] = newSlot();
                }
            } else {
                newBSlots = new MarketNote[count];
                for (int i = 0; i < count; ++i) {
                    newBSlots[i] = newSlot();
                }
            }
            bSlots = newBSlots;
        } else if (bSlots.length > count) {
            // shrinking replaces every slot with a fresh one
            MarketNote[] newBSlots = new MarketNote[count];
            for (int i = 0; i < count; i++) {
                newBSlots[i] = newSlot();
            }
            bSlots = newBSlots;
            return count;
        }
        return count;
    }

    abstract void reset();

    abstract MarketNote newSlot();

    void setACount(int i) {
        aCount = i;
        aView = null;
    }

    void setBCount(int i) {
        bCount = i;
        bView = null;
    }

    /**
     * A null stock subscribes nothing; each call subscribes the same listener instance.
     */
    void addListener(StockEntry stock) {
        if (stock != null)
            QuoteData.subscribe(new StockEntry[] { stock }, listener);
    }

    /**
     * Looks up the selected symbol in PortfolioManager.itemCache.
     */
    static StockEntry getCurrent() {
        return (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
    }
}
