package com.quadetec.android.quadetec.data.finance;

/**
 * One year of dividends: cash, stock and rights.
 */
public class DividendEntry extends TableRecord {
    float cash;
    float stock;
    float rights;

    public float getCashDividend() {
        return cash;
    }

    public float getStockDividend() {
        return stock;
    }

    /** Cash and stock dividends together. */
    public float getTotalDividend() {
        return cash + stock;
    }
}
