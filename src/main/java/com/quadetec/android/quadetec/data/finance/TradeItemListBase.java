/*
 * Base for lists of PriceSpread records filled from responses. Subclasses create records and send
 * the request, and subscribing a stock registers a listener whose quote callback calls
 * sendRequest. getList returns a cached view trimmed to count, and setCount clears that cache.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

abstract class TradeItemListBase {
    int count;
    List list;
    private List cachedList;
    PriceSpread[] items;
    private final QuoteListener loadListener;

    abstract PriceSpread createRecord();

    abstract void sendRequest();

    public TradeItemListBase() {
        items = new PriceSpread[0];
        loadListener = new TradeItemListLoadListener(this);
    }

    /**
     * The view is built over the array present at that moment; when count is at least items.length
     * the whole array is shown.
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
     * Returns capacity unchanged so callers can use it as the record count.
     */
    int ensureCapacity(int capacity) {
        int i;

        items = new PriceSpread[0];
        if (items.length < capacity) {
            PriceSpread[] newItems;
            newItems = new PriceSpread[capacity];

            for (i = 0; i < capacity; i++) {
                newItems[i] = createRecord();
            }

            items = newItems;
        }

        return capacity;
    }

    void setCount(int count) {
        this.count = count;
        cachedList = null;
    }

    void subscribe(StockEntry stock) {
        if (stock != null) {
            QuoteData.subscribe(new StockEntry[]{stock}, loadListener);
        }
    }

}
