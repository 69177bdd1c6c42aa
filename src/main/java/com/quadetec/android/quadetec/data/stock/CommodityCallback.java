package com.quadetec.android.quadetec.data.stock;

/**
 * Told when the commodity lists have been refreshed or reloaded from the server.
 */
public interface CommodityCallback {
    void onUpdate();
}
