package com.quadetec.android.quadetec;

/**
 * BASIC is ordinal 0 and PREMIUM 1; reordering changes ordinal().
 */
public enum AccountLevel {
    BASIC, PREMIUM
}
