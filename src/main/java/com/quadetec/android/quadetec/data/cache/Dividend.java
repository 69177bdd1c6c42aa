package com.quadetec.android.quadetec.data.cache;

/**
 * One ex-rights/ex-dividend record that comes with the bars: its date, the price reduction and
 * the cash and share distributions.
 */
public class Dividend {
    private final String id;
    private final short date;
    private final String dateString;
    final float reduction;
    final float cashAfter;
    final float shareAfter;
    final float vatCash;
    final float noVatCash;
    final float vatShare;
    final float noVatShare;
    final float oddShare;

    Dividend(String id, short date, String dateString, float reduction, float cashAfter,
            float shareAfter, float vatCash, float noVatCash, float vatShare, float noVatShare,
            float oddShare) {
        this.id = id;
        this.date = date;
        this.dateString = dateString;
        this.reduction = reduction;
        this.cashAfter = cashAfter;
        this.shareAfter = shareAfter;
        this.vatCash = vatCash;
        this.noVatCash = noVatCash;
        this.vatShare = vatShare;
        this.noVatShare = noVatShare;
        this.oddShare = oddShare;
    }

    public short getDate() {
        return date;
    }

    /** The date as PriceFormatter.formatDate writes it. */
    public String getDateString() {
        return dateString;
    }

    public float getCashDividend() {
        return cashAfter;
    }

    public float getStockDividend() {
        return shareAfter;
    }

    /** The REDUCTION_PRICE value of the restoration record (a capital reduction). */
    public float getCapitalReductionRate() {
        return reduction;
    }

    public float getEmployeeStock() {
        return oddShare;
    }
}
