package com.quadetec.android.quadetec;

/**
 * Eighteen constants; ordinal follows declaration order, with Q98_S at 0.
 */
public enum ProductType {
    Q98_S, Q98_A, Q98_F,
    QUADETEC_FS, QUADETEC_APP, WARRANT, Q98_K_FS, Q98_K,
    DIVERGENCE_TIPS, PATTERN_TIPS, TREND, TREND_FS, STRATEGY, Q98_L, DIVERGENCE_TRADER,
    ARBITRAGE_TIPS, TIMING, EarlyLearner
}
