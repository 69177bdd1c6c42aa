/*
 * Base for lists of DoubleQuad records, extended by BrokerBranchTrade. It keeps a grow-only items
 * array, a count of valid records and a cached list view. It holds two quote listeners, one
 * calling load and the other loadLength. subscribe registers the stock with the first listener and
 * unsubscribe with the second.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

abstract class TradeListBase {
    int count;
    private List cachedList;
    DoubleQuad[] items;
    private final QuoteListener loadListener;
    private final QuoteListener changeListener;

    abstract DoubleQuad createRecord();

    abstract void load();

    abstract void loadLength();

    public TradeListBase() {
        items = new DoubleQuad[0];

        loadListener = new TradeListLoadListener(this);
        changeListener = new TradeListChangeListener(this);
    }

    /**
     * The view stays tied to the array it was built on, so after ensureCapacity replaces items,
     * setCount must run before getList shows the new records.
     */
    List getList() {
        if (cachedList == null) {
            cachedList = Arrays.asList(items);
            if (count < items.length) {
                cachedList = cachedList.subList(0, count);
            }
        }

        return cachedList;
    }

    /**
     * Grows only: asking for 5 with 8 allocated keeps all 8 and returns 5; growing replaces every
     * record with a new one from createRecord.
     */
    int ensureCapacity(int capacity) {
        int i;

        if (items.length < capacity) {
            DoubleQuad[] newItems;
            newItems = new DoubleQuad[capacity];

            for (i = 0; i < capacity; i++) {
                newItems[i] = createRecord();
            }

            items = newItems;
        }
        return capacity;
    }

    void setCount(int count) {
        this.count = count;
        this.cachedList = null;
    }

    void subscribe(StockEntry stockEntry) {
        if (stockEntry != null) {
            QuoteData.subscribe(new StockEntry[]{stockEntry}, loadListener);
        }
    }


    /**
     * This also calls QuoteData.subscribe, but with the change listener, so a quote leads to
     * loadLength.
     */
    void unsubscribe(StockEntry stockEntry) {
        if (stockEntry != null) {
            QuoteData.subscribe(new StockEntry[]{stockEntry}, changeListener);
        }
    }

    /**
     * Looks up the selected symbol in PortfolioManager.itemCache; subscribe and unsubscribe ignore
     * a null result.
     */
    static StockEntry selectedStock() {
        return (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
    }
}
