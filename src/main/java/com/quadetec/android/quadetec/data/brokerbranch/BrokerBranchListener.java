package com.quadetec.android.quadetec.data.brokerbranch;

/**
 * Told when the stored broker-branch list has been updated from the server.
 */
public interface BrokerBranchListener {
    void onBranchesUpdated();
}
