/*
 * Base for lists of PriceTriple records with a grow-only items array, a count of valid records and
 * a cached list view that setCount clears. Subclasses create records and send the request, and
 * subscribe registers a CallbackAdapter bound to this list for the stock.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

abstract class TradeTableListBase {
    BrokerBranch currentDate;
    private List cachedList;
    PriceTriple[] items;
    int count;
    private final QuoteListener loadListener;

    abstract PriceTriple createRecord();

    abstract void sendRequest();

    public TradeTableListBase() {
        items = new PriceTriple[0];
        loadListener = new CallbackAdapter(this);
    }

    /**
     * The view is built over the array present at that moment, so after ensureCapacity replaces
     * items, setCount must run before getList shows the new records.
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
     * Grows only: asking for 4 with 10 allocated keeps all 10 and returns 4, so records beyond
     * count stay in items but not in getList.
     */
    int ensureCapacity(int capacity) {
        int i;

        if (items.length < capacity) {
            PriceTriple[] newItems;
            newItems = new PriceTriple[capacity];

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

    void subscribe(StockEntry selectedStockEntry) {
        if (selectedStockEntry != null) {
            QuoteData.subscribe(new StockEntry[]{selectedStockEntry}, loadListener);
        }
    }


}
