/*
 * Fixed store details for one SKU, all set once by the constructor and only read after that.
 * LoginWorker keys these by SKU and returns null for a SKU it does not know.
 */
package com.quadetec.android.quadetec.data.billing;

/**
 * What the store says about one product (SKU).
 */
public class ProductDetail {
    private final String description;
    /**
     * Kept as the store's text and never parsed here.
     */
    private final String priceMicros;
    /**
     * Ready-made display string, shown as it is beside currencyCode.
     */
    private final String formattedPrice;
    private final String currencyCode;

    public ProductDetail(String description, String priceMicros, String formattedPrice, String currencyCode) {
        this.description = description;
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getPriceMicros() {
        return priceMicros;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
