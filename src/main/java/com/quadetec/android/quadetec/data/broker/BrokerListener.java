package com.quadetec.android.quadetec.data.broker;

/**
 * Told when the stored broker list has changed.
 */
public interface BrokerListener {
    void onChanged();
}
