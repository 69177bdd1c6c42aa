package com.quadetec.android.quadetec.data.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's answer to a product query: the details of each product it knows.
 */
public class LoginWorker {
    private final Map<String, ProductDetail> details = new HashMap<String, ProductDetail>();

    void addProductDetail(String sku, ProductDetail detail) {
        details.put(sku, detail);
    }

    /** null when the store does not know the product. */
    public ProductDetail getProductDetail(String sku) {
        return details.get(sku);
    }
}
