package com.quadetec.android.quadetec.data.billing;

/**
 * Told when a purchase flow ends; receipt is null when nothing was bought.
 */
public interface PurchaseCallback {
    void onPurchaseFinished(boolean success, Receipt receipt);
}
