package com.quadetec.android.quadetec.data.tick;

/**
 * A data holder for quote summary values, constructed by the QuoteData that
 * owns it.
 */
public class QuoteSummary {
    String symbol;
    double open;
    double close;

    int count;
    int level;
    
    /**
     * Set once at construction. set() never changes it.
     */
    final QuoteData owner;

    /**
     * symbol stays null until set() is first called.
     */
    public QuoteSummary(QuoteData o) {
        owner = o;

        open = 0.0;
        close = 0.0;

        count = 0;
        level = 0;
    }

    /** get the symbol of this summary */
    public String getSymbol() {
        return this.symbol;
    }

    /** get the opening price */
    public double getOpen() {
        return this.open;
    }

    /** get the closing price */
    public double getClose() {
        return this.close;
    }

    /** get the item count of this summary */
    public int getCount() {
        return this.count;
    }

    /** get the level of this summary */
    public int getLevel() {
        return this.level;
    }

    /**
     * Overwrites every value field at once, with no checks on the arguments.
     */
    public void set(String code, double o, double c, int count, int level) {
        this.symbol = code;
        this.open = o;
        this.close = c;

        this.count = count;
        this.level = level;
    }
}
