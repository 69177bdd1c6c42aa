package com.quadetec.android.quadetec.data.billing;

/**
 * Told when the store connection is set up (or is not available).
 */
public interface SetupListener {
    void onSetupFinished(boolean success);
}
