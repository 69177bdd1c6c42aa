package com.quadetec.android.quadetec;

/**
 * NONE is ordinal 0, COIN ordinal 1; order sets ordinal().
 */
public enum CoinMode {
    NONE, COIN
}
