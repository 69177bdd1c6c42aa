package com.quadetec.android.quadetec.data.stock;

/**
 * Told when a requested list of commodities has changed.
 */
public interface CommodityListCallback {
    void onListChanged();
}
