package com.quadetec.android.quadetec;

/**
 * ORIGINAL is ordinal 0, TRADING_SYSTEM ordinal 1; order sets ordinal().
 */
public enum TradingMode {
    ORIGINAL, TRADING_SYSTEM
}
