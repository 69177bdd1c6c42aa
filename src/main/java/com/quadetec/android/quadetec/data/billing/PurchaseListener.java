package com.quadetec.android.quadetec.data.billing;

/**
 * Told when the store has answered a product query.
 */
public interface PurchaseListener {
    void onQueryFinished(boolean success, LoginWorker inventory);
}
