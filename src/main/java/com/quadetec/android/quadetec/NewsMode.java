package com.quadetec.android.quadetec;

/**
 * NONE is ordinal 0, NEWS ordinal 1; order sets ordinal().
 */
public enum NewsMode {
    NONE, NEWS
}
