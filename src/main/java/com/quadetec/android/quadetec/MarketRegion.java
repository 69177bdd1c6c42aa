package com.quadetec.android.quadetec;

/**
 * Ordinals follow declaration order: TW 0, CN 1, US 2, HK 3.
 */
public enum MarketRegion {
    TW, CN, US, HK
}
