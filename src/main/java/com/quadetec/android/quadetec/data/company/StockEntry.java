/*
 * Holds one watched item's code, exchange, last price, volume and times, plus the quote, history
 * and bar data built for it. Its key, the code and exchange joined by a colon, is how
 * PortfolioManager and Commodity look it up.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

public class StockEntry {
    private Integer lastPrice;
    private long lastTime;
    private Integer lastVolume;
    private final String exchange;
    private final String code;
    public final BarSeries detail;
    public final QuoteData history;
    public final QuoteCache quote;
    private boolean selected = false;
    long timestamp;
    private int sortIndex;

    public StockEntry(String s, Integer lastPrice, Integer lastV, String s1) {
        code = s;
        setLastPrice(lastPrice);
        setLastVolume(lastV);
        exchange = s1;
        // QuoteData is given getKey(), which reads exchange, so exchange must already be assigned
        // on the line above.
        history = new QuoteData(getKey());
        // QuoteCache and BarSeries receive this entry while the constructor is still running.
        quote = new QuoteCache(Quadetec.getAppContext(), this);
        detail = new BarSeries(Quadetec.getAppContext(), this);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long ts) {
        timestamp = ts;
    }

    public void setLastPrice(Integer lastPrice) {
        this.lastPrice = lastPrice;
    }

    public Integer getLastPrice() {
        return lastPrice;
    }

    public void setLastVolume(Integer lastVolume) {
        this.lastVolume = lastVolume;
    }

    /**
     * Unboxes lastVolume, so it throws NullPointerException if the volume was set to null.
     */
    public int getLastVolume() {
        return lastVolume;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns an empty string when Commodity.cacheHolder has no entry for this key.
     */
    public String getDisplayName() {
        return Commodity.cacheHolder.get(getKey()) == null
            ? ""
            : Commodity.cacheHolder.get(getKey()).getName();
    }

    /**
     * Code ABC on exchange XY gives the key "ABC:XY".
     */
    public String getKey() {
        return (new StringBuilder(String.valueOf(code))).append(":").append(exchange).toString();
    }

    /**
     * Delegates to PortfolioManager.isSymbolActive with this entry's key.
     */
    public boolean isInWatchlist() {
        return PortfolioManager.isSymbolActive(getKey());
    }
}
