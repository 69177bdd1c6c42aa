package com.quadetec.android.quadetec.data.billing;

/**
 * Told when a bought item has been consumed, so that it can be bought again.
 */
public interface RestoreListener {
    void onConsumeFinished(Receipt receipt, boolean success);
}
