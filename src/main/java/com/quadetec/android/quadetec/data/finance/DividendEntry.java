package com.quadetec.android.quadetec.data.finance;

/**
 * One year of dividends: cash, stock and rights.
 */
public class DividendEntry extends TableRecord {
    float cash;
    float stock;
    float rights;
}
