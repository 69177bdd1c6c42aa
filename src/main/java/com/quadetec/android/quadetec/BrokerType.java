package com.quadetec.android.quadetec;

/**
 * Ordinals: NONE 0, MULTI 1, YUANTA 2, MEGA 3, in order.
 */
public enum BrokerType {
    NONE, MULTI, YUANTA, MEGA
}
