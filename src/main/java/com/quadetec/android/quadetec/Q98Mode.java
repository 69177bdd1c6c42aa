package com.quadetec.android.quadetec;

/**
 * NONE is ordinal 0, Q98S ordinal 1; keep this order for ordinal().
 */
public enum Q98Mode {
    NONE, Q98S
}
