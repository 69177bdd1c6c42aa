/*
 * Base for lists of PriceBar records that also keep a BrokerBranch in currentDate. Subclasses
 * create records and send the request, and subscribing a stock registers a listener whose quote
 * callback calls sendRequest. getList caches a view trimmed to count, and setCount drops that
 * cache so the next call rebuilds it.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

abstract class TradeSummaryListBase {
    BrokerBranch currentDate;
    private List cachedList;
    PriceBar[] items;
    List list;
    int count;
    private final QuoteListener loadListener;

    abstract PriceBar createRecord();

    abstract void sendRequest();

    public TradeSummaryListBase() {
        items = new PriceBar[0];
        loadListener = new TradeSummaryListLoadListener(this);
    }

    public BrokerBranch getCurrentDate() {
        return currentDate;
    }

    /**
     * If count is 3 and items holds 5, the view shows the first 3; it stays tied to the array it
     * was built on until setCount clears it.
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
     * Returns capacity unchanged, and callers use it as the record count.
     */
    int ensureCapacity(int capacity) {
        int i;

        items = new PriceBar[0];
        if (items.length < capacity) {
            PriceBar[] newItems;
            newItems = new PriceBar[capacity];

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

    /**
     * Looks up the selected symbol in PortfolioManager.itemCache; subscribe ignores a null result.
     */
    static StockEntry selectedStock() {
        return (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
    }
}
